/*
 * Connects a HomeFragment to its inflated layout. The constructor finds eight required views by id
 * in source, each cast to the type of the field it fills, and writes them into the fragment's
 * package-visible fields. unbind sets the same eight fields back to null and drops the target, so
 * it may run only once per binding.
 */
package com.mitenex.qxdlife.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.juao.qxdpro.R;
import com.mitenex.common.widget.HaveIndicatorViewPager;
import com.mitenex.qxdlife.widget.HomeTopSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup goes through findRequiredViewAsType, so the layout must contain all eight
        // ids. The quoted field name labels the failure when a view is missing or of the wrong
        // type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mHomeSearchView = Utils.findRequiredViewAsType(source, R.id.homeSearchView, "field 'mHomeSearchView'", HomeTopSearchView.class);
        target.mRlCitys = Utils.findRequiredViewAsType(source, R.id.rl_locations, "field 'mRlCitys'", RelativeLayout.class);
        target.mRecyclerLocation = Utils.findRequiredViewAsType(source, R.id.recycler_location, "field 'mRecyclerLocation'", RecyclerView.class);
        target.vpMpreService = Utils.findRequiredViewAsType(source, R.id.vpMpreService, "field 'vpMpreService'", HaveIndicatorViewPager.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'convenientBanner'", ConvenientBanner.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSmartRefreshLayout = null;
        target.mTabLayout = null;
        target.mHomeSearchView = null;
        target.mRlCitys = null;
        target.mRecyclerLocation = null;
        target.vpMpreService = null;
        target.convenientBanner = null;
        target.mViewPager = null;

        this.target = null;
    }
}
