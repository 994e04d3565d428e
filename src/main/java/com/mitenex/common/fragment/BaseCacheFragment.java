package com.mitenex.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * BaseFragment that keeps its view: when the view is created again (a tab switch detaches and
 * attaches the fragment), the first view is handed back with its state, and afterViews runs only
 * for the first one.
 */
public abstract class BaseCacheFragment extends BaseFragment {

    private View cachedView;
    private boolean viewReused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewReused = cachedView != null;
        if (!viewReused) {
            cachedView = super.onCreateView(inflater, container, savedInstanceState);
            return cachedView;
        }
        // The kept view still sits in the container it was shown in last time.
        ViewGroup parent = (ViewGroup) cachedView.getParent();
        if (parent != null) {
            parent.removeView(cachedView);
        }
        // onDestroyView unbound the views; bind the same ones again.
        rootView = cachedView;
        ButterKnife.bind(this, cachedView);
        return cachedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!viewReused) {
            super.onViewCreated(view, savedInstanceState);
        }
    }
}
