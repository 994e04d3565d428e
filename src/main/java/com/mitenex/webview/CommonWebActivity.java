/*
 * Activity routed at "/web/common" that loads the URL injected under the "web_url" key and reports
 * page start and end to analytics under one fixed page name.
 */
package com.mitenex.webview;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitenex.analytics.AnalyticsTracker;

/**
 * 通用H5页面
 **/
@Route(path = "/web/common")
public class CommonWebActivity extends BaseWebActivity{

    @Autowired(name = "web_url")
    String url;

    @Override
    protected void afterViews() {
        super.afterViews();
        webView.loadUrl(url);
    }



    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart(this, "基础-H5");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd(this, "基础-H5");
    }
}
