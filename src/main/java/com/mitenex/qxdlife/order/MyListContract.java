/*
 * Declares a paged list screen: the presenter loads a page for a given type string, and the view
 * shows the resulting MyListData.
 */
package com.mitenex.qxdlife.order;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.MyListData;

public interface MyListContract {
    interface MyListPresenter {
        void loadMyList(String type, int pageNum);
    }

    interface MyListView extends BaseView<MyListPresenter> {
        void showMyList(MyListData data);
    }
}
