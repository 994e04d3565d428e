/*
 * Shows a paged order list for one order state in a pull-to-refresh list. isFirst picks the
 * presenter request: loadOrders or loadMoreOrders. Results passed to showOrders put the adapter in
 * non-commission mode, and results passed to showMoreOrders put it in commission mode. Both paths
 * append to dataList, build the adapter, list listeners and item actions on the first result, and
 * use the page count to decide whether more pages exist. Refresh, load-more and reload keep the
 * current mode, while onChange switches the mode and starts again at page 1.
 */
package com.mitenex.qxdlife.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.OrderListAdapter;
import com.mitenex.qxdlife.activity.ExpressInfoActivity;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.activity.QueryCodeActivity;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.model.OrderListData;
import com.mitenex.qxdlife.contract.orderlist.OrderListContract;
import com.mitenex.qxdlife.contract.orderlist.OrderListPresenterImpl;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderChildFragment extends BaseCacheFragment implements OrderListContract.OrderListView {

    @BindView(R.id.recycler_orders)
    SuperRecyclerView mRecyclerOrders;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private OrderListContract.OrderListPresenter presenter;
    private OrderListAdapter adapter;

    private int pageNum = 1;
    /**
     * Recomputed after each non-empty result. While it is true, load-more only marks the list as
     * having no more data.
     */
    private boolean isLastPage;
    //请求接口请求参数
    private String orderState;
    // selects which presenter request is used
    private boolean isFirst;
    /**
     * Read from the arguments and used here only in onChange's log line.
     */
    private String mTag;


    /**
     * Holds the orders of every page loaded since the last refresh or onChange, in arrival order.
     */
    private List<OrderListData.OrderItemBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fm_order_child;
    }

    @Override
    public void showData(OrderListContract.OrderListPresenter presenter) {
        setPresenter(presenter);
    }

    public static OrderChildFragment newInstance(String orderState, boolean isFirst, String tag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        bundle.putString("state", orderState);
        bundle.putString("tag", tag);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViews() {
        presenter = new OrderListPresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTag = bundle.getString("tag");
            String string = bundle.getString("state");
            // Both branches give the argument's own value, so orderState is the "state" argument
            // exactly as given, including null.
            orderState = "0".equals(string) ? "0" : string;

            isFirst = bundle.getBoolean("isFirst");

            // The first request uses the mode passed to newInstance.
            requestPage(pageNum, isFirst);
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so that the page-1 result replaces the
                // old items.
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestPage(pageNum, isFirst);
            }
        });
    }

    /**
     * Both requests take the same page and state and differ only in which presenter method is
     * called.
     */
    private void requestPage(int pageNum, boolean isFirst) {
        if (isFirst) {
            presenter.loadOrders(pageNum, orderState);
        } else {
            presenter.loadMoreOrders(pageNum, orderState);
        }
    }

    @Override
    public void showOrders(OrderListData orderData) {
        mSmartRefreshLayout.finishRefresh();
        showOrders(orderData, false);
    }

    @Override
    public void showMoreOrders(OrderListData orderData) {
        mSmartRefreshLayout.finishRefresh();
        showOrders(orderData, true);
    }

    private void showOrders(OrderListData orderData, boolean moreMode) {
        mRecyclerOrders.finishLoading();
        // Items are appended as they arrive, so a page that is delivered twice appears twice.
        dataList.addAll(orderData.getList());
        if (adapter == null) {
            mRecyclerOrders.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new OrderListAdapter(mContext, dataList);
            // The mode is set here on the first result and again on every later result, so the
            // adapter follows the mode of the most recent result.
            adapter.setCommissionMode(moreMode);
            mRecyclerOrders.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Every item gets only a 12dp top gap, with no extra margin under the last
                    // item.
                    outRect.bottom = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.top = DisplayUtil.dipToPx(12);
                }
            });
            mRecyclerOrders.setAdapter(adapter);
            mRecyclerOrders.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isLastPage) {
                        mRecyclerOrders.setNoMoreData();
                    } else {
                        // Incremented before the request; onError steps it back, so a failed page
                        // is requested again rather than skipped.
                        pageNum += 1;
                        requestPage(pageNum, isFirst);
                    }
                }
            });
            mRecyclerOrders.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    requestPage(pageNum, isFirst);
                }
            });

            // These actions are attached once, together with the adapter, and each opens a screen
            // for the tapped order item or product id.
            adapter.setOrderActionListener(new OrderListAdapter.OrderActionListener() {
                @Override
                public void onQueryCode(OrderListData.OrderItemBean bean) {
                    QueryCodeActivity.start(mContext, bean);
                }

                @Override
                public void onSecondAction(OrderListData.OrderItemBean bean) {
                    ExpressInfoActivity.launch(mContext, bean);
                }

                @Override
                public void onItemClick(String productId) {
                    ProductDetailActivity.openProductDetail(productId);
                }
            });

        } else {
            adapter.setCommissionMode(moreMode);
            adapter.setData(dataList);
        }

        // The check runs after the update. When nothing has been loaded the empty view is shown
        // and isLastPage is left unchanged.
        if (adapter.isEmpty()) {
            mRecyclerOrders.showEmptyView(0, "暂无数据");
        } else {
            // Example with pages "4": page 3 gives 4 <= 3, which is false, and page 4 gives true.
            // A null, empty or non-numeric value leaves isLastPage as it was.
            String pages = orderData.getPages();
            if (!TextUtils.isEmpty(pages)) {
                try {
                    isLastPage = (Integer.parseInt(pages) <= pageNum) ? true : false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        mSmartRefreshLayout.finishRefresh();
        // An error before the first result only shows the toast and ends the refresh.
        if (adapter == null) {
            return;
        }
        // After a failed refresh or onChange the list was just cleared, so this branch shows the
        // error view and pageNum stays 1.
        if (adapter.isEmpty()) {
            mRecyclerOrders.showErrorView();
        } else {
            pageNum -= 1;
            mRecyclerOrders.finishLoading();
        }
    }

    public void setPresenter(OrderListContract.OrderListPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(io.reactivex.disposables.Disposable... disposables) {
        addDisposable(disposables);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    // clears the list and requests the first page in the given mode
    public void onChange(boolean isFirst) {
        // The presenter must already be set by afterViews or setPresenter, because requestPage
        // calls it directly.
        dataList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The other list starts again from its first page.
        int pageNum = this.pageNum = 1;
        // Stored so that later refresh, load-more and reload requests use the new mode.
        this.isFirst = isFirst;
        requestPage(pageNum, isFirst);
        Logger.info(mTag + " 开始 切换 " + this.isFirst);
    }
}
