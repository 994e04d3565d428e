package com.mitenex.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens system screens and other apps: settings, the installer, links with other schemes.
 */
public final class NetworkSettings {

    private NetworkSettings() {
    }

    /** The system's network settings. */
    public static void openSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /** This app's page in the system settings (permissions). */
    public static void openAppSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Hands a downloaded APK to the system installer (through the app's FileProvider on N and later). */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        start(context, intent);
    }

    /** Opens a link of another scheme (tel:, an app's own scheme...) in the app that handles it. */
    public static boolean openUri(Context context, String uri) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
