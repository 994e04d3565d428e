package com.mitenex.common.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

import com.mitenex.common.BaseApplication;

/**
 * Whether the app may show notifications, and the prompt that leads to the setting.
 */
public final class NotificationUtil {

    private NotificationUtil() {
    }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
    }

    /** Asks the user to allow notifications; the positive button opens the app's settings. */
    public static void showPermissionAlert(Context context) {
        Context host = BaseApplication.getTopActivity() != null ? BaseApplication.getTopActivity() : context;
        new AlertDialog.Builder(host)
                .setTitle("开启通知")
                .setMessage("打开通知，及时获取订单与活动消息")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> NetworkSettings.openAppSettings(host))
                .show();
    }
}
