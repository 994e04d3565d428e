/*
 * Defers loading until the view exists and the pager hint says visible. onLazyLoad runs from
 * whichever of onActivityCreated or setUserVisibleHint(true) comes second, and again on each later
 * visible hint while the view exists.
 */
package com.mitenex.common.fragment;

import android.os.Bundle;

public abstract class DelayLoadFragment extends BaseFragment {

    protected boolean isVisible;

    protected boolean viewCreated;

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
        if (this.isVisible) {
            if (viewCreated) {
                onLazyLoad();
            }
        } else {
            onInvisible();
        }
    }

    protected abstract void onLazyLoad();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        if (isVisible) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Reset first so that hints arriving before the next view is created do not trigger
        // loading.
        viewCreated = false;
        super.onDestroyView();
    }

    protected void onInvisible() {
    }
}
