/*
 * Sets up the X5 web engine at startup and wipes cookies and web storage on demand. init hands the
 * speedy-classloader setting to QbSdk before starting the X5 environment, and its callback only
 * logs whether the X5 view came up. clearWebData creates the CookieSyncManager before it gets the
 * CookieManager, removes session and stored cookies, writes the removal out, then deletes all web
 * storage data.
 */
package com.mitenex.webview;

import android.content.Context;
import android.os.Build;

import com.mitenex.common.util.logger.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebStorage;

import java.util.HashMap;

public class WebViewHelper {

    public static void init(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        // The settings are given before initX5Environment so that they are in place for this
        // start.
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Logger.log("app", " onViewInitFinished is " + isX5);
            }
        });

    }

    public static void clearWebData(Context context) {
        CookieSyncManager.createInstance(context.getApplicationContext());
        CookieManager manager = CookieManager.getInstance();
        // On API 21 and up, flush writes out the removal; older versions use
        // CookieSyncManager.sync, which relies on the instance created above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager.removeSessionCookies(null);
            manager.removeAllCookie();
            manager.flush();
        } else {
            manager.removeSessionCookies(null);
            manager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }
}
