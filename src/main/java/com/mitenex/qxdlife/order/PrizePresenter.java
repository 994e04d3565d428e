/*
 * Loads one page of prize orders for a status through MallApi and shows the MinePrizeBean on the
 * main thread. On a server or network error it hides loading and reports the error to the view.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrizePresenter implements PrizeContract.Presenter {
    private final PrizeContract.View2 view;
    private final MallApi api;

    public PrizePresenter(PrizeContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadPrizes(String status, int page) {
        view.showLoading();
        // Page size is fixed at ten and the page number is sent as text, so loadPrizes(status, 1)
        // requests page "1" of ten rows.
        view.addSubscription(api.loadPrizeOrderList(status, page + "", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    // A non-zero code and null data both fall back to the server's msg.
                    if (result.code == 0 && result.data != null) {
                        view.showPrizes(result.data);
                    } else {
                        view.onError(result.msg);
                    }
                }, e -> {
                    view.hideLoading();
                    view.onError(ErrorMessages.getErrorMessage(e));
                    Logger.e(e, e.getMessage());
                }));
    }
}
