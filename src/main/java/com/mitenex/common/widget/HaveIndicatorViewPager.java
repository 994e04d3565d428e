/*
 * Wraps a pager inflated from a layout, together with a row of dot images that follows the
 * selected page. setAdapter must come before setIndicatorColors. setIndicatorColors builds one dot
 * per page and registers this view as the page-change listener, and onPageSelected then repaints
 * the dots. With no adapter or fewer than two pages, no dots and no listener are set up.
 */
package com.mitenex.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitenex.common.AppResources;

import java.util.ArrayList;

/**
 * 原点指示器
 */
public class HaveIndicatorViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    private PagerAdapter adapter;
    private NotConflictViewPager viewPager;
    private LinearLayout indicatorContainer;
    private ArrayList<ImageView> indicators = new ArrayList<>();

    /**
     * Two drawable resources: index 0 for unselected dots and index 1 for the selected one. A
     * caller's array is read at both indexes, so it needs at least two entries.
     */
    private int[] indicatorColors;

    public HaveIndicatorViewPager(Context context) {
        this(context, null, 0);
    }

    public HaveIndicatorViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaveIndicatorViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.have_indicator_viewpager, this, true);

        viewPager = view.findViewById(AppResources.IdRes.viewPager);
        indicatorContainer = view.findViewById(AppResources.IdRes.loPageTurningPoint);
    }

    public HaveIndicatorViewPager setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewGroup getIndicator() {
        return indicatorContainer;
    }

    public HaveIndicatorViewPager setIndicatorColors(int[] colors) {
        // Returns before touching colours, dots or listener. Otherwise the dot count is taken from
        // the adapter at this moment.
        if (adapter == null || adapter.getCount() <= 1) {
            return this;
        }

        if (colors == null || colors.length == 0) {
            indicatorColors = new int[]{
                    AppResources.ColorRes.pager_indicator_gray,
                    AppResources.ColorRes.pager_indicator_orange
            };
        } else {
            indicatorColors = colors;
        }

        // Clearing first lets the method be called again without duplicating dots.
        indicatorContainer.removeAllViews();
        indicators.clear();

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            // Padding is in raw pixels, not dp.
            iv.setPadding(5, 0, 5, 0);

            if (i == 0) {
                iv.setImageResource(indicatorColors[1]); //默认第一个指示器为選中状态.
            } else {
                iv.setImageResource(indicatorColors[0]);
            }

            indicators.add(iv);
            indicatorContainer.addView(iv);
        }

        // setOnPageChangeListener replaces any listener previously set this way on the pager.
        viewPager.setOnPageChangeListener(this);
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: with 3 dots and position 1, dot 1 gets index 1 and dots 0 and 2 get index 0.
        int count = indicators.size();
        for (int i = 0; i < count; i++) {
            indicators.get(position).setImageResource(indicatorColors[1]);
            if (position != i) {
                indicators.get(i).setImageResource(indicatorColors[0]);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
