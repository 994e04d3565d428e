/*
 * Answers questions about the device from the SDK level, Build fields, the screen configuration,
 * and system properties read by reflection on android.os.SystemProperties. Any reflection failure
 * yields an empty string, so the MIUI and display-id checks then return false.
 */
package com.mitenex.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Facts about the device and its ROM (MIUI version from the system property ro.miui.ui.version.name).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    private static String systemProperty(String key) {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection.
            // Throwable is caught because the class or method may be missing or blocked.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private static boolean isMiui(String version) {
        // The match is exact but ignores case: "v8" matches V8, but a value such as V10 matches
        // none of the checks below.
        return version.equalsIgnoreCase(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isMiuiV5() {
        return isMiui("V5");
    }

    public static boolean isMiuiV6() {
        return isMiui("V6");
    }

    public static boolean isMiuiV7() {
        return isMiui("V7");
    }

    public static boolean isMiuiV8() {
        return isMiui("V8");
    }

    public static boolean isMiuiV9() {
        return isMiui("V9");
    }

    /** Below KitKat no status bar icon mode can be set. */
    public static boolean isLightStatusBarUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /** Some ROMs keep a taller status bar (status_bar_height_large). */
    public static boolean usesLargeStatusBar() {
        // Both conditions must hold, in any letter case: the display id contains "flyme" and the
        // model contains "pro".
        return systemProperty("ro.build.display.id").toLowerCase().contains("flyme")
                && Build.MODEL.toLowerCase().contains("pro");
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size bits are masked out of screenLayout. LARGE and XLARGE count as a tablet; SMALL
        // and NORMAL do not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
