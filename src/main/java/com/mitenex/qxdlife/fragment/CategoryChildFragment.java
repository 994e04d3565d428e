/*
 * Shows one category's products with three filter tabs (type, sort and area) and paged loading
 * through a ProductContract presenter. afterViews creates the presenter and asks for
 * subcategories. The answer reaches showCategories, which builds the option lists, wires the
 * filter tab view and asks for the first page. Every product answer goes through renderProducts:
 * it appends to one shared item list, builds the adapter and the load-more and reload handlers
 * once, and works out from the page count whether more pages remain. Choosing a filter option or
 * pulling to refresh clears the list, resets pageNum to 1 and queries with the ids held in
 * Selection; CategoryFragment supplies area options through populateAreaItems.
 */
package com.mitenex.qxdlife.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.adapter.ItemAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.recyclerview.SuperRecyclerView;
import com.mitenex.qxdlife.adapter.CategoryAdapter;
import com.mitenex.qxdlife.activity.ProductDetailActivity;
import com.mitenex.qxdlife.model.AreaBean;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.ProductsBean;
import com.mitenex.qxdlife.model.ProductsData;
import com.mitenex.qxdlife.product.ProductContract;
import com.mitenex.qxdlife.product.ProductPresenter;
import com.mitenex.qxdlife.widget.ProductItemView;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.mitenex.qxdlife.widget.TypeSelectedView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CategoryChildFragment extends BaseCacheFragment implements ProductContract.View {

    @BindView(R.id.selected_view)
    TypeSelectedView mTypeSelectedView;
    @BindView(R.id.recycler_products)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R.id.view_type_bg)
    View mViewTypeBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Options for tab 0, rebuilt from each category answer with a "全部" entry (empty id) in front.
     */
    private List<CategoryItemBean> typeItems;
    /**
     * Options for tab 1: three fixed entries, built once.
     */
    private List<CategoryItemBean> sortItems;
    /**
     * Options for tab 2, filled by populateAreaItems or reset to "全部" alone.
     */
    private List<CategoryItemBean> areaItems;
    private CategoryAdapter typeAdapter;
    private ItemAdapter<ProductsBean.Item> productAdapter;
    private ProductContract.Presenter presenter;
    /**
     * Tab whose dropdown was opened last, so a tap on the background can restore that tab.
     */
    int selectedTypeIndex;
    private String parentId;
    /**
     * Items from every page loaded so far. The adapter receives this same list, so clearing it and
     * calling notifyDataSetChanged empties the view.
     */
    private ArrayList<ProductsBean.Item> products;
    /**
     * Set from the page count after each answer; the load-more handler reads it before it asks for
     * the next page.
     */
    private boolean hasNoMorePages;
    private final Selection selection = new Selection();
    /**
     * Current page, starting at 1; stepped back when a load-more fails, and reset to 1 on
     * pull-to-refresh and whenever a filter changes.
     */
    int pageNum = 1;

    @Override
    public void showData(ProductContract.Presenter data) {
        setPresenter((ProductContract.Presenter)data);
    }

    public String getParentId() {
        return parentId;
    }


    /**
     * Rebuilds the area options in place: "全部" with an empty id first, then one entry per AreaBean
     * in the given order. It only fills a list, so it also works before this page's views exist.
     */
    public void populateAreaItems(List<AreaBean> areas) {
        if (areaItems == null) {
            areaItems = new ArrayList<>();
        }
        areaItems.clear();
        areaItems.add(new CategoryItemBean("", "全部"));
        for (AreaBean item : areas) {
            areaItems.add(new CategoryItemBean(item.getId(), item.getSname()));
        }
    }

    /**
     * The id becomes parentId, which goes with every category and product query this page makes.
     */
    public static CategoryChildFragment newInstance(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("parentId", id);
        bundle.putString("tag", name);
        CategoryChildFragment fragment = new CategoryChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void afterViews() {
        presenter = new ProductPresenter(this);
        parentId = getArguments().getString("parentId");
        // The answer arrives in showCategories, which also sends the first product query, so
        // products wait for categories.
        presenter.loadCategories(parentId);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows are cleared and the view notified before the query, so that
                // renderProducts appends page 1 to an empty list.
                if (products != null) {
                    products.clear();
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                loadProducts(pageNum);
            }
        });
    }

    private void showCategoryItems(List<CategoryItemBean> categories) {
        // The option lists are filled before the listener is set, so a tab can never open an
        // unfilled dropdown.
        fillCategoryItems(categories);
        initSortItems();
        // Area options start as just "全部" unless populateAreaItems came first (the two answers race).
        if (areaItems == null) resetAreaItems();
        // 点击搜索选择器，选中后更新列表
        mTypeSelectedView.setOnTypeClickListener(new TypeSelectedView.OnTypeClickListener() {
            @Override
            public void onTypeSelected(int target, boolean selected) {
                // Remembered for the background click, which calls selectTab with this index.
                selectedTypeIndex = target;
                // The dropdown and its dimmed background are shown or hidden together, keyed to
                // whether the tab is now selected.
                mRecyclerType.setVisibility(selected ? View.VISIBLE : View.GONE);
                mViewTypeBg.setVisibility(selected ? View.VISIBLE : View.GONE);
                if (selected) {
                    showTypeList(target);
                }
            }

            @Override
            public void onSelectionChanged() {
                mRecyclerType.setVisibility(View.GONE);
                mViewTypeBg.setVisibility(View.GONE);
            }
        });
        // Tapping the dimmed background closes the dropdown and hands the remembered tab index
        // back to the tab view.
        mViewTypeBg.setOnClickListener(new ThrottleClickListener("点击，选择器背景") {
            @Override
            public void onThrottledClick(View v) {
                mRecyclerType.setVisibility(View.GONE);
                mViewTypeBg.setVisibility(View.GONE);
                mTypeSelectedView.selectTab(selectedTypeIndex, "点击背景");
            }
        });

        // First page: pageNum is still 1 here, with empty type and area ids and sort id "0".
        presenter.queryProducts(parentId, "", pageNum+"", "0", "");
    }

    private void resetAreaItems() {
        if (areaItems == null) {
            areaItems = new ArrayList<>();
        }
        areaItems.clear();
        areaItems.add(new CategoryItemBean("", "全部"));
    }

    /**
     * The null check keeps repeated category answers from adding the three entries again.
     */
    private void initSortItems() {
        if (sortItems == null) {
            sortItems = new ArrayList<>();

            sortItems.add(new CategoryItemBean("0", "智能排序"));
            sortItems.add(new CategoryItemBean("1", "离我最近"));
            sortItems.add(new CategoryItemBean("2", "销量最多"));
        }
    }

    /**
     * The "全部" entry always comes first, so categories [A, B] give [全部, A, B], and the first row
     * of the dropdown is the no-filter choice.
     */
    private void fillCategoryItems(List<CategoryItemBean> categories) {
        if (typeItems == null) {
            typeItems = new ArrayList<>();
        }
        typeItems.clear();
        typeItems.add(new CategoryItemBean("", "全部"));
        typeItems.addAll(categories);
    }

    /**
     * Tab 0 maps to type options and 1 to sort options; any other index maps to area options.
     */
    public List<CategoryItemBean> getItemList(int target) {
        if (target == 0) {
            return typeItems;
        } else if (target == 1) {
            return sortItems;
        } else {
            return areaItems;
        }
    }

    /**
     * Returns the chosen option's name, not its id; CategoryAdapter gets it to mark the current
     * row.
     */
    public String getSelectedId(int target) {
        if (target == 0) {
            return selection.typeName;
        } else if (target == 1) {
            return selection.sortName;
        } else {
            return selection.areaName;
        }
    }

    // 更新 搜索选择器 列表
    private void showTypeList(final int target) {
        Logger.d("更新 搜索选择器 列表 target = " + target);
        // Each time the dropdown opens it gets a new layout manager and adapter, so it shows the
        // current options and choice for that tab.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerType.setLayoutManager(layoutManager);

        final List<CategoryItemBean> typeItems = getItemList(target);
        String selectedName = getSelectedId(target);
        typeAdapter = null;
        typeAdapter = new CategoryAdapter(mContext, typeItems, selectedName);
        mRecyclerType.setAdapter(typeAdapter);
        // 选择器中选中后，更新列表
        typeAdapter.setOnTypeSelectListener(new CategoryAdapter.OnTypeSelectListener() {
            @Override
            public void onSelect(String name, String id) {
                // 更新选择
                if (target == 0) {
                    // The name labels the tab and the id goes into queries; only the fields of the
                    // tab that was open change.
                    selection.typeName = name;
                    selection.typeId = id;
                }
                if (target == 1) {
                    selection.sortName = name;
                    selection.sortId = id;
                }
                if (target == 2) {
                    selection.areaName = name;
                    selection.areaId = id;
                }
                // 更新Tab名称
                mTypeSelectedView.selectTab(target, name);
                // The open adapter is told the new choice at once, so the marked row changes
                // without rebuilding the dropdown.
                typeAdapter.setSelectedName(name);

                //更新商品列表
                if (products != null) {
                    products.clear();
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                loadProducts(pageNum);
            }
        });
    }

    /**
     * Every query takes the current Selection ids; the page number is sent as a string.
     */
    public void loadProducts(int pageNum) {
        // For example, page 3 with type id "12", sort id "2" and area id "" becomes
        // queryProducts(parentId, "12", "3", "2", "").
        presenter.queryProducts(parentId, selection.typeId, pageNum+"", selection.sortId, selection.areaId);
    }

    private void renderProducts(ProductsData productsData) {
        // Each answer ends any pull-to-refresh spinner and shows the content view, whether the
        // answer came from a refresh or not.
        mSmartRefreshLayout.finishRefresh();
        mRecyclerView.showContent();
        List<ProductsBean> list = productsData.getList();
        if (products == null) {
            products = new ArrayList<>();
        }
        // 更新
        if (list.size() > 0) {
            for (ProductsBean bean : list) {
                products.add(bean.getItem());
            }
        }
        // The adapter and the handlers are created only with the first answer; later answers reuse
        // them and only reach setData.
        if (productAdapter == null) {
            productAdapter = new ItemAdapter<ProductsBean.Item>(getActivity(), R.layout.item_product, products) {
                @Override
                protected void convert(RecyclerViewHolder2 viewHolder, ProductsBean.Item productItem, int position) {
                    ProductItemView itemView = (ProductItemView) viewHolder.getView(R.id.item_product);
                    itemView.setDiscount(productItem.getItemDiscount() + "折");
                    itemView.setNowPrice(productItem.getItemPrice());
                    itemView.setOldPrice(productItem.getItemOriginalPrice());
                    itemView.setSales("已抢 " + productItem.getItemSoldQty() + "份");
                    itemView.setProgress(productItem.getItemSoldQty(), productItem.getItemQty());
                    itemView.setAllSold(productItem);
                    itemView.setImageView(productItem.getItemHeadImg());
                    itemView.setTitle(productItem);
                    itemView.setLocation(productItem);
                    itemView.setAllSold(productItem);
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(productAdapter);
            // The position indexes the shared products list, which is the adapter's data.
            productAdapter.setOnItemClickListener((view, position) -> ProductDetailActivity.openProductDetail(products.get(position).getId()));
            mRecyclerView.setOnLoadMoreListener(new SuperRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (hasNoMorePages) {
                        mRecyclerView.showNoMore();
                        return;
                    }
                    // The page number is advanced before the query; onError steps it back if that
                    // query fails.
                    pageNum++;
                    // 加载更多
                    loadProducts(pageNum);
                }
            });
            mRecyclerView.setOnReloadListener(new SuperRecyclerView.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // 重新加载
                    loadProducts(pageNum);
                }
            });
        }
        productAdapter.setData(products);
        // An empty adapter after a page-1 answer shows the empty view.
        if (productAdapter.isEmpty()) {
            mRecyclerView.showEmpty(0, "暂无数据");
        }

        String pages = productsData.getPages();
        if (!TextUtils.isEmpty(pages)) {
            try {
                int max = Integer.parseInt(pages);
                // For example, pages "3" with pageNum 3 gives true and pageNum 2 gives false. A
                // blank or non-numeric value leaves the previous flag as it was.
                hasNoMorePages = max <= pageNum? true : false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showCategories(List<CategoryItemBean> categories) {
        showCategoryItems(categories);
    }

    @Override
    public void showProducts(ProductsData data) {
        renderProducts(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_category_child;
    }

    public void setPresenter(ProductContract.Presenter presenter) {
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
    public void onError(String errorInfo) {
        // Before the first product answer productAdapter is null, so only the toast and
        // finishRefresh take effect.
        ToastUtils.showToast(errorInfo);
        mSmartRefreshLayout.finishRefresh();
        if (productAdapter != null) {
            // With no rows the error view shows, and its reload handler retries pageNum. With
            // rows, the failed page is undone so the next load-more asks for it again.
            if (productAdapter.isEmpty()) {
                mRecyclerView.showError();
            } else {
                mRecyclerView.showContent();
                if (pageNum > 1) {
                    pageNum--;
                }
            }

        }
    }

    /**
     * The option lists are emptied but kept; the Selection is not reset here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearList(typeItems);
        clearList(sortItems);
        clearList(areaItems);
    }

    /**
     * Takes null because the sort and area lists exist only after a category answer.
     */
    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * Current filter choice, kept per page. Names label the tabs and ids go into
     * queries. The initial names match the first option of each list.
     */
    private static class Selection {
        private String typeName = "全部";
        private String sortName = "智能排序";
        private String areaName = "全部";

        /**
         * typeId and areaId start empty, like the ids of the "全部" entries they stand for.
         */
        private String typeId = "";
        private String sortId = "";
        // 区域
        private String areaId = "";
    }

}
