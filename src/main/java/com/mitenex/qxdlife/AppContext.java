/*
 * Sets up app-wide state for each process the app runs in. A static block gives the
 * pull-to-refresh header and footer their label strings and default creators. onCreate saves the
 * application context and, in the main process only, initializes the web view, message, share and
 * analytics helpers. onTerminate unregisters this object from the default EventBus and tears down
 * ARouter before handing off to the base class.
 */
package com.mitenex.qxdlife;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.message.MessageUtils;
import com.mitenex.sharecenter.ShareHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mitenex.webview.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppContext extends BaseApplication {

    /**
     * Set in onCreate; it stays null until then.
     */
    private static Context applicationContext;
    private int retryCount = 0;
    private boolean debugEnabled = true;

    static {
        // Runs once when the class loads, before onCreate, so the labels are in place for any
        // refresh layout the app builds later.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新数据中...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松开立即刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
        ClassicsHeader.REFRESH_HEADER_UPDATE = "最后更新 M-d HH:mm";
        ClassicsHeader.REFRESH_HEADER_SECONDARY = "释放进入二楼";

        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        // These creators give a ClassicsHeader and a ClassicsFooter to each SmartRefreshLayout
        // that has none set, so every one of them picks up the labels assigned above.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();

        // Android calls onCreate once in every process of the app; comparing the process name with
        // the package name limits these initializations to the main process.
        if (TextUtils.equals(getCurrentProcessName(), getPackageName())) {
            //初始化WebHelper
            WebViewHelper.init(getApplicationContext());
            MessageUtils.init(this, isDebug);
            ShareHelper.init();
            AnalyticsTracker.init(this, "YOUR_APP_ID", "Androiddefault");
        }

    }


    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        ARouter.getInstance().destroy();
        super.onTerminate();
    }

    @Subscribe
    public void onEvent(String info) {
    }

}
