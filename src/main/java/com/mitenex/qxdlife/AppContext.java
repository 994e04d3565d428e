package com.mitenex.qxdlife;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.message.MessageUtils;
import com.mitenex.sharecenter.ShareHelper;
import com.mitenex.smartrefresh.layout.footer.ClassicsFooter;
import com.mitenex.smartrefresh.layout.header.ClassicsHeader;
import com.mitenex.webview.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Application entry point. It keeps the application Context in a static field for the life of the
 * process.
 */
public class AppContext extends BaseApplication {

    private static Context applicationContext;
    private int retryCount = 0;
    private boolean debugEnabled = true;

    static {
        // This runs once when the class loads, before onCreate, so the refresh header and footer
        // texts are in place before any of those views is built.
        ClassicsHeader.bRL = "下拉刷新";
        ClassicsHeader.bRM = "正在刷新数据中...";
        ClassicsHeader.bRN = "正在加载...";
        ClassicsHeader.bRO = "松开立即刷新";
        ClassicsHeader.bRP = "刷新完成";
        ClassicsHeader.bRQ = "刷新失败";
        ClassicsHeader.bRR = "最后更新 M-D HH:mm";
        ClassicsHeader.bRS = "释放进入二楼";

        ClassicsFooter.bRb = "上拉加载更多";
        ClassicsFooter.bRc = "释放立即加载";
        ClassicsFooter.bRe = "正在刷新...";
        ClassicsFooter.bRd = "正在加载...";
        ClassicsFooter.bRf = "加载完成";
        ClassicsFooter.bRg = "加载失败";
        ClassicsFooter.bRh = "没有更多数据了";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        // Only the main process, whose name equals the package name, runs these initialisations.
        // Any other process of the app skips them.
        if (TextUtils.equals(getCurrentProcessName(), getPackageName())) {
            //初始化WebHelper
            WebViewHelper.init(getApplicationContext());
            MessageUtils.init(this, isDebug);
            ShareHelper.init();
            MessageUtils.init(this, false);
            AnalyticsTracker.init(this, "YOUR_APP_ID", "Androiddefault");
        }

    }


    @Override
    public void onTerminate() {
        // EventBus and ARouter are released before the base class finishes termination.
        EventBus.getDefault().unregister(this);
        ARouter.getInstance().destroy();
        super.onTerminate();
    }

    @Subscribe
    public void onEvent(String info) {
    }

}
