/*
 * Declares a paged point activity list: the presenter loads a page for a type string, and the view
 * shows the whole PointActivity wrapper.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.PointActivity;

public interface PointActivityContract {
    interface PointActivityPresenter {
        void loadPointActivity(String type, int pageNum);
    }

    interface PointActivityView extends BaseView<PointActivityPresenter> {
        void showPointActivity(PointActivity data);
    }
}
