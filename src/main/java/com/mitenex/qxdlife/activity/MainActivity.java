/*
 * Main screen that hosts one tab per MainTab constant in a FragmentTabHost and selects the tab
 * given by the injected index. A later intent reaches handleIntent through onNewIntent: an "index"
 * extra switches tabs and posts EventBus events after short delays, and otherwise the intent's
 * data URI is routed through ARouter. The static appLaunched flag is shared by every instance:
 * onStart starts location updates and loads the app config only while it is false, and onStop
 * clears it once the app is no longer in the foreground. On creation it may also show the privacy
 * agreement dialog and schedule a notification-permission prompt.
 */
package com.mitenex.qxdlife.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.activity.DelayLoadActivity;
import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.util.NotificationUtil;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AgreementDialog;
import com.mitenex.map.LocationManager2;
import com.mitenex.qxdlife.AppContext;
import com.mitenex.qxdlife.api.MallApi;
import com.mitenex.qxdlife.menu.MainTab;
import com.mitenex.qxdlife.model.ActivityWindow;
import com.mitenex.qxdlife.model.ConfigAddress;
import com.mitenex.qxdlife.model.EventData;
import com.mitenex.update.AppUpdater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * This is the same path that switchToTab navigates to, so that call reaches this activity carrying
 * an "index" extra.
 */
@Route(path = "/app/main")
public class MainActivity extends DelayLoadActivity implements TabHost.OnTabChangeListener {
    /**
     * 应用是否处于前台
     */
    public static boolean appLaunched = false;
    private FragmentTabHost tabHost;
    // marked so that a link's "index" query arrives as the int that the injector reads
    @Autowired
    int index;
    /**
     * Set by the injector from the creating intent and sent as the event parameter in
     * handleIntent's first delayed post.
     */
    String id;
    /**
     * Filled with MainTab.values() in afterViews and used as the upper bound whenever an index is
     * checked.
     */
    private MainTab[] tabs;
    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so that press
     * only shows the exit toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Created lazily and shared by loadAppConfig and showActivityWindow, whichever runs first.
     */
    private MallApi homeService;
    /**
     * Kept in a field so the positive button of the disagree alert can show the same dialog again.
     */
    private AgreementDialog agreementDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, whose afterViews selects the tab from index.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventBus.getDefault().register(this);
        StatusBarUtil.setLightStatusBar(this);
        StatusBarUtil.applyLightStatusBar(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A null state means a fresh launch rather than a recreation, so the two update flags are
        // cleared only on a fresh launch.
        if (savedInstanceState == null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
            editor.remove("home_update");
            editor.remove("owner_update");
            editor.apply();
        }
        // The flag is reset before anything else, so the analytics reset and the forced login page
        // happen only once for each time it is set.
        if (CommonConfig.isDebug) {
            CommonConfig.isDebug = false;
            AnalyticsTracker.prepare();
            NavigationHelper.openLoginPageWithToast("您的账号在其他设备已经登录，为了确保安全，请重新登录。");
        }
        // A logged-in user is bound to analytics; otherwise the tracker is prepared with no user.
        if (AppContext.getCurrentUser() != null) {
            AnalyticsTracker.bindUser(AppContext.getCurrentUser());
        } else {
            AnalyticsTracker.prepare();
        }
        /** 显示隐私协议 */
        showAgreementIfNeeded();
        // 检测通知权限
        checkNotificationPermission();
    }

    /**
     * Runs from onStart only when appLaunched was false. A result with code 0 and non-null data
     * overwrites the two CommonConfig values; any other result or an error leaves them unchanged.
     */
    private void loadAppConfig() {
        if (homeService == null) {
            homeService = RetrofitClient.getInstance().create(MallApi.class);
        }
        addDisposable(homeService.loadConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result<ConfigAddress> result) -> {
                    if (result.code == 0 && result.data != null) {
                        CommonConfig.ossBucketUrl = result.data.getPicDomain();
                        CommonConfig.userAgent = result.data.getServiceTel();
                    }
                }, throwable -> {
                }));
    }

    private void showAgreementIfNeeded() {
        // When no version has been saved, "1" is passed to needsXieyiUpdate, which decides whether
        // the dialog is needed.
        String savedVersion = PreferenceUtil.get("user_intimateVersion", "1");
        if (PreferenceUtil.needsXieyiUpdate(savedVersion)) {
            showAgreementDialog(savedVersion, "https://api-dev.company.example/agreement/ysxy.html");
        }
    }

    /**
     * 显示隐私协议弹框
     */
    private void showAgreementDialog(String version, String url) {
        // The dialog cannot be cancelled, so only the agree or disagree choices close it. Agreeing
        // saves the version that was read, which showAgreementIfNeeded checks on later launches.
        agreementDialog = new AgreementDialog(this)
                .setCancelable(false)
                .setAgreementText("").loadUrl(url).setUrl(null, true)
                .setChoiceVisibility(View.VISIBLE)
                .setCloseVisibility(View.GONE)
                .setListener(new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgree(AppCompatDialog dialog) {
                        dialog.dismiss();
                        PreferenceUtil.saveXieyiVersion(version);
                    }

                    @Override
                    public void onDisagree(AppCompatDialog dialog) {
                        // hide() rather than dismiss() keeps the dialog so that the alert's
                        // positive button can call show() on it again.
                        dialog.hide();
                        // 显示两次协议说明
                        new AlertDialog.Builder(mContext)
                                .setMessage("示例应用将严格按照《隐私政策》向您提供服务。\n如您不同意本次更新，您可以点击“不同意”后退出APP！")
                                .setNegativeButton("", (dialog1, which) -> {
                                    // Declining a second time dismisses the agreement dialog and
                                    // exits the app.
                                    dialog.dismiss();
                                    BaseApplication.getInstance().exitApp();
                                })
                                .setPositiveButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        agreementDialog.show();
                                    }
                                })
                                .show();
                    }
                });
        // The card gets a margin of 10% of the screen width on each side and 20% of the screen
        // height at top and bottom, for example 108 px and 384 px on a 1080×1920 screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) agreementDialog.cardView.getLayoutParams();
        layoutParams.setMargins(
                (int) (ScreenUtils.getScreenWidth(this) * 0.1),
                (int) (ScreenUtils.getScreenHeight(this) * 0.2),
                (int) (ScreenUtils.getScreenWidth(this) * 0.1),
                (int) (ScreenUtils.getScreenHeight(this) * 0.2));
        agreementDialog.cardView.setLayoutParams(layoutParams);
        agreementDialog.show();
        // The window is resized after show() to the full screen width and 90% of the height,
        // centred; on a 1920 px tall screen that gives 1728 px.
        Window window = agreementDialog.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = (int) (ScreenUtils.getScreenHeight(this) * 0.9);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 处理页面跳转
     */
    private void handleIntent(Intent intent) {
        // Called only from onNewIntent, so the intent is the newly delivered one and not the one
        // the activity was created with.
        if (intent != null && intent.hasExtra("index")) {
            // 如果有index参数直接跳转到Tab界面
            int index = intent.getIntExtra("index", 0);
            // Out-of-range indexes are ignored. For example, with five tabs only 0 to 4 schedule a
            // switch.
            if (index >= 0 && tabs.length > index) {
                // The switch waits 160 ms. It posts the id field, which was injected when the
                // activity was created and is not updated by this intent.
                tabHost.postDelayed(() -> {
                    tabHost.setCurrentTab(index);
                    EventData eventData = new EventData();
                    eventData.event = CommonConfig.changeIdKey;
                    eventData.pararm = id;
                    EventBus.getDefault().post(eventData);
                }, 160);
                // A second event is posted at 500 ms, and only if this intent has the extra,
                // carrying this intent's value.
                tabHost.postDelayed(() -> {
                    if (intent.hasExtra("")) {
                        EventData eventData = new EventData();
                        eventData.event = CommonConfig.changeIdKey;
                        eventData.pararm = intent.getStringExtra("");
                        EventBus.getDefault().post(eventData);
                    }
                }, 500);
            }
        } else {
            // The activity's own intent is read only when null is passed; otherwise the new
            // intent's data URI is used.
            Uri uri = null;
            if (intent == null && getIntent() != null) {
                uri = getIntent().getData();
            } else if (intent != null) {
                uri = intent.getData();
            }
            Logger.d("uri:" + uri);
            if (uri != null) {
                Logger.d("path:" + uri.getPath());
                try {
                    Bundle bundle = new Bundle();
                    // The URI is resolved as an ARouter path with an empty "options" bundle. An
                    // unmatched route shows a toast in onLost, and any exception thrown while
                    // building or navigating is swallowed.
                    ARouter.getInstance().build(uri).withBundle("options", bundle).navigation(this, new NavCallback() {
                        @Override
                        public void onLost(Postcard postcard) {
                            super.onLost(postcard);
                            ToastUtils.showToast("");
                        }

                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void afterViews() {
        tabHost = findViewById(R.id.mFragmentTabHost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_container);
        // 0 equals LinearLayout.SHOW_DIVIDER_NONE, so no dividers are drawn between tab
        // indicators.
        tabHost.getTabWidget().setShowDividers(0);
        tabs = MainTab.values();
        LayoutInflater inflator = LayoutInflater.from(this);
        for (MainTab tab : tabs) {
            // The localized tab title doubles as the tab tag, which is the tabId passed to
            // onTabChanged.
            TabHost.TabSpec spec = tabHost.newTabSpec(getString(tab.getResTitle()));
            View tabIndicator = inflator.inflate(com.daldario.R.layout.tab_indicator, null);
            ((TextView) tabIndicator.findViewById(com.daldario.R.id.tab_title)).setText(getString(tab.getResTitle()));
            ((ImageView) tabIndicator.findViewById(com.daldario.R.id.tab_icon)).setImageResource(tab.getResIcon());
            spec.setIndicator(tabIndicator);
            // 设置每个tab的视图，这里设置为空。下面会进行内容视图的添加
            spec.setContent(s -> new View(this));
            tabHost.addTab(spec, tab.getClz(), null);
        }
        // An out-of-range injected index leaves the tab host on its default selection.
        if (index >= 0 && tabs.length > index) {
            tabHost.setCurrentTab(index);
        }
        // The listener is attached after the initial selection, so that selection does not call
        // onTabChanged.
        tabHost.setOnTabChangedListener(this);
        // Tabs 2 and 3 require login, so at least four MainTab constants must exist or
        // getChildTabViewAt returns null.
        setupTabClickListener(2);
        setupTabClickListener(3);
    }

    /**
     * 设置Tab点击监听
     *
     * @param index 需要检查登录的Tab位置
     */
    private void setupTabClickListener(int index) {
        // This click listener replaces the one TabWidget installed, so the tab switches only when
        // a logged-in user is present. Otherwise the login page opens and the current tab stays
        // selected.
        tabHost.getTabWidget().getChildTabViewAt(index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getCurrentUser() == null || !BaseApplication.getCurrentUser().isLogin()) {
                    NavigationHelper.login();
                } else {
                    tabHost.setCurrentTab(index);
                    tabHost.getTabWidget().requestFocus(2);
                }
            }
        });
    }

    /**
     * 获取首页浮窗
     */
    private void showActivityWindow() {
        // Triggered only by the user_guide_exit event. When the response holds a non-empty
        // iconUrl, MovementActivity is started with that URL and with linkUrl, which becomes "" if
        // it is empty or null. Errors are ignored.
        if (homeService == null) {
            homeService = RetrofitClient.getInstance().create(MallApi.class);
        }
        homeService.loadActivityWindow()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result<ActivityWindow> result) -> {
                    if (result.code == 0 && result.data != null && !TextUtils.isEmpty(result.data.iconUrl)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("iconUrl", result.data.iconUrl);
                        bundle.putString("linkUrl", TextUtils.isEmpty(result.data.linkUrl) ? "" : result.data.linkUrl);
                        start(MovementActivity.class, bundle);
                    }
                }, throwable -> {
                });
    }

    @Override
    protected void onResume() {
        // Paired with onPageEnd in onPause using the same page name, so each visible period is
        // reported once.
        AnalyticsTracker.onPageStart(this, getString(R.string.burying_point_main));
        super.onResume();
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.onPageEnd(this, getString(R.string.burying_point_main));
        super.onPause();
    }

    @Override
    protected void init() {
        // Storage and fine location are requested together under request code 10011. The
        // explanatory dialog appears only when the platform says a rationale should be shown for
        // storage, and the update check runs in every case.
        if (!PermissionUtil.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setTitle(com.daldario.R.string.warm_tips)
                        .setMessage("为了正常使用,需要获取以下信息，否则应用可能无法正常使用。")
                        .setCancelable(false)
                        .setPositiveButton("", (dialog, which) -> ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 10011))
                        .setNegativeButton("", null)
                        .show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}, 10011);
            }
        }
        AppUpdater.getInstance().checkUpdate(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to an existing instance gets no new injection, so handleIntent reads
        // its extras directly.
        handleIntent(intent);
    }

    /**
     * 修改首页TAB
     */
    public static void switchToTab(int index) {
        // Puts the tab position under the "index" key that the injector and handleIntent both
        // read.
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        NavigationHelper.navigateWithBundle("/app/main", bundle);
    }

    @Subscribe
    public void onEvent(String eventBusState) {
        if (TextUtils.equals("login_success", eventBusState)) {
        } else if (TextUtils.equals("login_status", eventBusState)) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because appLaunched is static, a second MainActivity instance does not restart location
        // updates or reload the config while the app stays in the foreground.
        if (!appLaunched) {
            appLaunched = true;
            LocationManager2.getInstance().start();
            Log.i("ACTIVITY", "程序从后台唤醒");
            // 获取App配置信息
            loadAppConfig();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared only when the whole app has left the foreground, not when this
        // activity is merely covered by another of its own activities.
        if (!Preconditions.isAppOnForeground(this.getApplicationContext())) {
            //app 进入后台
            appLaunched = false;//记录后台状态
            LocationManager2.getInstance().stop();
            Log.i("ACTIVITY", "程序进入后台");
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are destroyed and EventBus unregistered before super.onDestroy. The
        // isRegistered check avoids unregistering when registration never happened.
        LocationManager2.getInstance().destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The app exits only when two presses come within 2000 ms. For example, presses at t=0 and
        // t=1500 ms exit, while a second press at t=2500 ms shows the toast again and restarts the
        // window.
        if (System.currentTimeMillis() - lastBackPressTime >= 2000) {
            ToastUtils.showToast(getString(R.string.exit_tips));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            BaseApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Each indicator's selected state is reset so that only the current tab's indicator is
        // drawn as selected.
        int count = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            View tabView = tabHost.getTabWidget().getChildAt(i);
            if (i == tabHost.getCurrentTab()) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
        switch (tabHost.getCurrentTab()) {
            default:
                break;
        }
    }

    /**
     * 检查通知权限状态
     */
    private void checkNotificationPermission() {
        // 检查是否已显示过权限提示
        if (PreferenceUtil.get("NOTIFICATIONPERMISSIONALERTSHOW", false)) {
            return;
        }
        // 延迟执行
        tabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查通知权限状态
                if (!NotificationUtil.areNotificationsEnabled()) {
                    PreferenceUtil.putBoolean2("NOTIFICATIONPERMISSIONALERTSHOW", true);
                    // 展示通知栏权限提示
                    NotificationUtil.showPermissionAlert(BaseApplication.getContext());
                }
            }
        }, 30 * 1000); // 30秒
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        // The message is parsed as the tab position. A non-numeric message throws, and the
        // exception is swallowed before showActivityWindow runs. TabHost.setCurrentTab ignores
        // positions outside 0 to tab count minus 1, but the window request is still made.
        String flag = messageEvent.getEvent();
        String message = messageEvent.getMessage();

        if (TextUtils.equals("user_guide_exit", flag)) {
            try {
                // 跳转到对应的tab页面
                if (tabHost != null) {
                    int index = Integer.parseInt(message);
                    tabHost.setCurrentTab(index);
                    showActivityWindow();
                }
            } catch (Exception e) {
            }

        }
    }
}
