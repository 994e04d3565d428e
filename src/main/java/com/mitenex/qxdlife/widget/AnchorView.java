/*
 * Shows a titled block whose body is HTML rendered in a WebView, with an add-merchant row that
 * appears only for one title. The constructor reads one boolean style attribute, inflates
 * view_anchor into itself, finds the child views and configures the WebView before any content is
 * set. Callers set the title with setAnchorTxt and the body with setContentTxt. They may register
 * an OnAddSalerClickListener at any time, because it is read only when a click happens.
 */
package com.mitenex.qxdlife.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.juao.qxdpro.R;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.qxdlife.AppStyleables;

/**
 * description ： 富文本View
 */
public class AnchorView extends LinearLayout{
    /**
     * Child views from the inflated layout, all assigned in the constructor, so the setters assume
     * construction has finished.
     */
    private TextView anchorTv;
    private RelativeLayout titleLayout;
    private WebView contentWebView;
    private ConstraintLayout addSalerLayout;
    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads index 0 of the styleable array, defaulting to false, and recycles the TypedArray
        // before inflating because the value is already held in a local.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AnchorViewStyleable.AnchorView);
        boolean anchorFirst = ta.getBoolean(0, false);
        ta.recycle();

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_anchor, this, true);
        anchorTv = rootView.findViewById(R.id.tv_anchor);
        // The id comes from com.daldario.R, so that id must be the one used in view_anchor.
        contentWebView = rootView.findViewById(com.daldario.R.id.tv_content);
        configureWebView(contentWebView);
        titleLayout = rootView.findViewById(R.id.rl_title);
        addSalerLayout = rootView.findViewById(R.id.cl_add_saler);
        setAnchorFirst(anchorFirst);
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
        // Picks a default zoom from screen density: 120 dpi gives CLOSE, 160 gives MEDIUM, 240
        // gives FAR, and any other density, for example 480, keeps MEDIUM.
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
        // These two calls act on this layout, not on the WebView passed in.
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        try {
            // Any exception from the cookie manager is caught here, so construction still
            // completes.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void setAnchorFirst(boolean anchorFirst) {
        // 目前为空实现
    }

    /**
     * 设置公告是否在最后一行显示
     * @param anchorLast 为true时隐藏内容
     */
    public void setAnchorLast(boolean anchorLast) {
        // Only the HTML body is hidden; the title text is left as it is.
        contentWebView.setVisibility(anchorLast ? GONE : VISIBLE);
    }

    /**
     * 设置公告内容
     */
    public void setAnchorTxt(String content) {
        anchorTv.setText(content);
        // Only an exact match of this title shows the add-merchant row, and each call with it
        // attaches a new throttled listener. Any other title, including null, hides the row.
        if("商品详情".equals(content)){
            addSalerLayout.setVisibility(View.VISIBLE);
            addSalerLayout.setOnClickListener(new ThrottleClickListener("点击添加商家") {
                @Override
                public void onThrottledClick(View v) {
                    // The listener field is read when the click happens; with none set, the click
                    // is only logged by the throttle.
                    if (null != addSalerListener){
                        addSalerListener.onAddSalerClick();
                    }
                }
            });
        }else {
            addSalerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容
     */
    public void setContentTxt(String content) {
        // 添加两个图片显示的css
        String cssContent = content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
        // The replace above gives every img tag an inline style, so images shrink to the WebView
        // width and keep their aspect ratio. A null content throws before loading. The HTML is
        // loaded with no base URL, as UTF-8 text.
        contentWebView.loadDataWithBaseURL(null, cssContent, "text/html", "UTF-8", null);
    }

    /**
     * Public field, also written by setOnAddSalerClick; while it is null, clicks on the
     * add-merchant row do nothing beyond the throttle's log.
     */
    public OnAddSalerClickListener addSalerListener;
    public void setOnAddSalerClick(OnAddSalerClickListener addSalerListener){
        this.addSalerListener = addSalerListener;
    }

    /**
     * Callback for a throttled click on the add-merchant row.
     */
    public interface OnAddSalerClickListener{
        void onAddSalerClick();
    }
}
