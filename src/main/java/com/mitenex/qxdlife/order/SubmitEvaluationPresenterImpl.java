/*
 * Submits one evaluation for a points item through MallApi.evaluateItem. It shows loading,
 * observes on the main thread, and calls onEvaluationSubmitted on a zero code or onError
 * otherwise. loading is cleared on every outcome, and the request's Disposable is handed to the
 * view.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class SubmitEvaluationPresenterImpl implements SubmitEvaluationContract.SubmitEvaluationPresenter {

    private final SubmitEvaluationContract.SubmitEvaluationView view;

    private final MallApi api;

    public SubmitEvaluationPresenterImpl(SubmitEvaluationContract.SubmitEvaluationView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    @Override
    public void submitEvaluation(String content, String imgs, String scoreItemId) {
        view.showLoading();

        HashMap<String,String> map = new HashMap<>();
        map.put("content",content);
        map.put("imgs",imgs);
        map.put("scoreItemId",scoreItemId);

        view.addSubscription(api.evaluateItem(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        view.hideLoading();
                        // Only the code matters here, because the response body carries nothing
                        // the view needs.
                        if(result.code == 0) {
                            view.onEvaluationSubmitted();
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading state is cleared before the mapped error reaches the view
                        // and the throwable is logged.
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
