/*
 * Exercises the app's background and side services under Robolectric: the share board, the WeChat
 * mini-program entries, the update flow from settings and from automatic checks, file downloads,
 * the network receiver, the app-key service and ReportClient. Tests set device state through
 * shadows (installed packages, the active network, external storage, the installed version), drive
 * screens and dialogs, and then check started intents and services, toasts, stored preferences,
 * EventBus events and downloaded files. tap and find locate a view on a dialog by its exact text.
 * onWifi must run before any update or download test, since it mounts storage, clears
 * FileProvider's static cache and sets the connection type the updater checks.
 */
package com.mitenex.qxdlife;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.security.mobile.module.http.client.ReportClient;
import com.alipay.security.mobile.module.http.client.ReportService;
import com.alipay.security.mobile.module.http.model.ReportData;
import com.alipay.security.mobile.module.http.model.ReportResponse;
import com.juao.qxdpro.R;
import com.mitenex.common.downloadmanger.FileDownloader;
import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.qxdlife.activity.SettingActivity;
import com.mitenex.qxdlife.service.PostAppKeyService;
import com.mitenex.qxdlife.wxapi.GoWxMiniProgrammeActiivty;
import com.mitenex.qxdlife.wxapi.WXEntryActivity;
import com.mitenex.sharecenter.ShareHelper;
import com.mitenex.update.AppUpdater;
import com.mitenex.update.service.DownloadFileService;
import com.mitenex.webview.QxdWebActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share, WeChat entries, app update, downloads, network receiver, background services, and ReportClient. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    /**
     * The Robolectric application, whose started activities and services the update tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The clickable view on the latest dialog that shows the given text. */
    private static View tap(String text) {
        // Only the most recently created dialog is searched, so tap must follow the step that
        // showed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        (found.isClickable() ? found : (View) found.getParent()).performClick();
        return found;
    }

    static View find(View v, String text) {
        // Depth-first, returning the first TextView whose whole text equals the given one; unlike
        // the points tests' finder, it ignores visibility.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** FileProvider caches its roots in a static, and each test's application has other directories. */
    static void freshFileProvider() throws Exception {
        // The private sCache field is reached by reflection; clearing it makes FileProvider
        // rebuild its roots from the current application's directories on the next URI request.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private void onWifi(boolean wifi) throws Exception {
        // Mounted external storage is needed for the download directory to be usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        freshFileProvider();
        // Only the type differs between the two cases: Wi-Fi or mobile, connected and available in
        // both.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void shareBoardSharesALinkAndAnswersCustomButtons() throws Exception {
        // Installing a package under WeChat's name lets the share board offer the WEIXIN platform.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] got = new String[2];
        // The share JSON names one platform, WEIXIN, and one custom item whose method is copyLink.
        String json = "{\"shareModel\":{\"url\":\"http://127.0.0.1/p/1\",\"title\":\"Tea\",\"description\":\"fine tea\",\"type\":1,"
                + "\"platform\":[\"WEIXIN\"]},\"item\":[{\"title\":\"Copy link\",\"icon\":\"\",\"method\":\"copyLink\"}]}";
        UMShareListener listener = new UMShareListener() {
            public void onStart(SHARE_MEDIA m) { }
            public void onResult(SHARE_MEDIA m) { got[1] = "done " + m; }
            public void onError(SHARE_MEDIA m, Throwable t) { got[1] = "error"; }
            public void onCancel(SHARE_MEDIA m) { got[1] = "cancel"; }
        };
        // The fourth argument receives the method name of a tapped custom item.
        ShareHelper.shareWithItems(activity, json, listener, method -> got[0] = method);
        tap("Copy link");
        assertEquals("copyLink", got[0]);

        // Without a custom-item callback, the board still lists the item next to WeChat.
        ShareHelper.shareWithItems(activity, json, listener, null);
        GridLayout board = AppUi.findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridLayout.class);
        assertEquals("[Copy link]", AppUi.texts(board).toString()); // WeChat's label is the app's blank
        // Child 0 is the WeChat entry; tapping it logs an analytics event and starts a chooser
        // wrapping an ACTION_SEND intent with the link.
        board.getChildAt(0).performClick();
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").stream().anyMatch(l -> l.msg.contains("Quaviza_APP_H5Detail_BottonMenu")));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/p/1"));
        // Feeding the share request code back to UMShareAPI completes the share, and the listener
        // reports done WEIXIN.
        UMShareAPI.get(activity).onActivityResult(UMShareAPI.REQUEST_CODE_SHARE, Activity.RESULT_OK, null);
        assertEquals("done WEIXIN", got[1]);
    }

    @Test
    public void miniProgramEntriesSendTheRequestAndPostTheResult() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With both userName and path the entry activity finishes at once and shows no toast.
        ARouter.getInstance().build("/wx/miniprogramme").withString("userName", "gh_0001").withString("path", "pages/a").navigation(from);
        GoWxMiniProgrammeActiivty go = Robolectric.buildActivity(GoWxMiniProgrammeActiivty.class, AppUi.nextStarted(from)).create().get();
        assertTrue(go.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Without userName the entry shows the ID-error toast instead.
        ARouter.getInstance().build("/wx/miniprogramme").navigation(from);
        Robolectric.buildActivity(GoWxMiniProgrammeActiivty.class, AppUi.nextStarted(from)).create();
        assertEquals("微信小程序ID错误，打开小程序失败", ShadowToast.getTextOfLatestToast());

        WebJobsTest.Heard listener = new WebJobsTest.Heard();
        EventBus.getDefault().register(listener);
        // The WeChat entry activity class is looked up through AppUi.weChatEntry by its simple
        // name.
        WXEntryActivity entry = Robolectric.buildActivity(AppUi.<WXEntryActivity>weChatEntry("WXEntryActivity")).create().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = -2;
        resp.errStr = "back";
        // A mini-program response is turned into a MessageEvent on the default bus whose message
        // is JSON holding the error code.
        entry.onResp(resp);
        // The listener is registered only around onResp, so events from other steps do not end up
        // in its list.
        EventBus.getDefault().unregister(listener);
        MessageEvent got = (MessageEvent) listener.events.get(0);
        assertEquals("miniProgarmCallback", got.getEvent());
        assertTrue(got.getMessage().contains("\"errCode\":-2"));
    }

    @Test
    public void updateFromSettingsDownloadsWithProgressThenInstalls() throws Exception {
        // Mobile data, not Wi-Fi, makes the updater ask first instead of downloading silently.
        onWifi(false);
        SettingActivity settings = AppUi.open(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.rl_btn_check_update).performClick();
        // The dialog is ready once it shows the offered version, V9.9.0.
        AppUi.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "V9.9.0") != null);
        tap("立即更新");
        Intent[] install = new Intent[1];
        AppUi.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the download the progress bar is at 100 and the dialog has been dismissed, while
        // the install intent has already been started.
        assertEquals(100, ((android.widget.ProgressBar) dialog.findViewById(R.id.update_progress_bar)).getProgress());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInstallBelowTheMinimumIsForcedToUpdateThenTheAppExits() throws Exception {
        onWifi(false);
        // Setting the installed version to 0.9.0 places it below the minimum the update check
        // reports, which forces the update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        SettingActivity settings = AppUi.open(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.rl_btn_check_update).performClick();
        AppUi.await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "V9.9.0") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides the row of choice buttons so the user cannot defer it.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_bt).getVisibility());
        dialog.findViewById(R.id.bt_download).performClick();
        Intent[] install = new Intent[1];
        // Intents without a type are skipped so that only the APK install intent is accepted.
        AppUi.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && install[0].getType() != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // After a forced update the settings screen finishes, which is how the app exits.
        assertTrue(AppUi.await(settings::isFinishing));
    }

    @Test
    public void laterOnAnAutomaticCheckKeepsTheDialogAwayForTheDay() throws Exception {
        onWifi(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The false argument marks an automatic check, the kind whose 稍后更新 answer is remembered.
        AppUpdater.getInstance().checkUpdate(activity, false);
        AppUi.await(() -> ShadowDialog.getLatestDialog() != null);
        tap("稍后更新");
        Dialog first = ShadowDialog.getLatestDialog();
        AppUpdater.getInstance().checkUpdate(activity, false);
        // The second automatic check must not show a new dialog, so this wait gives up and the
        // latest dialog is still the first.
        AppUi.await(() -> ShadowDialog.getLatestDialog() != first);
        assertEquals(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onWifiTheUpdateIsFetchedSilentlyThenOfferedForFreeInstall() throws Exception {
        onWifi(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdater.getInstance().checkUpdate(activity, false);
        Intent[] service = new Intent[1];
        // On Wi-Fi the check starts DownloadFileService instead of showing a dialog.
        AppUi.await(() -> (service[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadFileService.class.getName(), service[0].getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        // The service is created and run by hand, since Robolectric only records that it was
        // started.
        Robolectric.buildService(DownloadFileService.class, service[0]).create().startCommand(0, 1);
        File apk = new File(Preconditions.getDownloadDir(), service[0].getStringExtra("fileName"));
        // The updater stores the path of the finished APK under app_update_file once the download
        // is complete.
        AppUi.await(() -> apk.getAbsolutePath().equals(PreferenceUtil.get("app_update_file")));
        // The whole file served for the update, 65536 bytes, must have been written.
        assertEquals(65536, apk.length());

        AppUpdater.getInstance().checkUpdate(activity, false);
        AppUi.await(() -> ShadowDialog.getLatestDialog() != null);
        // With the APK already on disk, the next check offers 免流安装 and tapping it starts the
        // install directly.
        tap("免流安装");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fileDownloaderKeepsPdfsAndRefusesOtherFiles() {
        Object[] got = new Object[2];
        // Code 0 and a non-empty file mean the PDF was kept; got[0] holds both as text.
        FileDownloader.download(true, TestAppContext.backend() + "docs/rules.pdf", (code, file, type) -> got[0] = code + " " + (file == null ? 0 : file.length()));
        AppUi.await(() -> got[0] != null);
        assertTrue(((String) got[0]).startsWith("0 ") && !"0 0".equals(got[0]));
        // A non-PDF file is refused with code 1.
        FileDownloader.download(true, TestAppContext.backend() + "h5/a.html", (code, file, type) -> got[1] = code);
        AppUi.await(() -> got[1] != null);
        assertEquals(1, got[1]);
    }

    @Test
    public void networkChangesReachListenersWhileTheWebContainerIsOpen() throws Exception {
        WebJobsTest.Heard listener = new WebJobsTest.Heard();
        EventBus.getDefault().register(listener);
        // The listener is registered before the web container opens, and the container's network
        // receiver posts a MessageEvent when connectivity changes.
        AppUi.open(new Intent(app, QxdWebActivity.class).putExtra("web_url", TestAppContext.backend() + "h5/a.html"));
        onWifi(true);
        // The connectivity broadcast is sent after the network is switched to Wi-Fi, so the
        // receiver reads wifi.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppUi.await(() -> !listener.events.isEmpty());
        EventBus.getDefault().unregister(listener);
        assertEquals("wifi", ((MessageEvent) listener.events.get(0)).getMessage());
    }

    @Test
    public void appKeyServiceSendsTheKeyAndKeepsItWhenAccepted() throws Exception {
        PostAppKeyService service = Robolectric.buildService(PostAppKeyService.class).create().get();
        // onHandleWork is reached by reflection, since creating the service does not run its work.
        Method work = PostAppKeyService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        // Once the backend accepts the key, a 16-character publickey is kept in preferences.
        AppUi.await(() -> PreferenceUtil.get("publickey") != null && PreferenceUtil.get("publickey").length() == 16);
        assertEquals(16, PreferenceUtil.get("publickey").length());
    }

    @Test
    public void reportClientPostsToTheGivenUrlAndReadsTheAnswer() throws Exception {
        // The client posts to the given URL rather than a fixed one, so the report lands on the
        // test backend.
        ReportService client = ReportClient.getInstance(app, TestAppContext.backend() + "security/report");
        ReportResponse ok = client.send(new ReportData("login", Collections.singletonMap("user", "13800138000"),
                Collections.singletonMap("model", "robolectric")));
        assertTrue(ok.isSuccess());
        assertEquals("OK", ok.getResultCode());
        // The login biz type remains eligible for sending after a successful report.
        assertTrue(client.shouldSend("login"));
        // A report without a biz type is refused with NO_BIZ_TYPE instead of being sent as empty.
        ReportResponse refused = client.send(new ReportData(null, null, null));
        assertTrue(!refused.isSuccess());
        assertEquals("NO_BIZ_TYPE", refused.getResultCode());
    }
}
