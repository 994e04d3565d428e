/*
 * Declares the view and presenter pair for a paged fans list: the view supplies page number, size
 * and type, and receives each page with a last-page flag.
 */
package com.mitenex.qxdlife.fans;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.MyFans;

import java.util.List;

public interface FansContract {
    interface View extends BaseView<Presenter> {
        void showFans(boolean lastpage, List<MyFans.ListBean> data);

        int getPageNum();

        int getPageSize();
        String getType();
    }

    interface Presenter {
        void loadFans(String type);
    }
}
