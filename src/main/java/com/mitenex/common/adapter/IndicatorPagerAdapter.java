/*
 * Lets a ViewPager reuse one page view. destroyItem keeps the view it removes, and the next
 * instantiateItem passes that view to getView as convertView. instantiateItem then drops the
 * reference, so the same view is never handed out twice.
 */
package com.mitenex.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that builds its pages through getView(position, convertView, container), handing
 * back the page last removed for reuse.
 */
public abstract class IndicatorPagerAdapter extends PagerAdapter {

    private View recycled;

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycled, container);
        recycled = null;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled = view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }
}
