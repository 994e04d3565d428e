/*
 * Shows a points-item introduction either as inline HTML or as a loaded URL, using two WebViews in
 * the same layout of which only one is visible at a time. The constructor inflates
 * view_points_anchor, finds both WebViews and the title, and gives each WebView its own settings.
 * setContentTxt and setTvContentUrl each show their own WebView and hide the other, so the last
 * call decides what is displayed. getWebview hands out the URL WebView so callers can work with it
 * directly.
 */
package com.mitenex.qxdlife.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.util.logger.Logger;

/**
 * description ： 积分商品介绍
 */
public class PointsAnchorView extends LinearLayout{
    private WebView contentWebView;
    private WebView urlWebView;
    private TextView anchorTv;
    public WebView getWebview(){
        return  urlWebView;
    }
    public PointsAnchorView(Context context) {
        this(context, null);
    }

    public PointsAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_points_anchor, this, true);
        contentWebView = rootView.findViewById(com.daldario.R.id.tv_content);
        anchorTv = rootView.findViewById(R.id.tv_anchor);
        urlWebView = rootView.findViewById(com.daldario.R.id.webview);
        configureWebView(contentWebView);
        configurePointsWebView(urlWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView){
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        //缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setMixedContentMode(webSetting.getMixedContentMode());
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;//默认
        // 120 dpi gives CLOSE, 160 gives MEDIUM, 240 gives FAR, and other densities such as 320
        // keep MEDIUM.
        int scale_to = getResources().getDisplayMetrics().densityDpi ;
        switch (scale_to){
            case 120://ldpi
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160://mdpi
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240://hdpi
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSetting.setDefaultZoom(zoomDensity);
        Logger.logMessage(webSetting.getUserAgentString());
        // These act on this layout rather than on the WebView being configured.
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // A failure from the cookie manager is caught, so construction still completes.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void configurePointsWebView(WebView webview){
        WebSettings webSetting =webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);  //支持自动加载图片
            // NARROW_COLUMNS is used on KitKat and later and NORMAL below, each paired with the
            // image-loading choice.
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;//默认
        // Same density-to-zoom mapping as in configureWebView.
        int scale_to = getResources().getDisplayMetrics().densityDpi ;
        switch (scale_to){
            case 120://ldpi
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160://mdpi
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case 240://hdpi
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSetting.setDefaultZoom(zoomDensity);


    }
    /**
     * 设置公告内容
     */
    public void setAnchorTxt(String content) {
        anchorTv.setText(content);
    }
    /**
     * 设置内容
     */
    public void setContentTxt(String content) {
        // Shows the HTML view and hides the URL view before loading, so a page loaded earlier by
        // setTvContentUrl is no longer visible.
        contentWebView.setVisibility(VISIBLE);
        urlWebView.setVisibility(GONE);
        // 添加两个图片显示的css
        String cssContent = content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
        // The replace gives each img tag an inline style so images fit the width; loading uses no
        // base URL and UTF-8. A null content throws at the replace.
        contentWebView.loadDataWithBaseURL(null, cssContent, "text/html", "UTF-8", null);
    }

    /**
     * 通过链接来加载webview
     */
    public void setTvContentUrl(String url){
        // Mirror of setContentTxt: the URL view is shown, the HTML view is hidden, and then the
        // URL is loaded directly.
        urlWebView.setVisibility(VISIBLE);
        contentWebView.setVisibility(GONE);
        urlWebView.loadUrl(url);
    }



    /**
     * Stored by setOnAddSalerClick; the interface declares no methods.
     */
    public PointsAnchorListener addSalerListener;
    public void setOnAddSalerClick(PointsAnchorListener addSalerListener){
        this.addSalerListener = addSalerListener;
    }

    public interface PointsAnchorListener{
    }
}
