/*
 * Fetches HxCodeData entries for an id through MallApi and hands them to the view on the main
 * thread, or passes an error message to the view. The constructor must run first, since it
 * registers the presenter with the view and builds the API client.
 */
package com.mitenex.qxdlife.hxcode;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HxCodePresenter implements HxCodeContract.Presenter {
    private final HxCodeContract.View2 view;
    private final MallApi api;

    /**
     * The api field is set only after showData returns, so the view must not start a load from
     * inside showData.
     */
    public HxCodePresenter(HxCodeContract.View2 view) {
        this.view = Preconditions.checkNotNull(view);
        view.showData(this);

        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadHxCode(String id) {
        view.addSubscription(api.loadHxCodes(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    if (result.code == 0 && result.data != null) {
                        view.showHxCodes(result.data);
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
