/*
 * Hosts the category tabs, one CategoryChildFragment page each, driven by a LocationContract
 * presenter. afterViews registers on EventBus, asks for the categories and asks for the city's
 * areas by the last valid location. showCategories builds the pages and tabs. showAreas passes
 * areas to every page and keeps them, so that setupTabs can hand them on if they came first. Tab
 * taps and page swipes keep each other in step, and a changeIdKey event selects the tab whose
 * page's parentId matches; onDestroy unregisters from EventBus.
 */
package com.mitenex.qxdlife.fragment;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.juao.qxdpro.R;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.adapter.FragmentTabPagerAdapter;
import com.mitenex.qxdlife.location.LocationContract;
import com.mitenex.qxdlife.location.LocationPresenter;
import com.mitenex.qxdlife.model.AreaBean;
import com.mitenex.qxdlife.model.CategoryItemBean;
import com.mitenex.qxdlife.model.EventData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryFragment extends BaseCacheFragment implements LocationContract.View {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    FragmentTabPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    /**
     * Last area list received, kept for pages built after it arrived.
     */
    private List<AreaBean> areas;

    private LocationContract.Presenter presenter;

    @Override
    public void showData(LocationContract.Presenter data) {
        setPresenter((LocationContract.Presenter)data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_category;
    }

    @Override
    public void afterViews() {
        // Registered here and unregistered in onDestroy; onEvent is called only while registered.
        EventBus.getDefault().register(this);
        presenter = new LocationPresenter(this);
        presenter.loadCategories("B3");
        AMapLocation location = LocationManager2.getInstance().getLocation();
        if (LocationManager2.isLocationValid(location)) {
            // Longitude then latitude, both as strings; with no valid location both are empty.
            presenter.loadCityByLocation(""+location.getLongitude(), ""+location.getLatitude());
        } else {
            presenter.loadCityByLocation("", "");
        }


    }

    private void setupTabs(List<CategoryItemBean> categories) {
        List<String> titles = new ArrayList<>();
        // Pages and titles are rebuilt in category order, so tab i, title i and page i always
        // match.
        fragments = new ArrayList<>();
        for (CategoryItemBean category: categories) {
            titles.add(category.getName());
            fragments.add(CategoryChildFragment.newInstance(category.getId(), category.getName()));
        }
        pagerAdapter = new FragmentTabPagerAdapter(fragments, titles, getActivity().getSupportFragmentManager(), mContext);
        // The offscreen limit equals the page count, so every page is kept in the ViewPager, with
        // its list and filters, while the user swipes away.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(pagerAdapter);
        // Hands on areas that arrived before the pages existed.
        if (areas != null) showAreas(areas);
        for (int i=0; i< titles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.category_tab_view, mTabLayout, false);
            // The first tab is styled active because the pager opens on page 0.
            view.setBackground(getTabBackground(i==0));
            view.setTextColor(getTabTextColor(i == 0));
            ((TextView)view).setText(titles.get(i));
            tab.setCustomView(view.getRootView());
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab and pager each select the other. The loop ends because moving to the page
                // already shown fires no page change, and selecting a tab already selected only
                // reaches onTabReselected.
                updateTabStyle(tab, true);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateTabStyle(TabLayout.Tab tab, boolean activated) {
        // Expects the custom view set in setupTabs, which contains tv_tab_title.
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_title);
        textView.setBackground(getTabBackground(activated));
        textView.setTextColor(getTabTextColor(activated));
    }

    public Drawable getTabBackground(boolean activated) {
        return mContext.getResources().getDrawable(activated ? R.drawable.shape_tab_category_white_bg : R.drawable.shape_tab_category_transparent_bg);
    }

    public int getTabTextColor(boolean activated) {
        return mContext.getResources().getColor(activated ? com.daldario.R.color.color_933EFE : com.daldario.R.color.main_white);
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventData data) {
        // EventBus calls this on the posting thread by default, so the tab change is moved to the
        // UI thread.
        getActivity().runOnUiThread(() -> {
            if (TextUtils.equals(data.event, CommonConfig.changeIdKey)) {
                // 修改id为指定的Tab
                String pararm = data.pararm;
                // Ignored when the event has no id or the tabs are not built yet.
                if (TextUtils.isEmpty(pararm) || fragments == null) {
                    return;
                }
                for (int i=0; i< fragments.size(); i++) {
                    // Every matching tab is selected in order, so if several match, the last one
                    // stays selected.
                    if (((CategoryChildFragment)fragments.get(i)).getParentId().equals(pararm)) {
                        mTabLayout.getTabAt(i).select();
                    }
                }

            }
        });

    }

    @Override
    public void showAreas(List<AreaBean> areas) {
        // Areas that arrive before the tabs are built are kept and handed on by setupTabs.
        this.areas = areas;
        // Before the tabs exist the areas are only stored.
        if (fragments != null) {
            for (Fragment fragment: fragments) {
                ((CategoryChildFragment)fragment).populateAreaItems(areas);
            }
        }
    }

    @Override
    public void showCategories(List<CategoryItemBean> categories) {
        setupTabs(categories);
    }

    public void setPresenter(LocationContract.Presenter presenter) {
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
        ToastUtils.showToast(errorInfo);
    }
}
