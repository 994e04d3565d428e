/*
 * Loads one page of evaluations for an item through loadEvaluateList and hands the whole
 * EvaluateBean to the view. It follows the shared pattern: show loading, observe on the main
 * thread, show on a zero code with data, otherwise call onError. The request's Disposable is
 * handed to the view.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.order.EvaluationListContract.EvaluationListPresenter;
import com.mitenex.qxdlife.order.EvaluationListContract.EvaluationListView;
import com.mitenex.qxdlife.model.EvaluateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class EvaluationListPresenterImpl implements EvaluationListPresenter {

    private final EvaluationListView view;

    private final MallApi api;

    public EvaluationListPresenterImpl(EvaluationListView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void loadEvaluationList(String itemId, int pageNum) {
        view.showLoading();
        // Ten evaluations per page. For example, page 3 is sent as "3" and "10", matching
        // AuctionPresenterImpl.loadEvaluations, so both screens page the same way.
        view.addSubscription(api.loadEvaluateList(itemId, pageNum+"", "10")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<EvaluateBean>>() {
                    @Override
                    public void accept(Result<EvaluateBean> result) throws Exception {
                        view.hideLoading();
                        // A zero code with null data counts as a failure, and result.msg goes to
                        // onError.
                        if (result.code == 0 && result.data != null) {
                            view.showEvaluationList(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading state is cleared before the mapped error is shown and the
                        // throwable is logged.
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
