/*
 * Shows a paged list of prize records for one type in a pull-to-refresh list, loading pages
 * through a PrizePresenter. afterViews reads the type argument and requests page 1. Each result
 * comes back through showPrizes, which appends its items to dataList, builds the adapter and list
 * listeners on the first result, and uses the reported page count to decide whether more pages
 * exist. Pull-to-refresh clears the list and starts again at page 1, load-more asks for the next
 * page, and onError either shows an error view or steps the page counter back. pageNum, isLastPage
 * and dataList are shared by all these callbacks.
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
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.PrizeAdapter;
import com.mitenex.qxdlife.order.PrizeContract;
import com.mitenex.qxdlife.order.PrizePresenter;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.model.MinePrizeBean;
import com.mitenex.qxdlife.model.PirzeBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the PrizeContract.View2 side: the presenter reports results through showPrizes, failures
 * through onError, and progress through showLoading and hideLoading.
 */
public class MinePrizeChildFragment extends BaseCacheFragment implements PrizeContract.View2 {

    @BindView(R.id.recycler_orders)
    SuperRecyclerView mRecyclerOrders;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PrizeContract.Presenter presenter;
    private PrizeAdapter adapter;

    /**
     * Pages start at 1. This holds the page last requested, stepped back when a load-more fails;
     * reload asks for it again.
     */
    private int pageNum = 1;
    /**
     * Recomputed after each non-empty result from the page count. While it is true, load-more only
     * marks the list as having no more data.
     */
    private boolean isLastPage;
    //请求接口请求参数
    private String type;

    /**
     * Holds the items of every page loaded since the last refresh, in arrival order. The adapter
     * receives this list when it is created and on each setData call.
     */
    private List<PirzeBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fm_order_child;
    }

    @Override
    public void showData(PrizeContract.Presenter presenter) {
        setPresenter(presenter);
    }

    /**
     * The arguments go into a Bundle so afterViews can read them back through getArguments. type
     * is then sent with every request.
     */
    public static MinePrizeChildFragment newInstance(String type, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("tag", tag);
        MinePrizeChildFragment fragment = new MinePrizeChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViews() {
        // The presenter is created before the first request. A later showData call replaces it
        // through setPresenter.
        presenter = new PrizePresenter(this);
        Bundle bundle = getArguments();
        // Without arguments no first request is made, but the refresh listener below is still
        // installed.
        if (bundle != null) {
            type = bundle.getString("type");
            requestPage(pageNum);
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so that the page-1 result appended in
                // showPrizeList replaces the old items instead of adding to them.
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestPage(pageNum);
            }
        });
    }

    @Override
    public void showPrizes(MinePrizeBean minePrizeBean) {
        // This runs for every result, whether it came from a refresh or from load-more.
        mSmartRefreshLayout.finishRefresh();
        showPrizeList(minePrizeBean);
    }

    private void requestPage(int pageNum) {
        presenter.loadPrizes(type, pageNum);
    }

    private void showPrizeList(MinePrizeBean minePrizeBean) {
        mRecyclerOrders.finishLoading();
        // Items are appended as they arrive, so a page that is delivered twice appears twice.
        dataList.addAll(minePrizeBean.getList());
        // The first result sets up the layout manager, decoration, adapter and listeners exactly
        // once. Later results only hand the list back to the adapter.
        if (adapter == null) {
            mRecyclerOrders.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new PrizeAdapter(mContext, dataList);
            mRecyclerOrders.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Example with 5 items: position 4 gets 12dp at the top and 12dp at the
                    // bottom, while positions 0 to 3 get only the 12dp top.
                    int position = state.getItemCount() - 1;
                    // only the last item gets a bottom margin
                    outRect.bottom = parent.getChildLayoutPosition(view) == position ? DisplayUtil.dipToPx(12) : 0;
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
                        requestPage(pageNum);
                    }
                }
            });
            mRecyclerOrders.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    requestPage(pageNum);
                }
            });
        } else {
            adapter.setData(dataList);
        }

        // The check runs after the update. When nothing has been loaded the empty view is shown
        // and isLastPage is left unchanged.
        if (adapter.isEmpty()) {
            mRecyclerOrders.showEmptyView(0, "暂无数据");
        } else {
            // pages is the total page count as text. With "3", page 2 gives 3 <= 2, which is
            // false; page 3 gives true, so the next load-more stops. A null or empty value skips
            // the check, and a non-numeric value is caught, leaving isLastPage as it was.
            String pages = minePrizeBean.getPages();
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
        // An error before the first result finds no adapter, so it only shows the toast and ends
        // the refresh, with no error view.
        if (adapter == null) {
            return;
        }
        // After a failed refresh the list was just cleared, so this branch shows the error view
        // and pageNum stays 1. A non-empty list means a load-more failed.
        if (adapter.isEmpty()) {
            mRecyclerOrders.showErrorView();
        } else {
            pageNum -= 1;
            mRecyclerOrders.finishLoading();
        }
    }

    public void setPresenter(PrizeContract.Presenter presenter) {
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
}
