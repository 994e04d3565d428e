/*
 * Builds the "my prizes" screen, where a static list of three tab titles drives both the tab bar
 * and the pager. afterViews first clears the fragments and tabs. Then, for each title, it inflates
 * a custom tab view and creates a child fragment keyed by that title's index. Both lists go to a
 * pager adapter that is created once. The tab bar and pager get listeners in both directions, so
 * swiping and tapping stay in step, and the back arrow closes the activity.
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
import com.juao.qxdpro.R;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.qxdlife.adapter.FragmentTabPagerAdapter;
import com.mitenex.qxdlife.fragment.MinePrizeChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品
 */
@Route(path = "/app/mineprize")
public class MinePrizeActivity extends DelayLoadActivity {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_header_title) TextView tv_header_title;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(com.daldario.R.id.viewPager) ViewPager mViewPager;
    FragmentTabPagerAdapter pagerAdapter;
    /**
     * Shared by every instance and filled once by the static block; its order fixes the tab order
     * and the index each fragment receives.
     */
    private static List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    static {
        tabTitles.add("全部");
        tabTitles.add("待支付/待领取");
        tabTitles.add("物流");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_prize;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void afterViews() {
        tv_header_title.setText(getResources().getString(R.string.mine_prize));
        // Clearing first keeps one tab and one fragment per title if afterViews runs again;
        // without it the counts would grow to 6, 9 and so on.
        fragments.clear();
        mTabLayout.removeAllTabs();
        {
            for (int i = 0; i < tabTitles.size(); i++) {
                //设置Tab的文字控件
                TabLayout.Tab tab = mTabLayout.newTab();
                RelativeLayout root = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.prize_tab_view, mTabLayout, false);
                TextView textView = root.findViewById(R.id.tv_tab_title);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                // The tab bar's colors (color_963DFE selected, color_666666 otherwise) follow the
                // selection.
                textView.setTextColor(mTabLayout.getTabTextColors());
                textView.setText(tabTitles.get(i));
                // getRootView on the detached text view walks up to the inflated RelativeLayout,
                // so the whole layout becomes the tab's view.
                tab.setCustomView(textView.getRootView());
                mTabLayout.addTab(tab);//把tab添加

                // Each fragment gets its position as a string ("0", "1" or "2") plus its title.
                MinePrizeChildFragment minePrizeChildFragment = MinePrizeChildFragment.newInstance(i+"",tabTitles.get(i));
                fragments.add(minePrizeChildFragment);
            }
        }
        // The adapter is built only on the first run and reused afterwards.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTabPagerAdapter(fragments, tabTitles, getSupportFragmentManager(), mContext);
        }
        // The limit equals the tab count (3), so every page stays alive when switching tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(true);
            }
        });
    }

    private void goBack(boolean animate) {
        finish();
    }
}
