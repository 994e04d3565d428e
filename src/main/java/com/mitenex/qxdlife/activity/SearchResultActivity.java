/*
 * Shows paged product results for the term passed under the "text" extra. afterViews requests page
 * 1; each successful page goes through bindProducts, which appends to items, updates isLastPage
 * and, on its first call, builds the adapter and the load-more hook that asks loadPage for the
 * next page. A failed load-more rolls currentPage back so the next scroll to the end asks for the
 * same page again. Both the system back key and the app bar arrow call start with MainActivity
 * instead of the default back handling, while tapping the term text finishes this screen.
 */
package com.mitenex.qxdlife.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.juao.qxdpro.R;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.activity.BaseActivity;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.image.ErrorMessages;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.model.ProductsBean;
import com.mitenex.qxdlife.model.ProductsData;
import com.mitenex.qxdlife.widget.ProductItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品搜索结果页面
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * 搜索关键词
     */

    public String searchText;

    @BindView(R.id.mAppBar)
    AppBar mAppBar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.reclcleview)
    SuperRecyclerView reclcleview;

    /**
     * Grows across pages and is the same list the adapter shows, so appending and notifying is how
     * later pages appear.
     */
    private List<ProductsBean.Item> items;

    /** 产品列表网络请求 */
    private MallApi productApi;
    /**
     * Null until the first successful page; the error paths treat null as nothing shown yet.
     */
    private ItemAdapter<ProductsBean.Item> productAdapter;
    /**
     * One-based page of the latest request; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int currentPage = 1;
    /**
     * Read in onLoadMore to choose between requesting the next page and showing the no-more
     * footer.
     */
    private boolean isLastPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void afterViews() {
        searchText = getIntent().getStringExtra("text");
        // The term is shown as text; tapping it finishes this screen, returning to whatever screen
        // is underneath.
        tvSearch.setText(searchText);
        productApi = RetrofitClient.getInstance().create2(MallApi.class);
        setAppBar(mAppBar);
        mAppBar.setBtnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  start(MainActivity.class);
            }
        });
        loadPage(1);
    }

    @Override
    public void onBackPressed() {
        start(MainActivity.class);
    }

    private void bindProducts(ProductsData productlist) {
        // The loading footer is stopped first, so it ends for every successful page, including an
        // empty one.
        reclcleview.finishLoading();
        List<ProductsBean> datas = productlist.getList();
        if (items == null) {
            items = new ArrayList<>();
        }
        if (datas.size() > 0) {
            for (ProductsBean productsBean : datas) {
                // Each ProductsBean adds its inner item; an empty page adds nothing but still
                // updates the page count below.
                items.add(productsBean.getItem());
            }
        }
        String pages = productlist.getPages();
        if (!TextUtils.isEmpty(pages)) {
            try {
                // The server's page count decides the end: pages "3" with currentPage 3 sets
                // isLastPage, so the next scroll to the end shows no-more instead of requesting
                // page 4. A blank or non-numeric count leaves the previous value.
                isLastPage = Integer.parseInt(pages) <= currentPage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (productAdapter == null) {
            // The adapter is given the items list itself, so later pages only need the notify call
            // in the else branch.
            productAdapter = new ItemAdapter<ProductsBean.Item>(this, R.layout.item_product, items) {
                @Override
                protected void convert(RecyclerViewHolder2 holder, ProductsBean.Item data, int position) {
                    ProductItemView layout = holder.getView(R.id.item_product);
                    layout.setDiscount(data.getItemDiscount() + "折");
                    layout.setNowPrice(data.getItemPrice());
                    layout.setOldPrice(data.getItemOriginalPrice());
                    layout.setSales("已抢 " + data.getItemSoldQty() + "份");
                    layout.setProgress(data.getItemSoldQty(), data.getItemQty());
                    layout.setAllSold(data);
                    layout.setImageView(data.getItemHeadImg());
                    layout.setLocation(data);
                    layout.setTitle(data);
                    layout.setAllSold(data);
                }
            };
            reclcleview.setLayoutManager(new LinearLayoutManager(this));
            reclcleview.setAdapter(productAdapter);
            // Positions index into items, which matches the adapter's rows because both share one
            // list.
            productAdapter.setOnItemClickListener((view, pos) -> ProductDetailActivity.openProductDetail(items.get(pos).getId()));
            reclcleview.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (isLastPage) {
                        reclcleview.showNoMore();
                    } else {
                        currentPage++;
                        loadPage(currentPage);
                    }
                }
            });
        } else {
            productAdapter.notifyDataSetChanged();
        }

        // The empty view appears only when no page so far has brought any item.
        if (productAdapter.isEmpty()) {
            reclcleview.showEmpty();
        }
    }

    private void loadPage(int page) {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // Asks for 10 rows per page; location fields are then added to the map, and the search
        // term goes in last under "sv".
        params.put("page", "" + page);
        params.put("row", "" + 10);
        params = LocationManager2.getInstance().fillLocation(params);
        params.put("sv", searchText);
        // Results are handled on the main thread because both outcomes touch the progress dialog
        // and the list.
        addDisposable(productApi.searchProducts(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // A non-zero code or missing data is handled like a network error, but with
                    // the server message as the toast.
                    if (response.code == 0 && response.data != null) {
                        bindProducts((ProductsData) response.data);
                    } else {
                        ToastUtils.showToast(response.msg);
                        // Undoes the increment from onLoadMore so the next load-more asks for this
                        // page again; page 1 needs no rollback.
                        if (page > 1) currentPage = page - 1;
                        // The full error view only replaces an empty list; with items already
                        // shown, just the loading footer is stopped.
                        if (productAdapter == null || productAdapter.isEmpty()) {
                            reclcleview.showError();
                        } else {
                            reclcleview.finishLoading();
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    ToastUtils.showToast(ErrorMessages.getErrorMessage(throwable));
                    Logger.error(throwable, throwable.getMessage());
                    // Same rollback and error display as a failed response, with the message taken
                    // from the throwable.
                    if (page > 1) currentPage = page - 1;
                    if (productAdapter == null || productAdapter.isEmpty()) {
                        reclcleview.showError();
                    } else {
                        reclcleview.finishLoading();
                    }
                }));
    }

    @OnClick({R.id.mAppBar, R.id.tvSearch})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Clicks on the app bar itself do nothing; only the term text acts, closing this screen.
        if (i == com.daldario.R.id.mAppBar) {

        } else if (i == R.id.tvSearch) {
            finish();
        }
    }
}
