/*
 * Shows four tabs over a ViewPager of MineBuyingChildFragment pages, one for each entry of
 * tabTitles, each tab using a custom view. afterViews creates each tab and its fragment in the
 * same loop step, so tab i and page i always match. It then attaches the adapter, links the pager
 * and the tabs in both directions, and moves to the page named by tabIndex.
 */
package com.mitenex.qxdlife.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.qxdlife.adapter.FragmentTabPagerAdapter;
import com.mitenex.qxdlife.fragment.MineBuyingChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *我的抽奖】【正在抢、已抢中、未抢中】
 */
@Route(path = "/app/minebuying")
public class MineBuyingActivity extends DelayLoadActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(com.daldario.R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_header_title)
    TextView tv_header_title;

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Static and filled once by the static block, so it always holds these four titles in this
     * order; a tab's position is its index in this list.
     */
    private static List<String> tabTitles = new ArrayList<>();
    static {
        tabTitles.add("全部");
        tabTitles.add("正在抢");
        tabTitles.add("已抢中");
        tabTitles.add("未抢中");
    }

    /**
     * Index of the tab to open, as a decimal string; "2" opens 已抢中. A null value, or anything
     * other than "0" to "3", leaves the first tab and page selected.
     */
    String tabIndex;

    FragmentTabPagerAdapter pagerAdapter;

    @Override
    protected void afterViews() {
        // Injection runs first so that tabIndex is set before the loop below compares against it.
        ARouter.getInstance().inject(this);
        tv_header_title.setText(getResources().getString(R.string.mine_buying));

        // Clearing both first keeps tabs and fragments at four each if afterViews runs again.
        fragments.clear();
        mTabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.prize_tab_view, mTabLayout, false);
            TextView tv_tab_title = view.findViewById(R.id.tv_tab_title);
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The tab bar's colors (color_963DFE selected, color_666666 otherwise) follow the
            // selection.
            tv_tab_title.setTextColor(mTabLayout.getTabTextColors());
            tv_tab_title.setText(tabTitles.get(i));
            // The view was inflated without being attached to mTabLayout, so getRootView returns
            // the inflated RelativeLayout, and the whole tab layout becomes the custom view.
            tab.setCustomView(tv_tab_title.getRootView());
            mTabLayout.addTab(tab);

            // Each fragment receives its index as a string and its title.
            MineBuyingChildFragment fragment = MineBuyingChildFragment.newInstance(i + "", tabTitles.get(i));
            fragments.add(fragment);

            if ((i + "").equals(tabIndex)) {
                tab.select();
            }
        }

        // The adapter is created only once and keeps the fragments list filled above.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTabPagerAdapter(fragments, tabTitles, getSupportFragmentManager(), mContext);
        }

        // A limit equal to the tab count keeps all four pages alive once they have been created.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(pagerAdapter);
        // Together these two listeners keep the current page and the selected tab in step
        // whichever one changes first.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // The pager is moved to the page of the tab chosen by tabIndex.
        for (int i = 0; i < tabTitles.size(); i++) {
            if ((i + "").equals(tabIndex)) {
                mViewPager.setCurrentItem(i);
            }
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(true);
            }
        });
    }

    /**
     * Finishes the activity, whatever the value of isSave.
     */
    private void closeActivity(boolean isSave) {
        finish();
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_buying;
    }
}
