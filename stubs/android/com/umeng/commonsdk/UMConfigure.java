// Stand-in for Umeng's common SDK entry point (com.umeng.commonsdk.UMConfigure), which no registry
// serves. Umeng's service is not rebuilt: init is logged when logging is on.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
