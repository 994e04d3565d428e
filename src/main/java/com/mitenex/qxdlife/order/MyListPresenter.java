/*
 * Requests one page of the user's list for an order status from MallApi and delivers it to the
 * view. Loading is shown first and hidden once a result or failure arrives on the main thread.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyListPresenter implements MyListContract.MyListPresenter {
    private final MyListContract.MyListView view;
    private final MallApi api;

    public MyListPresenter(MyListContract.MyListView view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadMyList(String orderStatus, int page) {
        view.showLoading();
        // The page number is sent as text and the page size is fixed at ten, so page 2 sends "2"
        // and "10".
        view.addSubscription(api.loadMyRobList(orderStatus, page + "", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    // Success needs code 0 and non-null data; anything else shows the server's
                    // msg.
                    if (result.code == 0 && result.data != null) {
                        view.showMyList(result.data);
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
