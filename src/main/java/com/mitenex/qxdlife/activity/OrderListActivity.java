/*
 * Shows orders in five tabs, each an OrderChildFragment created with a status code ("0", "1", "2",
 * "9", "7") and its title, in a ViewPager linked to the TabLayout. An "index" extra, set by start,
 * picks the tab to open. Two title toggles restyle themselves and tell every fragment through
 * onChange whether the first title is active. titles, fragments and adapter are built once and
 * reused if afterViews runs again.
 */
package com.mitenex.qxdlife.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.qxdlife.adapter.FragmentTabPagerAdapter;
import com.mitenex.qxdlife.fragment.OrderChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

@Route(path = "/app/orderlist")
public class OrderListActivity extends DelayLoadActivity {

    private List<String> titles;

    private Drawable selectedBackground;
    private Drawable normalBackground;
    private int selectedColor;
    private int normalColor;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_1)
    TextView mTitle1;
    @BindView(R.id.tv_title_2)
    TextView mTitle2;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    FragmentTabPagerAdapter adapter;

    /**
     * Kept in the same order as titles; every entry is an OrderChildFragment, which
     * notifyFragments relies on when it casts.
     */
    List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void afterViews() {
        Intent intent = getIntent();
        // Tab position as a string, e.g. "3" for 物流订单; it is null when the extra is absent.
        String index = intent.getStringExtra("index");

        selectedBackground = getResources().getDrawable(R.drawable.shape_toolbar_radius_15_bg);
        normalBackground = getResources().getDrawable(R.drawable.shape_transparent_radius_15_bg);
        selectedColor = getResources().getColor(R.color.main_white);
        normalColor = getResources().getColor(R.color.color_999999);
        if (titles == null) {
            titles = new ArrayList<>();
            titles.add("全部");
            titles.add("待使用");
            titles.add("已使用");
            titles.add("物流订单");
            titles.add("已取消");
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
            OrderChildFragment orderChildFragment0 = OrderChildFragment.newInstance("0", true, titles.get(0));
            OrderChildFragment orderChildFragment1 = OrderChildFragment.newInstance("1", true, titles.get(1));
            OrderChildFragment orderChildFragment2 = OrderChildFragment.newInstance("2", true, titles.get(2));
            // Status codes do not match tab positions: the fourth and fifth tabs use "9" and "7".
            OrderChildFragment orderChildFragment3 = OrderChildFragment.newInstance("9", true, titles.get(3));
            OrderChildFragment orderChildFragment4 = OrderChildFragment.newInstance("7", true, titles.get(4));
            fragments.add(orderChildFragment0);
            fragments.add(orderChildFragment1);
            fragments.add(orderChildFragment2);
            fragments.add(orderChildFragment3);
            fragments.add(orderChildFragment4);
        }
        if (adapter == null) {
            adapter = new FragmentTabPagerAdapter(fragments, titles, getSupportFragmentManager(), mContext);
        }
        // A limit equal to the tab count (5) keeps every tab's fragment alive, so switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            TextView tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(getResources().getColor(R.color.color_333333));
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i));
            // The TextView is not attached to any parent, so getRootView returns the TextView
            // itself.
            tabAt.setCustomView(tv.getRootView());
            // Positions are compared as strings, so "2" selects 已使用; null or an unknown value
            // leaves the selection made by setupWithViewPager.
            if ((i + "").equals(index)) {
                tabAt.select();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_1, R.id.tv_title_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBack(true);
                break;
            case R.id.tv_title_1:
                switchTitle(mTitle1, mTitle2);
                break;
            case R.id.tv_title_2:
                switchTitle(mTitle2, mTitle1);
                break;
        }
    }

    /**
     * viewOne becomes selected and viewTwo normal, and isOrderList is true only when the first
     * title is the selected one.
     */
    private void switchTitle(TextView viewOne, TextView viewTwo) {
        viewOne.setBackground(selectedBackground);
        viewOne.setTextColor(selectedColor);
        viewTwo.setBackground(normalBackground);
        viewTwo.setTextColor(normalColor);

        boolean isOrderList = R.id.tv_title_1 == viewOne.getId();
        notifyFragments(isOrderList);
    }

    private void notifyFragments(boolean isOrderList) {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            OrderChildFragment orderListApprovedFragment = (OrderChildFragment) fragment;
            orderListApprovedFragment.onChange(isOrderList);
        }
    }

    private void onBack(boolean req) {
        finish();
    }


    /**
     * Routes through navigateIfLoggedIn, and the index arrives in afterViews as the "index" extra.
     */
    public static void start(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("index", index);
        NavigationHelper.navigateIfLoggedIn("/app/orderlist", bundle, true);
    }

}
