/*
 * Makes the status bar translucent and paints it by laying a coloured view, as tall as the bar,
 * over the top of the decor view.
 */
package com.mitenex.common.statusbar;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar on KitKat: only a translucent bar exists; a colour is a view placed under it.
 */
class StatusBarKitKat {

    private static final String TAG_STATUS_BAR_VIEW = "status_bar_view";

    static void setLightStatusBarMode(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    static void setStatusBarColor(Activity activity, int color) {
        setLightStatusBarMode(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The view is found by its tag, so repeated calls recolour the same view instead of
        // stacking new ones.
        View bar = decor.findViewWithTag(TAG_STATUS_BAR_VIEW);
        if (bar == null) {
            bar = new View(activity);
            bar.setTag(TAG_STATUS_BAR_VIEW);
            // The height comes from StatusBarUtil so the view covers the bar area.
            decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHeight(activity)));
        }
        bar.setBackgroundColor(color);
    }
}
