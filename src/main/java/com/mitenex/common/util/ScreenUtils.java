/*
 * Display metrics, window-flag helpers and click debouncing. Screen size and status bar height are
 * read once and cached in static fields, where 0 means not yet read. density is read when the
 * class loads, so BaseApplication's instance must exist before first use. The click checks share
 * one timestamp per kind across the whole app.
 */
package com.mitenex.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mitenex.common.AppResources;
import com.mitenex.common.BaseApplication;

public final class ScreenUtils {

    private static int statusBarHeightCache = 0;
    private static int screenHeight = 0;
    private static int screenWidth = 0;

    public static float density = 1;

    static {
        density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            // Once cached, the value is returned for any later context, so a later change of
            // screen size is not reflected.
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    /**
     * 取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeightCache == 0) {
            // Prefers the platform's status_bar_height dimension and falls back to the app's own
            // resource when the platform one cannot be found.
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeightCache = context.getResources().getDimensionPixelSize(identifier);
            } else {
                statusBarHeightCache = context.getResources().getDimensionPixelOffset(AppResources.DimenRes.status_bar_height);
            }
        }
        return statusBarHeightCache;
    }

    /**
     * 取底部虚拟键盘高度
     *
     * @param context 上下文
     * @return 底部虚拟键盘高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resourceId);
    }

    public static boolean isFullScreen(Activity activity) {
        // True only if FLAG_FULLSCREEN is set in the window's attributes; system UI visibility
        // flags are not considered.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasTranslucentStatusFlag(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static boolean isContentFitsSystemWindows(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Reads the first child of the content frame, so setContentView must have run first.
            ViewGroup contentFrameLayout = activity.findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            return parentView.getFitsSystemWindows();
        }
        return false;
    }

    private static long lastClickTime;
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        // A click counts as rapid when it comes 1 to 599 ms after the last accepted click, and
        // rapid clicks do not move the timestamp. Example: after a click accepted at 1000, taps at
        // 1400 and 1700 give deltas 400 (rapid) and 700 (accepted, new mark 1700). A delta of zero
        // or less is accepted.
        if (0 < delta && delta < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static long lastLongClickTime;
    public static boolean isRapidLongClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastLongClickTime;
        // Same scheme with a 3000 ms window and its own timestamp, so long clicks do not affect
        // normal clicks.
        if (0 < delta && delta < 3000) {
            return true;
        }
        lastLongClickTime = time;
        return false;
    }
}
