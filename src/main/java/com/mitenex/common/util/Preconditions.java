/*
 * Groups null checks that throw NullPointerException, and reads of app and device facts from the
 * package manager, Build and the file system. getVersionName only forwards to getAppVersionName,
 * which returns an empty string rather than null. getDownloadDir prefers app-specific external
 * storage, falls back to internal storage, and creates the directory before returning it.
 */
package com.mitenex.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.mitenex.common.BaseApplication;

import java.io.File;
import java.util.List;

/**
 * Argument checks and facts about the app and the device.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // If the label is null, the package name stands in for it.
        return label == null ? context.getPackageName() : label.toString();
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package and a null versionName both become "", so the version header is
            // never null.
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    public static boolean isKitkatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean supportsEvaluateJavascript() {
        // WebView.evaluateJavascript exists from KitKat on, so this uses the same SDK check.
        return isKitkatOrAbove();
    }

    /** Where update APKs are downloaded to (the same for AppUpdater and DownloadFileService). */
    public static File getDownloadDir() {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable. The fallback is a
        // Download folder under internal files.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            // Created on demand, including any missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }

    public static File getStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isDeviceRooted() {
        // Any one of these paths existing counts as rooted, and the loop stops at the first hit.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both mean the app is not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly after the package counts, and only at
            // IMPORTANCE_FOREGROUND; a merely visible process does not qualify.
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
