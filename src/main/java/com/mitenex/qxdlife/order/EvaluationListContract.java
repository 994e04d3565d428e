/*
 * Declares a paged evaluation list: the presenter loads a page of evaluations for an item, and the
 * view shows the resulting EvaluateBean.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.EvaluateBean;

public interface EvaluationListContract {
    interface EvaluationListPresenter {
        void loadEvaluationList(String itemId, int pageNum);
    }

    interface EvaluationListView extends BaseView<EvaluationListPresenter> {
        void showEvaluationList(EvaluateBean data);
    }
}
