/*
 * Drives the home screen through a HomeContract presenter. afterViews creates the presenter and
 * sets the click and refresh listeners. It then picks the city from the last valid location or a
 * fixed default and asks the presenter for home data and the city list. The presenter answers
 * through the show callbacks: banners fill the rotating banner, nav services become paged
 * five-column grids, categories become tabs each backed by a WaterFallFragment, and locations feed
 * the city picker. Choosing a city in the picker updates currentCity and areaCode and passes the
 * new area to every category page.
 */
package com.mitenex.qxdlife.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.adapter.CommonAdapter;
import com.mitenex.common.adapter.RecyclerViewHolder2;
import com.mitenex.common.adapter.IndicatorPagerAdapter;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.image.ImageLoader;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.NumberUtil;
import com.mitenex.common.widget.HaveIndicatorViewPager;
import com.mitenex.common.widget.NoScrollGridView;
import com.mitenex.common.widget.banner.BannerAdapter;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.AppContext;
import com.mitenex.qxdlife.adapter.HomeFragmentAdapter;
import com.mitenex.qxdlife.adapter.HomeStringBannerHolder;
import com.mitenex.qxdlife.adapter.LocationAdapter;
import com.mitenex.qxdlife.activity.SearchActivity;
import com.mitenex.qxdlife.home.HomeContract;
import com.mitenex.qxdlife.home.HomePresenter;
import com.mitenex.qxdlife.util.DisplayUtil;
import com.mitenex.qxdlife.model.CityBean;
import com.mitenex.qxdlife.model.HomeBannerBean;
import com.mitenex.qxdlife.model.HomeCategory;
import com.mitenex.qxdlife.model.LocationBean;
import com.mitenex.qxdlife.model.NavService;
import com.mitenex.qxdlife.widget.HomeTopSearchView;
import com.mitenex.qxdlife.widget.ThrottleClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Home FM
 */
public class HomeFragment extends BaseCacheFragment implements HomeContract.View {
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.homeSearchView)
  HomeTopSearchView mHomeSearchView;
  @BindView(R.id.rl_locations)
  RelativeLayout mRlCitys;
  @BindView(R.id.recycler_location)
  RecyclerView mRecyclerLocation;
  @BindView(R.id.vpMpreService)
  HaveIndicatorViewPager vpMpreService;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  /**
   * Set in afterViews and replaceable through showData; every load in this fragment goes through
   * it, so it must exist before locateCity or a refresh runs.
   */
  private HomeContract.Presenter presenter;
  @BindView(R.id.home_banner)
  ConvenientBanner convenientBanner;
  private BannerAdapter bannerAdapter;
  /**
   * Null until the first showLocations call; the city picker does nothing while it is null or
   * empty.
   */
  private List<LocationBean> locations;
  private LocationAdapter locationAdapter;
  /**
   * fragments is rebuilt by each setupCategories call and holds only WaterFallFragment instances,
   * which the city picker relies on when it casts them.
   */
  HomeFragmentAdapter pagerAdapter;
  List<Fragment> fragments;
  /**
   * Name shown in the search view, set from the location, the picker or showCity; it is also
   * handed to the picker adapter as the selected entry when that adapter is first built.
   */
  private String currentCity = "";
  /**
   * Area id given to each WaterFallFragment; it stays empty until showCity or a picker choice sets
   * it, so tabs built before then get an empty area.
   */
  private String areaCode = "";

  @Override public void afterViews() {
    // The presenter is created first because the listeners and locateCity both call it.
    presenter = new HomePresenter(this);
    ARouter.getInstance().inject(this);
    initVariables();
    setupListeners();
    locateCity();
  }

  private void locateCity() {
    // Uses the location the manager already holds instead of starting a new request.
    AMapLocation location = LocationManager2.getInstance().getLocation();
    if (LocationManager2.isLocationValid(location)) {
      currentCity = location.getCity() + "";
      mHomeSearchView.setLocation(currentCity);
    } else {
      // Without a valid location, a fixed default city name is used for both the field and the
      // label.
      currentCity = "上海";
      mHomeSearchView.setLocation("上海");
    }
    // Home data and the city list are requested separately, and each result comes back through its
    // own show callback.
    presenter.loadHomeData();
    presenter.loadCity();
  }

  // 初始化Tab
  private void setupCategories(List<HomeCategory> list) {
    // Clearing old listeners and tabs first lets this run again on every refresh without stacking
    // duplicate listeners or tabs.
    fragments = new ArrayList<>();
    mTabLayout.clearOnTabSelectedListeners();
    mViewPager.clearOnPageChangeListeners();
    mTabLayout.removeAllTabs();
    for (int i = 0; i < list.size(); i++) {
      // Create tab
      TabLayout.Tab tab = mTabLayout.newTab();
      // Inflated without attaching, so tvTitle.getRootView() below returns this RelativeLayout.
      // The whole layout, including the view_bottom that updateTabStyle looks up, becomes the
      // tab's custom view.
      RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(mContext)
          .inflate(R.layout.home_tab_view, mTabLayout, false);
      TextView tvTitle = tabView.findViewById(R.id.tv_tab_title);
      // The first tab starts at 20 sp and the others at 15 sp, matching getTabTextSize.
      tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? getTabTextSize(true) : getTabTextSize(false));
      HomeCategory category = list.get(i);
      tvTitle.setText(category.getTitle());
      tab.setCustomView(tvTitle.getRootView());
      mTabLayout.addTab(tab);
      // Each page is built with the areaCode current at this moment; later area changes reach the
      // pages only through setArea.
      WaterFallFragment fragment =
          WaterFallFragment.newInstance(category.getCategoryId(), category.getTitle(), areaCode);
      fragments.add(fragment);
    }
    pagerAdapter = new HomeFragmentAdapter(fragments, list, getActivity().getSupportFragmentManager(), mContext);
    // A limit equal to the tab count keeps every category page in place instead of recreating
    // pages that scroll off screen.
    mViewPager.setOffscreenPageLimit(list.size());
    mViewPager.setAdapter(pagerAdapter);
    // list must hold at least one category, since tab 0 is selected here. The tab is styled by
    // hand because the selection listener is only added below, so this select() does not reach it.
    TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
    tabAt.select();
    updateTabStyle(tabAt, true);
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        updateTabStyle(tab, true);
        mViewPager.setCurrentItem(tab.getPosition());
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
        updateTabStyle(tab, false);
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Selecting the tab re-enters onTabSelected, which restyles it and sets the pager to the
      // page it already shows.
      @Override public void onPageSelected(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
          tab.select();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void setupListeners() {
    mHomeSearchView.setTopClickListener(new HomeTopSearchView.OnTopClickListener() {
      @Override public void onSearchClick() {
        start(SearchActivity.class);
      }

      @Override public void onLocationClick() {
        showCityList();
      }
    });
    // Tapping the open city panel itself closes it; ThrottleClickListener limits how often the tap
    // is handled.
    mRlCitys.setOnClickListener(new ThrottleClickListener("主页搜索") {
      @Override public void onThrottledClick(View v) {
        toggleCityList();
      }
    });

    // Pull-to-refresh reloads only home data, not the city list. onMerge or onError ends the refresh.
    mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadHomeData();
      }
    });
  }

  public void toggleCityList() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, and the search view's
    // arrow then mirrors the new state.
    mRlCitys.setVisibility(mRlCitys.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    mHomeSearchView.setArrowOpen(mRlCitys.getVisibility() == View.VISIBLE);
  }

  private void showCityList() {
    // Does nothing until showLocations has supplied at least one city.
    if (locations == null || locations.size() == 0) return;
    // The adapter, a four-column grid and the selection listener are set up only on the first
    // open; later calls only toggle the panel.
    if (locationAdapter == null) {
      locationAdapter = new LocationAdapter(mContext, locations, currentCity);
      StaggeredGridLayoutManager glm = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
      mRecyclerLocation.setLayoutManager(glm);
      mRecyclerLocation.setAdapter(locationAdapter);
      locationAdapter.setOnLocationSelectListener(new LocationAdapter.LocationSelectListener() {
        @Override public void onLocationSelected(View v, LocationBean location) {
          currentCity = location.getName();
          mHomeSearchView.setLocation(currentCity);
          // The picker marks its entry by name, so setSelectedName plus a full refresh moves the
          // mark to the chosen city.
          locationAdapter.setSelectedName(currentCity);
          locationAdapter.notifyDataSetChanged();
          // Every existing category page gets the new area in place instead of the tabs being
          // rebuilt.
          areaCode = location.getId();
          if (fragments != null) {
            for (Fragment fragment : fragments) {
              ((WaterFallFragment) fragment).setArea(areaCode);
            }
          }
          // Choosing a city also closes the panel.
          toggleCityList();
        }
      });
    }
    toggleCityList();
  }

  // 更新选中tab的样式
  public void updateTabStyle(TabLayout.Tab tab, boolean selected) {
    // Both views come from the layout set as custom view in setupCategories, so this works only on
    // tabs built there.
    TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
    View viewBottom = tab.getCustomView().findViewById(R.id.view_bottom);
    viewBottom.setVisibility(selected ? View.VISIBLE : View.GONE);
    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTabTextSize(selected));
  }

  @Override public void showBanners(List<HomeBannerBean.Data> list) {
    if (ListUtil.isEmpty(list)) {
      List<HomeBannerBean.Data> datas = list;
      List<HomeBannerBean.Data> temps = new ArrayList<HomeBannerBean.Data>();
      datas.addAll(temps);
    }
    if (bannerAdapter != null) {
      bannerAdapter.setDatas(list);
    } else {
      bannerAdapter = new BannerAdapter<>(() -> new HomeStringBannerHolder());
    }
    // Pages are set again with the given list on every call, each one inflated from
    // home_stringbanner and bound by a BannerHolder.
    convenientBanner.setPages(new CBViewHolderCreator() {
      @Override public BannerHolder createHolder(View itemView) {
        return new BannerHolder(itemView);
      }

      @Override public int getLayoutId() {
        return R.layout.home_stringbanner;
      }
    }, list);

    convenientBanner.setPageIndicator(new int[] {
        R.drawable.page_lovecar_indicator_gray, R.drawable.page_lovecar_indicator_orange
    });
    // Dots and looping are on only with more than one banner, so a single banner shows no dots and
    // does not loop; pages turn every 2000 ms.
    convenientBanner.setPointViewVisible(list.size() > 1);
    convenientBanner.startTurning(2000);
    convenientBanner.setCanLoop(list.size() > 1);
  }

  //轮播图的Holder类
  private class BannerHolder extends Holder<HomeBannerBean.Data> {
    private ImageView imageView;

    public BannerHolder(View itemView) {
      super(itemView);
    }

    @Override protected void initView(View itemView) {
      imageView = itemView.findViewById(R.id.iv);
    }

    /**
     * The image path from the data is appended to CommonConfig.ossBucketUrl. The click listener is
     * set on every update so a tap opens the target URL of the banner bound at that moment.
     */
    @Override public void updateUI(HomeBannerBean.Data data) {
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      ImageLoader.loadPlainImage(AppContext.getInstance(),
          CommonConfig.ossBucketUrl + data.getImageUrl(), imageView);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          NavigationHelper.open(data.getTargetUrl());
        }
      });
    }
  }

  private void setupMoreServices(List<NavService> serviceList) {
    // Each pager page shows one group from splitList(serviceList, 10) in a five-column grid.
    final List<List<NavService>> serviceGroups = ListUtil.splitList(serviceList, 10);
    if (!ListUtil.isEmpty(serviceGroups)) {
      // The height comes from the first group only: rows = divideRoundUp(size, 5), height = rows *
      // 85 + 20 dp. A first group of 10 gives 2 * 85 + 20 = 190 dp, a group of 3 gives 105 dp, and
      // all pages share it.
      vpMpreService.setLayoutParams(
          new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(
              NumberUtil.divideRoundUp(serviceGroups.get(0).size(), 5) * 85
                  + 20)));
    } else {
      // With no groups, the pager collapses to a height of 0.
      vpMpreService.setLayoutParams(
          new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(0)));
    }
    vpMpreService.setAdapter(new IndicatorPagerAdapter() {

      @Override public int getCount() {
        return serviceGroups.size();
      }

      @Override public View getView(int position, View convertView, ViewGroup container) {
        View view;
        GridHolder grid_holder;
        // A page view passed back in is reused, with its grid kept in the view's tag, so inflation
        // and lookup happen only for new views.
        if (convertView == null) {
          grid_holder = new GridHolder();
          view = View.inflate(HomeFragment.this.getContext(), R.layout.item_moreservice_viewpager, null);
          grid_holder.gridView = view.findViewById(R.id.gv_moreService);
          view.setTag(grid_holder);
        } else {
          view = convertView;
          grid_holder = (GridHolder) view.getTag();
        }
        // A fresh CommonAdapter is set over this position's group on every call, so a reused view
        // shows the right services.
        grid_holder.gridView.setNumColumns(5);
        grid_holder.gridView
            .setAdapter(new CommonAdapter<NavService>(HomeFragment.this.getContext(),
                com.daldario.R.layout.item_moreservice_gridview,
                serviceGroups.get(position)) {
              @Override
              protected void convert(RecyclerViewHolder2 holder, final NavService navService,
                  int position) {
                // The icon path is appended to CommonConfig.ossBucketUrl, the same way banner
                // image paths are built.
                ImageLoader.loadPlainImage(HomeFragment.this.getContext(),
                    CommonConfig.ossBucketUrl + navService.getIconUrl(),
                    holder.getImage(com.daldario.R.id.ivIcon));
                holder.getText(com.daldario.R.id.tvMoreServiceTitle).setText(navService.getTitle());
                // The listener sits on the rl container, so a tap anywhere in the cell opens the
                // service's target URL.
                holder.getView(com.daldario.R.id.rl).setOnClickListener(new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    NavigationHelper.open(navService.getTargetUrl());
                  }
                });
              }
            });
        return view;
      }

      class GridHolder {
        private NoScrollGridView gridView;
      }
    });
    vpMpreService.setIndicatorColors(null);
  }

  @Override public void showNavServices(List<NavService> navServices) {
    setupMoreServices(navServices);
  }

  @Override public void showHomeCategories(List<HomeCategory> list) {
    setupCategories(list);
  }

  @Override public void showLocations(List<LocationBean> list) {
    // The list object is created once and then cleared and refilled, so the reference handed to
    // the picker adapter is never replaced.
    if (locations == null) locations = new ArrayList<LocationBean>();
    locations.clear();
    locations.addAll(list);
  }

  @Override public void showCity(CityBean cityBean) {
    // Only stores the values: areaCode is read when categories build their pages, and currentCity
    // when the picker adapter is first created.
    areaCode = cityBean.getAreaCode();
    currentCity = cityBean.getCity();
    Log.e("onCity", currentCity);
  }

  @Override public void onMerge() {
    mSmartRefreshLayout.finishRefresh();
  }

  @Override public void showData(HomeContract.Presenter presenter) {
    // Replaces the presenter and rejects null through Preconditions.checkNotNull.
    this.presenter = Preconditions.checkNotNull(presenter);
  }

  @Override public void addSubscription(Disposable... disposables) {
    addDisposable(disposables);
  }

  private void initVariables() {
  }

  public int getTabTextSize(boolean selected) {
    // Sizes in sp, 20 for the selected tab and 15 otherwise; used both when tabs are built and
    // when the selection changes.
    return selected ? 20 : 15;
  }

  @Override public void showLoading() {
    showProgressDialog();
  }

  @Override public void hideLoading() {
    dismissProgressDialog();
  }

  @Override public void onError(String msg) {
    // Besides the toast, it stops any running pull-to-refresh so the indicator does not hang on a
    // failed load.
    ToastUtils.showToast(msg);
    mSmartRefreshLayout.finishRefresh();
  }

  @Override public int getLayoutId() {
    return R.layout.fm_home;
  }
}
