/*
 * Lists VIP card purchase orders fetched from VipOrderApi.loadBuyRecord, with the page size passed
 * as "10". Pull-to-refresh and pull-up both reset pageNum to 1 and call loadOrders. loadOrders
 * shows a progress dialog, observes on the main thread and routes a code 0 result to showOrders.
 * Requests are held in a CompositeDisposable that onDestroy disposes. refreshing is never set to
 * false, so each result replaces the list rather than being appended to it.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.api.VipOrderApi;
import com.mitenex.qxdlife.model.VipOrder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;

/**
 * 我的会员卡订单
 */

@Route(path = "/app/viporder", extras = 1)
public class MyVipOrderActivity extends BaseActivity {

    private ItemAdapter<VipOrder.ListBean> adapter;

    @BindView(R.id.mAppBar)
    AppBar mAppBar;

    @BindView(R.id.mSuperRecyclerView)
    SuperRecyclerView mSuperRecyclerView;

    private int pageNum = 1;
    private String type = "01";

    private boolean refreshing = true;
    private String defaultType = "01";
    private SmartRefreshLayout refreshLayout;
    private VipOrderApi api;
    /**
     * Collects each loadBuyRecord subscription so onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_vip_oeder;
    }

    @Override
    protected void afterViews() {
        setAppBar(mAppBar);
        // Looked up by hand because it has no @BindView; it must be set before loadOrders, whose
        // callbacks use it.
        refreshLayout = findViewById(R.id.refreshLayout);

        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        api = RetrofitClient.getInstance().create2(VipOrderApi.class);
        adapter = new ItemAdapter<VipOrder.ListBean>(this, R.layout.item_vip_order) {
            @Override
            protected void convert(RecyclerViewHolder2 holder, VipOrder.ListBean item, int position) {
                holder.getText(R.id.tv_title).setText(item.getMemberItemname());
                holder.getText(R.id.tv_orderNo).setText("订单号："+item.getOrderNo());
                // Price is a string rounded to a whole number, so "12.5" shows as 13 and "12.4" as
                // 12; a null or non-numeric price throws while the row is being bound.
                holder.getText(R.id.tv_money).setText("实付金额：￥"+ Math.round(Float.parseFloat(item.getPrice())));
                // buyTime is taken as epoch milliseconds.
                holder.getText(R.id.tv_time).setText(DateUtil.formatDate(new Date(item.getBuyTime())));
            }
        };
        mSuperRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {

        });

        loadOrders();


        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum = 1;
                loadOrders();
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                loadOrders();
            }
        });
        // refreshLayout drives the paging, so the list's own load-more stays off.
        mSuperRecyclerView.setLoadMoreEnabled(false);
    }

    private void loadOrders() {
        showProgressDialog();
        // Results are delivered on the main thread because the callbacks touch views; the dialog
        // is dismissed on both success and failure.
        disposables.add(api.loadBuyRecord(pageNum, "10").observeOn(AndroidSchedulers.mainThread()).subscribe(vipListResult -> {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            dismissProgressDialog();
            // Any code other than 0 marks the refresh layout as having no more data and shows the
            // returned msg as a toast.
            if (vipListResult.code == 0){
                showOrders(vipListResult.data.getList());
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                ToastUtils.showToast(vipListResult.msg);
            }
        }, throwable -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            dismissProgressDialog();
            ToastUtils.showToast(ErrorMessages.getErrorMessage(throwable));
            Logger.e(throwable, throwable.getMessage());
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps pending callbacks from reaching the views of a
        // finished activity.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For example, an empty page marks the list as done, clears it because refreshing stays true,
     * and shows the empty view.
     */
    public void showOrders(List<VipOrder.ListBean> data) {
        dismissProgressDialog();
        if (ListUtil.isEmpty(data)) {
            mSuperRecyclerView.setNoMore();
        } else {
            mSuperRecyclerView.loadMoreComplete();
        }
        if (refreshing) {
            adapter.clear();
        }
        adapter.addAll(data);
        if (adapter.isEmpty()) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        if (refreshing) {
            adapter.clear();
        }
        if (adapter.isEmpty()) {
            mSuperRecyclerView.showEmpty(0, "暂无数据");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
