/*
 * A WebView subclass that sets up its own settings on every construction, because both shorter
 * constructors chain into the three-argument one, which calls initSettings. It turns on
 * JavaScript, file access, DOM storage, databases, the app cache and geolocation, and sets the
 * layout and the image loading according to the platform version. It also appends an app marker,
 * version and package name to the user agent and allows third-party cookies.
 */
package com.mitenex.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.logger.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        WebSettings settings = getSettings();

        // set java script can open windows automatically
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        // Setting images auto
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLoadsImagesAutomatically(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // set application cache enable
        settings.setAppCacheEnabled(true);

        settings.setDatabaseEnabled(true);

        // set DOM storage API enable
        settings.setDomStorageEnabled(true);

        // set geo location API enable
        settings.setGeolocationEnabled(true);

        // Long.MAX_VALUE sets no practical limit on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        String ua = getX5WebViewExtension() == null ? "" : "";
        // The suffix is appended to the existing user agent, so "###Maxuslife/" and the version,
        // platform and package name come after the engine's own string.
        String userAgentString = "###Maxuslife/" + Preconditions.getAppVersionName(context) + "/PRO/Android/" + ua
                + "/" + BaseApplication.getInstance().getPackageName();
        settings.setUserAgentString(settings.getUserAgentString() + userAgentString);

        // Mixed content
        settings.setMixedContentMode(settings.getMixedContentMode());

        Logger.debug(settings.getUserAgentString());

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // The exception is swallowed, so a failure here leaves third-party cookies at their
        // default and the view is still built.
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
