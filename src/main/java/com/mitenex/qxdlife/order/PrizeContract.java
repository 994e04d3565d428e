/*
 * Pairs a presenter loading prize orders by status and page with a view that shows one
 * MinePrizeBean.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.MinePrizeBean;

public interface PrizeContract {
    interface View2 extends BaseView<Presenter> {
        void showPrizes(MinePrizeBean bean);
    }

    interface Presenter {
        void loadPrizes(String status, int page);
    }
}
