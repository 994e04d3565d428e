/*
 * Renders an HTML fragment passed under the "html" argument in a web view. The view is configured
 * and loaded only when that string is non-empty. configureWebView turns on JavaScript, storage,
 * caching and geolocation, and chooses a default zoom from the screen density. setContentTxt makes
 * images fit the view width, then loads the markup with no base URL.
 */
package com.mitenex.qxdlife.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.juao.qxdpro.R;
import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.logger.Logger;

public class WebViewFragment extends BaseCacheFragment {
    @BindView(R.id.wb_content)
    WebView wb_content;

    @Override
    public void afterViews() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            String content = bundle.getString("html");
            if (!TextUtils.isEmpty(content)) {
                configureWebView(wb_content);
                setContentTxt(content);
            }
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        /**
         * 设置WebView属性，能够执行Javascript脚本
         */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        /**
         * 设置是否允许webview使用File协议
         */
        webSettings.setAllowFileAccess(true);
        /**
         * 加载图片
         */
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        //设置是否缓存
        webSettings.setAppCacheEnabled(true);
        //设置是否使用数据库
        webSettings.setDatabaseEnabled(true);
        //设置是否使用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置是否支持定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setMixedContentMode(webSettings.getMixedContentMode());

        //设置默认缩放方式尺寸是否适应屏幕
        int mDensityDpi = this.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity mDensity = WebSettings.ZoomDensity.MEDIUM;
        // A low-density screen maps to CLOSE and a high-density screen maps to FAR. Medium density
        // and every other density keep MEDIUM.
        switch (mDensityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                mDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                mDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                mDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(mDensity);
        Logger.verbose(webSettings.getUserAgentString());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Any exception from the cookie manager is caught, so the rest of the setup is kept.
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
    public void setContentTxt(String context) {

        // Every "<img" gains an inline style so wide images shrink to the view width. For example,
        // <img src=a> becomes <img style="max-width:100%;height:auto" src=a>.
        context = context.replace("<img", "<img style=\"max-width:100%;height:auto\"");
        wb_content.loadDataWithBaseURL(null, context, "text/html", "UTF-8", null);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fm_web;
    }
}
