/*
 * Builds the points screen: a banner carousel, a scrolling marquee of winning bids, paged service
 * shortcuts, the user's points balance and a grouped product list with pull-to-refresh. afterViews
 * creates a HomePresenterImpl with this fragment as its view and asks it for navigation,
 * activities and products, while onResume asks it for banners. The presenter answers through the
 * show* callbacks, which fill the widgets. The products list is shared with
 * PointProductGroupAdapter, so showProducts edits that list in place and then notifies the
 * adapter. The points balance is fetched directly through UserApi, and onDestroy disposes that
 * request.
 */
package com.mitenex.qxdlife.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.juao.qxdpro.R;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.IndicatorPagerAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.adapter.CommonAdapter;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.model.User;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.NumberUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.widget.HaveIndicatorViewPager;
import com.mitenex.common.widget.NoScrollGridView;
import com.mitenex.common.widget.ObservableScrollView;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.qxdlife.adapter.HomeBannerHolder;
import com.mitenex.qxdlife.adapter.PointProductGroupAdapter;
import com.mitenex.qxdlife.api.UserApi;
import com.mitenex.qxdlife.contract.home.HomeContract;
import com.mitenex.qxdlife.contract.home.HomePresenterImpl;
import com.mitenex.qxdlife.model.CommissionStatistics;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.NavService;
import com.mitenex.qxdlife.model.PointActivity;
import com.mitenex.qxdlife.model.PointProduct;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分
 */

public class PointsFragment extends BaseCacheFragment implements HomeContract.HomeView {


    @BindView(R.id.point_banner)
    ConvenientBanner point_banner;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.vpMpreService)
    HaveIndicatorViewPager vpMpreService;

    @BindView(R.id.reclcleview)
    RecyclerView reclcleview;
    @BindView(com.daldario.R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.tv_points)
    AppCompatTextView tv_points;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_jifen)
    RelativeLayout rl_jifen;

    private PointProductGroupAdapter productAdapter;
    private HomeContract.HomePresenter presenter;
    private BannerAdapter<HomeBannerBean.Data> bannerAdapter;
    /**
     * Handed to productAdapter in initRecyclerViews, and showProducts mutates this same instance,
     * so the field must not be reassigned or the adapter would keep showing the old list.
     */
    private List<PointProduct> products = new ArrayList<>();
    /**
     * Set by the refresh listener and cleared by showProducts on the next product reply.
     */
    private boolean refreshing;
    /**
     * Held so onDestroy can dispose the points request, which stops its callback from writing to
     * tv_points after the fragment is destroyed; stays null when no request was started.
     */
    private Disposable integralRequest;
    /**
     * Created lazily on the first loadUserIntegral call and reused after that.
     */
    private UserApi pointsApi;
    /**
     * Read from BaseApplication once; later calls reuse this same object instead of fetching it
     * again.
     */
    private User user;

    public PointsFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_points;
    }

    @Override
    public void showData(HomeContract.HomePresenter presenter) {
        // Replaces the presenter built in afterViews; attachPresenter passes it through
        // Preconditions.checkNotNull, so a null presenter is rejected rather than stored.
        attachPresenter((HomeContract.HomePresenter) presenter);
    }

    @Override
    public void afterViews() {
        // Every later presenter call, including loadBanners in onResume and the refresh listener,
        // uses this field.
        presenter = new HomePresenterImpl(this);
        int sToolbarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        // The top padding adds the status bar height to 20dp so the header starts below the status
        // bar. For example, a 72px status bar at 3x density gives 72 + 60 = 132px on top and 30px
        // at the bottom.
        rl_top.setPadding(0, sToolbarHeight + SmartUtil.dp2px(20), 0, SmartUtil.dp2px(10));
        initRecyclerViews();
        presenter.loadNavigation();
        presenter.loadActivities();
        presenter.loadProducts();

        // The points balance comes straight from UserApi rather than through the presenter.
        loadUserIntegral();


        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // showProducts appends to this list, so the reply to a refresh replaces it instead;
                // without that every pull-to-refresh would duplicate all items. Only products reload
                // here: navigation, activities and points keep their first values.
                refreshing = true;
                presenter.loadProducts();
            }
        });

        // Tapping the points area opens the point center route.
        rl_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.navigateRoute("/app/pointCenter");
            }
        });
    }

    @OnClick({R.id.iv_mine_buy,R.id.tv_paimai})
    public void handleClick(View v){
        // Both ids fall through to the same navigation.
        switch (v.getId()){
            case R.id.iv_mine_buy:
            case R.id.tv_paimai:

                // The buying screen receives "index" as the string "0", not as an int extra.
                ARouter.getInstance().build("/app/minebuying")
                        .withString("index","0").navigation();
                break;
        }
    }


    /**
     * 加载用户积分
     */
    private void loadUserIntegral() {
        if (pointsApi == null) {
            pointsApi = RetrofitClient.getInstance().create(UserApi.class);
        }
        if (user == null) {
            user = BaseApplication.getCurrentUser();
        }

        // Logged-out users start no request, so integralRequest stays null and tv_points keeps its
        // layout text.
        if (!user.isLogin()) {
            return;
        }

        // Replies are moved to the main thread because setText must run on the UI thread. Only
        // code 0 with non-null data changes the text; for example, an integral of 150 shows
        // "150积分". Errors go to an empty handler, so the text stays as it was.
        integralRequest = pointsApi.loadCommissionStatistics().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (result.code == 0) {
                        if (result.data != null) {
                            CommissionStatistics cs = (CommissionStatistics) result.data;
                            tv_points.setText(cs.getIntegral() + "积分");
                        }
                    }

                }, throwable -> {

                }
        );
    }

    private void initRecyclerViews() {
        productAdapter = new PointProductGroupAdapter(getContext(), products);
        // This layout manager reports that it cannot scroll vertically, so the list does not
        // scroll on its own and the enclosing ObservableScrollView handles scrolling.
        reclcleview.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        reclcleview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        reclcleview.setAdapter(productAdapter);
        // Group headers from PointProductGroupAdapter stick to the top of the StickyHeaderLayout
        // while their group is on screen.
        stickyHeaderLayout.setSticky(true);

        reclcleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Checks whether the top partly visible row is a group header and uses dy to
                    // tell the scroll direction; the result only goes to the log.
                    int firstDisplayItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (productAdapter.getItemViewType(firstDisplayItemPosition) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                        Log.d("TTTTTT", "头部是否可见");
                        if (dy < 0) {
                            Log.d("TTTTTT", "头部不可见");
                        } else {
                            Log.d("TTTTTT", "头部可见");
                        }

                    }
                }
            }
        });


        scrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScroll(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                //判断RecyclerView是否可见
                RecyclerView.LayoutManager layoutManager = reclcleview.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    // Unlike the listener above, this uses the first fully visible row and the
                    // outer view's y offset; it also only writes to the log.
                    int firstDisplayItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    int isGroupHead = productAdapter.getItemViewType(firstDisplayItemPosition);
                    Log.d("TTTTTT", "sss头部是否可见" + y);
                    Log.d("TTTTTT", "sss头部是否可见" + firstDisplayItemPosition);
                    if (isGroupHead == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                        Log.d("TTTTTT", "sss头部是否可见HHH" + y);
                        if (y < 0) {
                            Log.d("TTTTTT", "sss头部不可见");
                        } else {
                            Log.d("TTTTTT", "ss头部可见");
                        }

                    }
                }

            }
        });
    }


    @Override
    public void showBanners(List<HomeBannerBean.Data> data) {
        if (ListUtil.isEmpty(data)) {
            data.addAll(new ArrayList<HomeBannerBean.Data>());
        }
        if (bannerAdapter != null) {
            bannerAdapter.setDatas(data);
        } else {
            // bannerAdapter is null only on the first call, so it is created once. The pages are
            // set on every call.
            bannerAdapter = new BannerAdapter<>(HomeBannerHolder::new);
        }
        // Each banner page is built from R.layout.home_banner and bound by BannerViewHolder, using
        // the entries of data in order.
        point_banner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerViewHolder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.home_banner;
            }
        }, data);
        point_banner.setPageIndicator(new int[]{R.drawable.page_lovecar_indicator_gray, R.drawable.page_lovecar_indicator_orange});
        // With one banner or none, the dots are hidden and looping is off, but auto-turning every
        // 2000 ms is still started.
        point_banner.setPointViewVisible(data.size() > 1);
        point_banner.startTurning(2000);
        point_banner.setCanLoop(data.size() > 1);
    }


    /**
     * 显示更多服务，每页8个，每行4个
     */
    private void showMoreServices(List<NavService> services) {
        // Splits the services into pages of up to 8. For example, 11 services become pages of 8
        // and 3.
        final List<List<NavService>> pages = ListUtil.splitList(services, 8);
        int h = 0;
        if (!ListUtil.isEmpty(pages)) {
            // Rows are counted from the first page only, rounding up to whole rows of 4. For
            // example, 8 items give 2 rows and 3 items give 1.
            int rows = NumberUtil.divideRoundUp(pages.get(0).size(), 4);
            // Each row gets 85dp plus 20dp in total, so 2 rows give 190dp. With no pages the pager
            // gets a height of 0.
            h = 85 * rows + 20;
        }
        // The pager's height is fixed here in dp, and every page shares that height, including a
        // shorter last page.
        vpMpreService.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(h)));
        vpMpreService.setAdapter(new IndicatorPagerAdapter() {

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                GridViewHolder holder;
                // New page views get a GridViewHolder stored as their tag, and recycled views
                // reuse it instead of calling findViewById again.
                if (null == convertView) {
                    holder = new GridViewHolder();
                    convertView = View.inflate(PointsFragment.this.getContext(),
                            R.layout.item_moreservice_viewpager, null);
                    holder.gridView = (NoScrollGridView) convertView
                            .findViewById(R.id.gv_moreService);
                    convertView.setTag(holder);
                } else {
                    holder = (GridViewHolder) convertView.getTag();
                }
                // Each page is a 4-column grid with a new adapter over that page's sublist, so a
                // recycled view shows the items of its new position.
                holder.gridView.setNumColumns(4);
                holder.gridView.setAdapter(new CommonAdapter<NavService>(PointsFragment.this.getContext(), com.daldario.R.layout.item_moreservice_gridview, pages.get(position)) {
                    @Override
                    protected void convert(RecyclerViewHolder2 helper, NavService item, int position) {
                        // The icon URL is the bucket URL followed by the item's icon path.
                        ImageLoader.loadPlainImage(
                                PointsFragment.this.getContext(),
                                CommonConfig.ossBucketUrl + item.getIconUrl(),
                                helper.getImage(com.daldario.R.id.ivIcon));
                        helper.getText(com.daldario.R.id.tvMoreServiceTitle).setText(
                                item.getTitle());
                        helper.getView(com.daldario.R.id.rl).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a service opens its target URL through
                                // NavigationHelper.openUriSafely.
                                NavigationHelper.openUriSafely(item.getTargetUrl());
                            }
                        });
                    }
                });

                return convertView;
            }

            class GridViewHolder {
                private NoScrollGridView gridView;
            }
        });

        vpMpreService.setIndicatorColors(null);
    }


    @Override
    public void showNavigation(List<NavService> services) {
        showMoreServices(services);
    }

    @Override
    public void showActivities(List<PointActivity.PointActivityBean> activityBeans) {
        List<String> activties = new ArrayList<>();
        for (PointActivity.PointActivityBean activity : activityBeans) {
            // Builds one marquee line per activity. For example, nickname A, price 9.9 and title T
            // give "恭喜 A以 ¥9.9 抢中 T".
            activties.add("恭喜 " + activity.getWinBidderUserNickName() + "以 ¥" + activity.getItemPrice() + " 抢中 " + activity.getItemTitle());
        }
        marqueeView.startWithList(activties);
    }

    @Override
    public void showProducts(List<PointProduct> products) {
        // The refresh indicator is stopped on every product reply, whether it answers the first
        // load or a pull-to-refresh.
        mSmartRefreshLayout.finishRefresh();
        if (refreshing) {
            refreshing = false;
            this.products.clear();
        }
        this.products.addAll(products);
        productAdapter.notifyDataChanged();
    }


    public void attachPresenter(HomeContract.HomePresenter homePresenter) {
        presenter = Preconditions.checkNotNull(homePresenter);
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

    @Override
    public void onError(String message) {
        // Stops the refresh indicator so it does not keep spinning after a failed load. refreshing
        // keeps its value, so the next successful product reply still replaces the list.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners reload on every resume, while navigation and activities load in afterViews.
        presenter.loadBanners();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // integralRequest is null when the user was logged out, because loadUserIntegral then
        // starts no request.
        if (integralRequest != null) {
            integralRequest.dispose();
        }
        super.onDestroy();
    }

    /**
     * Binds one banner page: initView finds the image, and updateUI loads the bucket URL plus the
     * banner's image path and opens its target URL on tap.
     */
    private class BannerViewHolder extends Holder<HomeBannerBean.Data> {
        private ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.iv);
        }

        @Override
        public void updateUI(HomeBannerBean.Data data) {
            ImageLoader.loadFragmentImage(PointsFragment.this, CommonConfig.ossBucketUrl + data.getImageUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.openUriSafely(data.getTargetUrl());
                }
            });
        }


    }


}
