// Stand-in for Umeng's share service (com.umeng.socialize.UMShareAPI), which no registry serves: it
// tells whether a platform's app is installed and reports the result of the share that ShareAction
// started (through the share chooser or WeChat's callback) to that share's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Request code of the share chooser that ShareAction starts. */
    public static final int REQUEST_CODE_SHARE = 0x5a01;

    private static UMShareAPI instance;
    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (activity == null || platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void setPending(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    /** Ends the pending share: errCode 0 is done, -2 (the user went back) is cancelled, else failed. */
    public void onShareResponse(int errCode, String errStr) {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        setPending(null, null);
        if (listener == null) {
            return;
        }
        if (errCode == 0) {
            listener.onResult(platform);
        } else if (errCode == -2) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Exception("share failed: " + errCode + " " + errStr));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SHARE && pendingListener != null) {
            onShareResponse(resultCode == Activity.RESULT_OK ? 0 : -2, null);
        }
    }

    public void release() {
        setPending(null, null);
    }
}
