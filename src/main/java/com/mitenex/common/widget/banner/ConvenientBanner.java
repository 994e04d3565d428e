/*
 * Places a ViewPager with a row of indicator dots laid over its bottom centre. Pager positions,
 * which repeat while looping, are turned into real item indexes through the adapter before they
 * reach the dots or the outside listener. When looping, the pager starts in the middle of the
 * repeated range so it can be swiped either way. setAdapter and setPageIndicator may be called in
 * either order, because each of them rebuilds the dots.
 */
package com.mitenex.common.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A banner: a ViewPager over a BannerAdapter, looping when asked, with a row of indicator dots
 * that marks the current page. Page listeners receive real item positions.
 */
public class ConvenientBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private BannerAdapter<?> adapter;
    private int[] indicatorIds;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The last real position reported to the listener; -1 means none has been reported yet, so the
     * first selection is always passed on.
     */
    private int lastReal = -1;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        // Turns every pager callback into real positions before it reaches the outside listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                updateIndicator(real);
                // While looping, different pager pages can share a real position; a selection that
                // gives the same real position as the last one is not reported again.
                if (pageChangeListener != null && real != lastReal) {
                    lastReal = real;
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Sets the indicator row's distance from the bottom, in dp. */
    public void setMarginAndPosition(int bottomMarginDp) {
        // Relies on the FrameLayout.LayoutParams given to the dot row in the constructor.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.bottomMargin = dp(bottomMarginDp);
        indicator.setLayoutParams(params);
    }

    public ConvenientBanner setAdapter(BannerAdapter<?> adapter, boolean canLoop) {
        this.adapter = adapter;
        // Looping is set before the adapter is attached, so the pager reads the final page count
        // the first time.
        adapter.setCanLoop(canLoop);
        viewPager.setAdapter(adapter);
        lastReal = -1;
        // A new adapter always starts at real item 0, and lastReal is cleared just before this so
        // that item 0 can be reported again.
        showRealPosition(0);
        buildIndicator();
        return this;
    }

    /** The first drawable marks the other pages, the second the current one. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        buildIndicator();
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    /** Turns looping on or off and stays on the same item. */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (adapter == null) return this;
        int real = getCurrentItem();
        // The page count changes only when the looping state itself flips; for 3 items it goes
        // from 900 to 3 or back. In that case the pager is moved to the same real item inside the
        // new range. Otherwise only the flag is stored.
        if (adapter.isLooping() != (canLoop && adapter.getRealCount() > 1)) {
            adapter.setCanLoop(canLoop);
            showRealPosition(real);
        } else {
            adapter.setCanLoop(canLoop);
        }
        return this;
    }

    /** The real position of the page shown. */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    private void showRealPosition(int real) {
        // For example, with 3 items the start is 3 × 150 = 450. Real item 1 then becomes pager
        // item 451, and 451 % 3 = 1.
        int start = adapter.isLooping() ? adapter.getRealCount() * (BannerAdapter.LOOP_TIMES / 2) : 0;
        viewPager.setCurrentItem(start + real, false);
        updateIndicator(real);
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.toRealPosition(position);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // Dots are made only when there is an adapter and at least two drawables, one for the
        // other pages and one for the current page.
        if (adapter == null || indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < adapter.getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(4), 0, dp(4), 0);
            indicator.addView(dot);
        }
        updateIndicator(getCurrentItem());
    }

    private void updateIndicator(int real) {
        if (indicatorIds == null || indicatorIds.length < 2) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == real ? 1 : 0]);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
