/*
 * Soft keyboard helpers for an Activity: they show or hide the input method through
 * InputMethodManager and estimate whether it is visible by comparing the window's visible frame
 * with the decor view height. Hiding needs a focused view, because the window token is taken from
 * it.
 */
package com.mitenex.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * toggleSoftInput flips the current state, so calling this while the keyboard is up hides it.
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden.
        if (inputMethodManager != null && activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(),
                    0);
    }

    public static void hideSoftInputNotAlways(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays on screen.
        if (inputMethodManager != null && activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isKeyboardShown(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        final int previousScreenHeight = decorView.getHeight();
        final Rect visibleDisplayFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        // Example: decor height 1920, visible bottom 1100 and no navigation bar give 1920*2/3 =
        // 1280 > 1100, so the keyboard counts as shown. Adding the nav bar height keeps the bar
        // from being mistaken for the keyboard.
        final int currentScreenHeight = visibleDisplayFrame.bottom + getNavBarHeight(activity);
        // 可见区域底部低于窗口高度的三分之二时认为键盘已弹出
        return previousScreenHeight * 2 / 3 > currentScreenHeight;
    }


    /**
     * 获取虚拟按键的高度
     *
     * @return 虚拟按键高度(单位：像素)
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getNavBarHeight(Activity activity) {
        // The nav bar height is the real display height minus the usable height, e.g. 2340 - 2214
        // = 126, and 0 when the bar takes no space. getRealMetrics needs API 17, hence the
        // TargetApi.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
