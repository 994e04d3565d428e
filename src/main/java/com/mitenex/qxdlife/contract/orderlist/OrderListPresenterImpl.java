/*
 * Drives an order list screen with two requests that build the same query but hit different
 * endpoints. loadOrders calls loadMyOrderList and feeds showOrders, while loadMoreOrders calls
 * loadDistributionOrderList and feeds showMoreOrders. Both show loading first, clear it on every
 * outcome and report failures through onError. Each request's Disposable is handed to the view.
 */
package com.mitenex.qxdlife.contract.orderlist;

import android.text.TextUtils;

import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.contract.orderlist.OrderListContract.OrderListPresenter;
import com.mitenex.qxdlife.contract.orderlist.OrderListContract.OrderListView;
import com.mitenex.qxdlife.model.OrderListData;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class OrderListPresenterImpl implements OrderListPresenter{

    private final OrderListView view;

    private final MallApi api;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.showData(this);
        api = RetrofitClient.getInstance().create2(MallApi.class);
    }

    /**
     * Sends one page of at most ten orders. For example, page 3 with status "2" becomes page="3",
     * row="10", status="2". The map is a raw HashMap, so any values put in it are accepted without
     * type checks.
     */
    @Override
    public void loadOrders(int page, String status) {
        view.showLoading();

        Map map = new HashMap();
        map.put("page",page+"");
        map.put("row","10");
        // A null or empty status leaves the key out entirely, so the request is sent without a
        // status filter.
        if(!TextUtils.isEmpty(status)){
            map.put("status",status);
        }
        view.addSubscription(api.loadMyOrderList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<OrderListData>>() {
                    @Override
                    public void accept(Result<OrderListData> result) throws Exception {
                        view.hideLoading();
                        // A zero code with null data is reported as an error with result.msg
                        // rather than as an empty page.
                        if (result.code == 0 && result.data != null) {
                            view.showOrders(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadMoreOrders(int page, String status) {
        view.showLoading();

        Map map = new HashMap();
        map.put("page",page+"");
        map.put("row","10");
        if(!TextUtils.isEmpty(status)){
            map.put("status",status);
        }
        view.addSubscription(api.loadDistributionOrderList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<OrderListData>>() {
                    @Override
                    public void accept(Result<OrderListData> result) throws Exception {
                        view.hideLoading();
                        if (result.code == 0 && result.data != null) {
                            // The whole OrderListData page goes to showMoreOrders, leaving the
                            // view to decide how to merge it.
                            view.showMoreOrders(result.data);
                        } else {
                            view.onError(result.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.onError(ErrorMessages.getErrorMessage(throwable));
                        Logger.e(throwable, throwable.getMessage());
                    }
                }));
    }
}
