/*
 * Declares a paged bidder record list: the presenter loads a page for an item, and the view shows
 * the resulting BidderRecordBean.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.BidderRecordBean;

public interface BidderRecordContract {
    interface BidderRecordPresenter {
        void loadBidderRecords(String itemId, int pageNum);
    }

    interface BidderRecordView extends BaseView<BidderRecordPresenter> {
        void showBidderRecords(BidderRecordBean data);
    }
}
