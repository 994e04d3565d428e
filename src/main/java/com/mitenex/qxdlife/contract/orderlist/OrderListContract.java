/*
 * Declares an order list's presenter and view pair. Two load methods each take a page number and a
 * status filter, and each reports through its own show method with an OrderListData page.
 */
package com.mitenex.qxdlife.contract.orderlist;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.OrderListData;

public interface OrderListContract {
    interface OrderListPresenter {
        void loadOrders(int pageNum, String status);
        void loadMoreOrders(int pageNum, String status);
    }

    interface OrderListView extends BaseView<OrderListPresenter> {
        void showOrders(OrderListData data);
        void showMoreOrders(OrderListData data);
    }
}
