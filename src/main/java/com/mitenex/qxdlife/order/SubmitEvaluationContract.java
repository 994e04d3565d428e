/*
 * Declares the evaluation submit pair: the presenter sends content, images and an item id, and the
 * view is told, without data, once the submission succeeds.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;

public interface SubmitEvaluationContract {
    interface SubmitEvaluationPresenter {
        void submitEvaluation(String content, String imgs, String scoreItemId);
    }

    interface SubmitEvaluationView extends BaseView<SubmitEvaluationPresenter> {
        void onEvaluationSubmitted();
    }
}
