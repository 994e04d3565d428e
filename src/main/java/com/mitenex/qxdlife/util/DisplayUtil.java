/*
 * Converts dp to pixels with the application's display density, adding 0.5 before truncation. For
 * example, 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
 */
package com.mitenex.qxdlife.util;

import android.content.Context;

import com.mitenex.common.BaseApplication;

/**
 * 屏幕相关的工具类
 */

public class DisplayUtil {
    /**
     * 根据dp 返回对应的px值
     */
    public static int dipToPx(int dip) {
        float scale = getContext()
                .getResources()
                .getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }
}
