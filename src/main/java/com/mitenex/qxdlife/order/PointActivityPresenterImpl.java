/*
 * Loads one page of point activities for a type and hands the whole PointActivity wrapper to the
 * view, keeping any paging data it carries. The home screen uses the same endpoint but shows only
 * the inner list. Results arrive on the main thread, failures go to onError, and the Disposable is
 * handed to the view.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.order.PointActivityContract.PointActivityPresenter;
import com.mitenex.qxdlife.order.PointActivityContract.PointActivityView;
import com.mitenex.qxdlife.model.PointActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PointActivityPresenterImpl implements PointActivityPresenter {

    private final PointActivityView view;

    private final MallApi api;

    public PointActivityPresenterImpl(PointActivityView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadPointActivity(String type, int pageNum) {
        // The item (type) and page asked for, ten rows a page. No loading state is shown first,
        // though hideLoading runs on every outcome.
        view.addSubscription(api.loadBidderWinList(type, pageNum + "", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<PointActivity>>() {
                    @Override
                    public void accept(Result<PointActivity> result) throws Exception {
                        view.hideLoading();
                        // A zero code with null data is reported through onError with result.msg
                        // rather than shown as empty.
                        if(result.code == 0 && result.data != null) {
                            view.showPointActivity(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading state is cleared, then the mapped error is shown and the
                        // throwable is logged.
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
