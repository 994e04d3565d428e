/*
 * Shows one category's products in a two-column staggered grid that loads page by page. afterViews
 * reads the category id, tag and area that newInstance packed into the arguments, creates a
 * ProductsPresenter, and requests page 1. The presenter answers through showProducts, onError and
 * the loading callbacks. Each page's items are appended to productList, which is handed to the
 * adapter. Scrolling to the end requests the next page until the reported page count is reached,
 * and a failed page moves the counter back. setArea clears the list and starts again from page 1.
 */
package com.mitenex.qxdlife.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.WaterfallAdapter;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.model.ProductsBean;
import com.mitenex.qxdlife.model.ProductsData;
import com.mitenex.qxdlife.waterfall.ProductsContract;
import com.mitenex.qxdlife.waterfall.ProductsPresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class WaterFallFragment extends BaseCacheFragment implements ProductsContract.View2 {
    private ProductsContract.Presenter presenter;
    /**
     * mTag is read from the arguments but is used only in the log line.
     */
    private String categoryId, mTag, area;// 分类id
    private WaterfallAdapter adapter;
    private SuperRecyclerView mRecyclerView;
    /**
     * Recomputed from the page count after each successful page and checked by the load-more
     * listener.
     */
    private boolean isLastPage = false;
    private List<ProductsBean> productList = new ArrayList<>();
    /**
     * Pages are numbered from 1. The counter is incremented before each load-more request and
     * decremented if that request fails.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fm_waterfall;
    }

    @Override
    public void showData(ProductsContract.Presenter presenter) {
        setPresenter((ProductsContract.Presenter) presenter);
    }

    /**
     * The bundle keys written here must match the ones afterViews reads.
     */
    public static WaterFallFragment newInstance(String subCategoryId, String tag, String area) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", subCategoryId);
        bundle.putString("tag", tag);
        bundle.putString("area", area);
        WaterFallFragment waterFallFragment = new WaterFallFragment();
        waterFallFragment.setArguments(bundle);
        return waterFallFragment;
    }

    @Override
    public void afterViews() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            categoryId = bundle.getString("categoryId");
            mTag = bundle.getString("tag");
            area = bundle.getString("area");
            Logger.info("categoryId = " + categoryId + " / tag = " + mTag);
        }
        presenter = new ProductsPresenter(this);
        mRecyclerView = findViewById(R.id.recyclerview);
        loadProducts(currentPage);
    }

    private void loadProducts(int pageNum) {
        // No request is made while categoryId is null or empty, so the grid stays unset.
        if (!TextUtils.isEmpty(categoryId))
            presenter.loadProducts(categoryId, pageNum + "", "0", area);
    }

    @Override
    public void showProducts(ProductsData productsData) {
        mRecyclerView.finishLoading();
        if (productsData.getList() != null) {
            productList.addAll(productsData.getList());
        }
        // The adapter and the grid are created on the first response. Later pages only refresh the
        // adapter with the grown list.
        if (adapter == null) {
            setupRecyclerView();
        } else {
            adapter.setData(productList);
        }
        // The empty state is shown only when nothing has been loaded at all.
        if (productList.size() == 0 && (productsData.getList() == null || productsData.getList().size() == 0)) {
            showEmptyView();
        } else {
            String pages = productsData.getPages();
            if (!TextUtils.isEmpty(pages)) {
                try {
                    int pages1 = Integer.parseInt(pages);
                    // For example, if the server reports "3" pages, then after page 3 the check 3
                    // <= 3 sets the last-page flag, and the next scroll shows no-more-data. A
                    // non-numeric value leaves the flag unchanged.
                    isLastPage = pages1 <= currentPage;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WaterfallAdapter(getActivity(), productList);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (isLastPage) {
                    mRecyclerView.setNoMoreData();
                    return;
                }
                // The page number is advanced before the request, and onError rolls it back if the
                // request fails.
                currentPage++;
                loadProducts(currentPage);
            }
        });
        adapter.setOnItemClickListener(new WaterfallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ProductsBean productsBean) {
                ProductDetailActivity.openProductDetail(productsBean.getItem().getId());
            }
        });
    }

    private void showEmptyView() {
        // The adapter always exists here because showProducts sets it up before calling this
        // method.
        if (adapter.isEmpty()) {
            mRecyclerView.showEmptyState(0, "暂无数据");
        }
    }

    public void setPresenter(ProductsContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void addSubscription(Disposable... disposables) {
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


    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
        if (adapter == null) {
            return;
        }
        if (adapter.isEmpty()) {
            mRecyclerView.showErrorState();
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            mRecyclerView.finishLoading();
        }
    }

    /**
     * The list is cleared and the adapter notified before the new request, so the old area's items
     * disappear immediately.
     */
    public void setArea(String area) {
        this.area = area;
        currentPage = 1;
        productList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadProducts(currentPage);
    }
}
