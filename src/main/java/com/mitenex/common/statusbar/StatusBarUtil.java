/*
 * Static helpers that switch the status bar to dark icons, paint it white, and measure its height.
 * applyLightStatusBar tries setMiuiLightStatusBar, then setFlymeLightStatusBar (both by
 * reflection), then the API 23 system UI flag. It remembers the first that works in darkModeType,
 * so later calls go straight to that one. applyDarkStatusBar builds on it and paints the bar white
 * only when the icon change succeeded. getStatusBarHeight computes the height once and caches it
 * in a static field.
 */
package com.mitenex.common.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mitenex.common.util.DensityUtil2;
import com.mitenex.common.util.DeviceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * Scale read by the height fallback; -1 means unset, in which case dpToPx is used instead.
     */
    public static float dipScale = -1;
    public static float pxScale = -1;

    /**
     * 设置状态浅色模式
     *
     * @param activity {@link Activity}
     */
    public static void setLightStatusBar(Activity activity) {
        setLightStatusBarMode(activity, true);
    }

    /**
     * 设置浅深模式
     *
     * @param activity    {@link Activity}
     */
    public static void setLightStatusBarMode(Activity activity, boolean darkenColor) {
        // Below KitKat nothing happens; darkenColor only reaches the Lollipop branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            StatusBarLollipop.setLightStatusBarMode(activity, darkenColor);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            StatusBarKitKat.setLightStatusBarMode(activity);
    }

    public static boolean isSupported() {
        // Requires KitKat or later, and excludes devices whose lowercased brand contains
        // "essential".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential");
    }

    // MIUI=1, Flyme=2, Android6.0=3
    private static int darkModeType = 0;

    /**
     * 设置状态栏为深色字体图标
     *
     * @param activity
     */
    public static boolean applyLightStatusBar(Activity activity) {
        if (activity == null) return false;
        if (DeviceUtils.isLightStatusBarUnsupported()) return false;
        // A cached type skips detection; if the cached path later fails, false is returned without
        // trying the others.
        if (darkModeType != 0) {
            return applyLightStatusBarByType(activity, darkModeType);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The MIUI path is tried only on versions isLightStatusBarBrand accepts, then the
            // Flyme path, then the API 23 flags. If none succeeds, darkModeType stays 0 and
            // detection runs again on the next call.
            if (isLightStatusBarBrand() && setMiuiLightStatusBar(activity.getWindow(), true)) {
                darkModeType = 1;
                return true;
            }
            if (setFlymeLightStatusBar(activity.getWindow(), true)) {
                darkModeType = 2;
                return true;
            }
            // setFlymeLightStatusBar calls applyAndroidMDarkMode before its reflection, so by the
            // time this line is reached those flags have already been applied once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                applyAndroidMDarkMode(activity.getWindow(), true);
                darkModeType = 3;
                return true;
            }
        }
        return false;
    }

    private static boolean applyLightStatusBarByType(Activity activity, int typ) {
        if (typ == 1) {
            return setMiuiLightStatusBar(activity.getWindow(), true);
        } else if (typ == 2) {
            return setFlymeLightStatusBar(activity.getWindow(), true);
        } else if (typ == 3) {
            return applyAndroidMDarkMode(activity.getWindow(), true);
        }
        return false;
    }

    public static void applyDarkStatusBar(Activity activity) {
        if (!isSupported()) return;
        // Painting white only after dark icons succeed keeps light icons from landing on a white
        // bar.
        if (applyLightStatusBar(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarLollipop.setStatusBarColor(activity, Color.WHITE);
            } else {
                StatusBarKitKat.setStatusBarColor(activity, Color.WHITE);
            }
        }
    }

    /**
     * 保留窗口当前已设置的全屏与导航栏相关标志
     *
     * @param window
     * @param flags
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static int buildSystemUiFlags(Window window, int flags) {
        // Starts from the requested flag and adds each listed flag already set on the decor view,
        // so changing the status bar does not drop fullscreen or hidden-navigation state. Example:
        // if the decor view has HIDE_NAVIGATION and IMMERSIVE_STICKY set, the result is
        // LIGHT_STATUS_BAR | HIDE_NAVIGATION | IMMERSIVE_STICKY.
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return flags;
    }

    public static int addFlagIfSet(Window window, int flags, int flagField) {
        int retValue = window.getDecorView().getSystemUiVisibility();
        // Every bit of flagField must already be set, not just some of them.
        if ((retValue & flagField) == flagField) {
            flags |= flagField;
        }
        return flags;
    }

    @TargetApi(23)
    private static boolean applyAndroidMDarkMode(Window window, boolean darkmode) {
        // Replaces the visibility with the built flags. darkmode adds LIGHT_STATUS_BAR for dark
        // icons; otherwise only LAYOUT_STABLE and the kept flags remain, which clears
        // LIGHT_STATUS_BAR. The method always returns true.
        window.getDecorView().setSystemUiVisibility(buildSystemUiFlags(window, darkmode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        // MIUI V9 also gets its extra flag, so both mechanisms agree.
        if (DeviceUtils.isMiuiV9()) {
            setMiuiLightStatusBar(window, darkmode);
        }
        return true;
    }

    /**
     * 设置小米 MIUI 状态栏字体颜色
     *
     * @param window
     * @param darkmode
     */
    public static boolean setMiuiLightStatusBar(Window window, boolean darkmode) {
        if (window == null) return false;
        Class<? extends Window> clazz = window.getClass();
        try {
            // The flag constant comes from a class that exists only on some builds; any reflection
            // failure lands in the catch, and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                // The flag is passed as the second argument in both cases, and the first argument
                // is either the flag or 0, which turns dark mode on or off.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isLightStatusBarBrand() {
        // MIUI V9 counts only below API 23; on 23 and up, applyAndroidMDarkMode sets the MIUI flag
        // for V9 itself.
        if (DeviceUtils.isMiuiV9() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return DeviceUtils.isMiuiV5() || DeviceUtils.isMiuiV6()
                || DeviceUtils.isMiuiV7() || DeviceUtils.isMiuiV8()
        ;
    }

    /**
     * 设置魅族 Flyme 状态栏字体颜色
     *
     * @param window
     * @param darkmode
     */
    public static boolean setFlymeLightStatusBar(Window window, boolean darkmode) {
        // Applies the API 23 flags first, whatever the reflection below returns.
        applyAndroidMDarkMode(window, darkmode);
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static constant gives the bit, and meizuFlags is an instance field of these
                // params. The bit is set or cleared there, and setAttributes makes the window
                // apply the changed params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    // 状态栏的高度，-1 表示尚未计算
    private static int statusBarHeight = -1;

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            initStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    private static void initStatusBarHeight(Context context) {
        Field field;
        Object obj = null;
        try {
            // Reads the resource id from the platform's internal dimen class by reflection. The
            // large-bar field is tried first when usesLargeStatusBar says so, and
            // status_bar_height is used if it is absent.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            obj = clazz.newInstance();
            if (DeviceUtils.usesLargeStatusBar()) {
                try {
                    field = clazz.getField("status_bar_height_large");
                } catch (Throwable e) {
                    e.printStackTrace();
                    field = null;
                }
            } else {
                field = null;
            }

            if (field == null) {
                field = clazz.getField("status_bar_height");
            }
        } catch (Throwable e) {
            field = null;
            e.printStackTrace();
        }
        if (field != null && obj != null) {
            try {
                // The field holds a resource id, which getDimensionPixelSize turns into pixels for
                // this context.
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Tablets whose height exceeds 25dp get 0. Otherwise a failed or non-positive read falls
        // back to 25dp; for example, with dipScale 2.0 the fallback is (int)(50 + 0.5) = 50
        // pixels. Because 0 is not -1, a tablet's 0 stays cached and is never recomputed.
        if (DeviceUtils.isTablet(context) && statusBarHeight > DensityUtil2.dpToPx(context, 25)) {
            statusBarHeight = 0;
        } else if (statusBarHeight <= 0) {
            if (dipScale == -1) {
                statusBarHeight = DensityUtil2.dpToPx(context, 25);
            } else {
                statusBarHeight = (int) (25 * dipScale + 0.5f);
            }
        }
    }

}
