package com.mitenex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.mitenex.common.AppResources;

public final class PermissionUtil {

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param context     the calling context.
     * @param permissions one ore more permissions, such as {@link Manifest.permission#CAMERA}.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     * @see Manifest.permission
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Always return true for SDK < M
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 permissions are granted at install time. This return comes before the
            // null check, so a null context passes there.
            return true;
        }

        if (context == null) {
            throw new IllegalArgumentException("Can't check permissions for null context");
        }

        // An empty permissions array returns true.
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty result counts as not granted, which is what an interrupted request delivers. A
        // null array throws.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showGoToSettingsDialog(final Activity activity, String message) {

        // The "去设置" action calls NetworkSettings.openSettings with this activity, and "暂不" has no
        // handler.
        new AlertDialog.Builder(activity)
                .setTitle(AppResources.string.warm_tips)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> NetworkSettings.openSettings(activity))
                .setNegativeButton("暂不", null).show();

    }
}
