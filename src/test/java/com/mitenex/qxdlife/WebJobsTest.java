/*
 * Exercises the app's web layer under Robolectric by reaching the platform WebView behind each
 * page and driving its shadow's clients by hand: loads, titles, errors, long presses and file
 * choosers. Page bridges are fetched from the shadow by their registered names and called
 * directly. Their answers are read back from the last evaluated JavaScript, toasts, dialogs or
 * started intents. Router services are resolved through ARouter paths, and the pay platform's
 * order lookup runs against the local test backend that TestAppContext starts. Several steps poll
 * with AppUi.await because answers arrive asynchronously.
 */
package com.mitenex.qxdlife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.router.BaseActionService;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.widget.AgreementDialog;
import com.mitenex.qxdlife.fragment.ShopFragment;
import com.mitenex.qxdlife.fragment.WebUrlFragment;
import com.mitenex.qxdlife.fragment.WebViewFragment;
import com.mitenex.webview.CommonWebActivity;
import com.mitenex.webview.JsParamHolder;
import com.mitenex.webview.QxdWebActivity;
import com.quaviza.payplatfrom.OnRequest;
import com.quaviza.payplatfrom.asyncTask.OrderDetailTask;
import com.quaviza.payplatfrom.webviewPay.JsPayObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 container and its bridges, plain pages, web fragments, router services, the pay platform. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Every test starts activities from or inspects this one Application, so its shadow gathers
     * intents started without an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system WebView inside the X5 view that the activity or fragment shows. */
    static android.webkit.WebView page(android.view.View root, int id) {
        // The view under the id is the SDK's own WebView wrapper; getView() yields the platform
        // WebView, the only one that Robolectric shadows record loads and clients for.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) root.findViewById(id)).getView();
    }

    /**
     * Activities started through the application context, not an activity, are only visible on the
     * application's shadow.
     */
    private Intent nextFromApp() {
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        // Polling is needed because the helper under test may start the activity after some delay;
        // each poll consumes the queued intent it reads.
        AppUi.await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    @Test
    public void qxdContainerLoadsOwnPageWithHeadersAndAnswersItsBridges() throws Exception {
        // The backend URL ends in a slash, so relative page paths are appended directly.
        String own = TestAppContext.backend() + "h5/shop.html";
        NavigationHelper.openWebPage(own);
        QxdWebActivity web = AppUi.open(nextFromApp());
        AppUi.pass(300);
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        ShadowWebView shadow = shadowOf(sys);
        assertEquals(own, shadow.getLastLoadedUrl());
        // The extra headers on the first load carry the vendor entry, because this URL is on the
        // app's own server.
        assertEquals("Android", shadow.getLastAdditionalHttpHeaders().get("vendor"));
        // The user agent must begin with the payment prefix and end with the app's tag and package
        // name.
        assertTrue(sys.getSettings().getUserAgentString().startsWith("maxuspay{\"version\":\"1.0.0\"}/"));
        assertTrue(sys.getSettings().getUserAgentString().endsWith("/PRO/Android//" + app.getPackageName()));

        // Titles reach the activity only through the chrome client; calling it by hand simulates
        // the page reporting its title.
        shadow.getWebChromeClient().onReceivedTitle(sys, "shop");
        AppUi.show(web, "web_qxd");
        assertTrue(AppUi.texts(web.getWindow().getDecorView()).contains("shop"));

        // the page sets a header that later loads of pages carry
        JsParamHolder params = (JsParamHolder) shadow.getJavascriptInterface("");
        params.setKey("X-Page");
        params.setValue("p1");
        String next = TestAppContext.backend() + "h5/next.html";
        // Overriding a navigation to another own-server page must reload it with the stored header
        // added.
        shadow.getWebViewClient().shouldOverrideUrlLoading(sys, next);
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals("p1", shadow.getLastAdditionalHttpHeaders().get("X-Page"));

        // the pay object: a page's call through the appmaxus scheme is answered through maxusJSB
        String call = "{\"name\":\"toast\",\"callbackId\":7,\"param\":{\"text\":\"hello\"}}";
        // The call is URL-encoded JSON after the appmaxus scheme; the client decodes it, runs the
        // named method and answers with the same callbackId.
        shadow.getWebViewClient().shouldOverrideUrlLoading(sys, "appmaxus://" + URLEncoder.encode(call, "utf-8"));
        // The answer is evaluated asynchronously, so the check waits for the callbyNative call to
        // appear in the evaluated script.
        AppUi.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("maxusJSB.callbyNative"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"callbackId\":7"));
        // a call whose bridge method fails (no param object) is still answered
        String bare = "{\"name\":\"toast\",\"callbackId\":9}";
        // Without a param object the toast method cannot run, yet the page must still receive an
        // answer carrying callbackId 9.
        shadow.getWebViewClient().shouldOverrideUrlLoading(sys, "appmaxus://" + URLEncoder.encode(bare, "utf-8"));
        assertTrue(AppUi.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"callbackId\":9")));

        // WeChat pay from the page: no WeChat here, so the page hears the error
        JsPayObject pay = (JsPayObject) shadow.getJavascriptInterface("appmaxus");
        // No messaging app package is installed in this test, so the pay request cannot proceed
        // and the page receives code 4 in its answer.
        pay.wxPay("{\"name\":\"wxPay\",\"callbackId\":8,\"param\":{\"appId\":\"a\",\"partnerId\":\"p\",\"prepayId\":\"x\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}");
        AppUi.await(() -> shadow.getLastEvaluatedJavascript().contains("\"callbackId\":8"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"code\":4"));

        // login state asked by the page
        EventBus.getDefault().post("login_status");
        // A login_status string posted on EventBus makes the container report the login state to
        // the page straight away.
        assertEquals("javascript:doLogin('1')", shadow.getLastEvaluatedJavascript());
    }

    /**
     * Opens the container directly with the web_url extra and lets 300 ms pass so the first load
     * has been issued.
     */
    private QxdWebActivity openPage(String url) throws Exception {
        QxdWebActivity web = AppUi.open(new Intent(app, QxdWebActivity.class).putExtra("web_url", url));
        AppUi.pass(300);
        return web;
    }

    @Test
    public void pageMenuSharesTheCurrentPage() throws Exception {
        // Registering this package as installed lets the first share-board entry go on to build
        // its send intent.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        String url = TestAppContext.backend() + "h5/shop.html";
        QxdWebActivity web = openPage(url);
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        // Page start and finish are driven by hand, as the shadow never fires them; the menu is
        // only checked after they run.
        shadowOf(sys).getWebViewClient().onPageStarted(sys, url, null);
        shadowOf(sys).getWebViewClient().onPageFinished(sys, url);
        android.view.View bar = web.findViewById(com.mitenex.webview.R.id.mAppBar);
        ((android.view.ViewGroup) bar).getChildAt(((android.view.ViewGroup) bar).getChildCount() - 1).performClick();
        android.widget.PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ((android.view.ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        android.app.Dialog board = ShadowDialog.getLatestDialog();
        AppUi.findFirst(board.getWindow().getDecorView(), android.widget.GridLayout.class).getChildAt(0).performClick(); // WeChat
        // The started activity wraps the real send intent in EXTRA_INTENT, as a chooser intent
        // does, and its text must contain the page URL.
        Intent send = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }

    @Test
    public void fileChooserReturnsThePickedPictureToThePage() throws Exception {
        // Resets the file provider that the picture path uses, through the helper in
        // ServicesJobsTest.
        ServicesJobsTest.freshFileProvider();
        // as on a phone, the public picture folders lie in the external storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        QxdWebActivity web = openPage(TestAppContext.backend() + "h5/form.html");
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        // Only the mode and the image accept type matter to the container; the other members are
        // filled with neutral values.
        android.webkit.WebChromeClient.FileChooserParams images = new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        Uri[][] got = new Uri[1][];
        // Asking for a file first triggers a permission request; the callback fills the array with
        // whatever URIs the container hands back.
        shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, uris -> got[0] = uris, images);
        // the camera and the pictures are asked for first
        String[] asked = shadowOf(web).getLastRequestedPermission().requestedPermissions;
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE), java.util.Arrays.asList(asked));
        shadowOf(app).grantPermissions(asked);
        // The request code passed here must match the one the activity used when it asked for
        // these permissions.
        web.onRequestPermissionsResult(0x09, asked, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // A real JPEG is written to the cache, so the URI handed back points at a file with
        // content; a length check on it would fail for an empty file.
        java.io.File picked = new java.io.File(app.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The chooser result carries the picked file as data, and the container forwards it to the
        // page's callback as a single URI.
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(1, got[0].length);
        assertTrue(new java.io.File(got[0][0].getPath()).length() > 0);

        // a permission prompt closed without an answer gives empty arrays: the page gets no file
        shadowOf(app).denyPermissions(asked);
        boolean[] answered = {false};
        shadowOf(sys).getWebChromeClient().onShowFileChooser(sys, uris -> answered[0] = uris == null, images);
        // Empty permission and grant arrays are what the platform delivers when the prompt is
        // closed without an answer; the container must then answer the page with null.
        web.onRequestPermissionsResult(0x09, new String[0], new int[0]);
        assertTrue(answered[0]);
    }

    @Test
    public void longPressOnAPictureSavesIt() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QxdWebActivity web = openPage(TestAppContext.backend() + "h5/poster.html");
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        // A small PNG is encoded as a base64 data URI so the save path does not have to fetch it
        // over the network.
        String png = "data:image/png;base64," + android.util.Base64.encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3}, android.util.Base64.NO_WRAP);
        // The hit test result marks the long-pressed spot as an image with this data URI as its
        // source.
        shadowOf(sys).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, png));
        // the platform WebView hands a long press to its engine, which Robolectric lacks: call the listener as it would
        android.view.View.OnLongClickListener press = shadowOf(sys).getOnLongClickListener();
        press.onLongClick(sys);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppUi.texts(ask.getWindow().getDecorView()).contains("是否下载图片"));
        java.util.List<android.view.View> all = new ArrayList<>();
        collectButtons(ask.getWindow().getDecorView(), all);
        // The last button found in tree order is the confirming one in this dialog.
        all.get(all.size() - 1).performClick();
        // The save runs off the main thread; 1200 ms are let pass before the folder is read.
        AppUi.pass(1200);
        // Exactly one PNG must land in the Maxus folder of external storage, which holds nothing
        // from other tests here.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Maxus").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }

    /**
     * Walks the view tree depth first, so buttons are collected in layout order.
     */
    private static void collectButtons(android.view.View v, java.util.List<android.view.View> out) {
        if (v instanceof android.widget.Button) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectButtons(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void containerGivesHeadersAndLocationOnlyToTheAppsOwnServer() throws Exception {
        // A page on a host other than the test backend must not receive the app's headers.
        QxdWebActivity web = AppUi.open(new Intent(app, QxdWebActivity.class).putExtra("web_url", "http://example.invalid/a.html"));
        AppUi.pass(300);
        ShadowWebView shadow = shadowOf(page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView));
        assertEquals("http://example.invalid/a.html", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        // The headers map is null when no extra headers were sent at all, which is accepted as
        // well.
        assertTrue(headers == null || !headers.containsKey("vendor"));
        // a foreign page that only names the server in its query is foreign too
        String back = "http://example.invalid/b.html?back=" + TestAppContext.backend();
        shadow.getWebViewClient().shouldOverrideUrlLoading(page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView), back);
        assertEquals(back, shadow.getLastLoadedUrl());
        headers = shadow.getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey("vendor"));

        // and only the app's own pages learn where the user is
        boolean[] allowed = new boolean[2];
        // Geolocation origins come without a trailing slash, so the slash at the end of the
        // backend URL is cut off.
        String own = TestAppContext.backend().substring(0, TestAppContext.backend().length() - 1);
        shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt(own, (origin, allow, retain) -> allowed[0] = allow);
        shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.invalid", (origin, allow, retain) -> allowed[1] = allow);
        // Only the prompt for the backend's own origin is allowed; the other origin is refused.
        assertTrue(allowed[0]);
        assertFalse(allowed[1]);
    }

    @Test
    public void plainPageLoadsAndCloses() throws Exception {
        String url = TestAppContext.backend() + "agreement/ysxy.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The /web/common route is resolved by ARouter and started from a plain activity; the
        // intent is taken from that activity's shadow.
        ARouter.getInstance().build("/web/common").withString("web_url", url).navigation(from);
        CommonWebActivity web = AppUi.open(AppUi.nextStarted(from));
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        assertEquals(url, shadowOf(sys).getLastLoadedUrl());
        shadowOf(sys).getWebChromeClient().onReceivedTitle(sys, "ysxy");
        assertTrue(AppUi.texts(web.getWindow().getDecorView()).contains("ysxy"));
        // Back on a plain page with no history finishes the activity.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webFragmentsWorkWhenHosted() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        // The container needs an id for fragment transactions to target.
        box.setId(android.R.id.custom);
        host.setContentView(box);
        String url = TestAppContext.backend() + "h5/shop.html";
        ShopFragment shop = withArgs(new ShopFragment(), "web_url", url);
        // commitNow attaches the fragment at once, so its view and WebView exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, shop).commitNow();
        android.webkit.WebView sys = page(shop.getView(), com.mitenex.webview.R.id.mWebView);
        assertEquals(url, shadowOf(sys).getLastLoadedUrl());
        Object js = shadowOf(sys).getJavascriptInterface("qxdlifeJS");
        bridge(js, "isLogin").invoke(js);
        // No user is logged in at this point, so the bridge answers isLogin with logout; the
        // answer comes asynchronously.
        AppUi.await(() -> "javascript:isLogin('logout')".equals(shadowOf(sys).getLastEvaluatedJavascript()));
        assertEquals("javascript:isLogin('logout')", shadowOf(sys).getLastEvaluatedJavascript());

        // Each fragment reads its content under its own argument key: web_url, url or html.
        WebUrlFragment plain = withArgs(new WebUrlFragment(), "url", url);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, plain).commitNow();
        assertEquals(url, shadowOf((android.webkit.WebView) plain.getView().findViewById(R.id.wb_content)).getLastLoadedUrl());

        WebViewFragment html = withArgs(new WebViewFragment(), "html", "<p>rules</p><img src=\"a.png\">");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, html).commitNow();
        // HTML content goes through loadDataWithBaseURL, and the fragment rewrites image tags to
        // carry a max-width style.
        String data = shadowOf((android.webkit.WebView) html.getView().findViewById(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains("<img style=\"max-width:100%"));
    }

    /** A method of a page-facing object, as the WebView calls it. */
    static java.lang.reflect.Method bridge(Object js, String name, Class<?>... types) throws Exception {
        // getMethod finds only public methods, including inherited ones; setAccessible lets invoke
        // succeed even when the declaring class is not public.
        java.lang.reflect.Method m = js.getClass().getMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    /** Hears what the app posts on EventBus. */
    public static final class Heard {
        /**
         * Events are kept in arrival order.
         */
        public final java.util.List<Object> events = new ArrayList<>();

        /**
         * A parameter of type Object makes EventBus deliver every posted event to this subscriber.
         */
        @org.greenrobot.eventbus.Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    /**
     * Puts a single string argument on the fragment before it is attached, where it reads its
     * arguments.
     */
    private static <T extends Fragment> T withArgs(T fragment, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Test
    public void agreementDialogShowsThePageAndAnswersAgreeDisagreeAndLinks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] answer = new String[1];
        String url = TestAppContext.backend() + "agreement/ysxy.html";
        // The dialog is built in a chain: the URL and its flag are set, the page is loaded, and
        // the listener that records the button pressed is attached.
        AgreementDialog dialog = new AgreementDialog(activity).setUrl(url, true).loadUrl(url).setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree(android.support.v7.app.AppCompatDialog d) {
                answer[0] = "agree";
            }

            @Override
            public void onDisagree(android.support.v7.app.AppCompatDialog d) {
                answer[0] = "disagree";
            }
        });
        dialog.show();
        android.webkit.WebView webView = dialog.dialog.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The disagree button is pressed before agree, so each press is seen to overwrite the
        // recorded answer.
        dialog.dialog.findViewById(R.id.butongyi).performClick();
        assertEquals("disagree", answer[0]);
        dialog.dialog.findViewById(R.id.tongyi).performClick();
        assertEquals("agree", answer[0]);

        // a page that fails to load falls back to the agreement kept in the app
        AgreementDialog offline = new AgreementDialog(activity).setUrl("", true).loadUrl("http://unreachable.invalid/ysxy.html");
        android.webkit.WebView offlineView = offline.dialog.findViewById(R.id.webview);
        // Only main-frame errors trigger the fallback, so the request reports isForMainFrame as
        // true.
        shadowOf(offlineView).getWebViewClient().onReceivedError(offlineView, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://unreachable.invalid/ysxy.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new android.webkit.WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "host lookup"; }
        });
        assertEquals("file:///android_asset/privacyAgreement.html", shadowOf(offlineView).getLastLoadedUrl());

        Object js = shadowOf(webView).getJavascriptInterface("qxdlifeJS");
        // Links opened from inside the agreement page leave the dialog and start the container
        // activity with the link as web_url.
        bridge(js, "openOtherLink", String.class).invoke(js, TestAppContext.backend() + "agreement/yhxy.html");
        Intent opened = nextFromApp();
        assertEquals(QxdWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(TestAppContext.backend() + "agreement/yhxy.html", opened.getStringExtra("web_url"));
    }

    /**
     * Router services answer through a callback; the result is read right after execute, so it is
     * null unless the service answered synchronously.
     */
    private static String call(String path, String data) {
        String[] out = new String[1];
        ((BaseActionService) ARouter.getInstance().build(path).navigation()).execute(RuntimeEnvironment.getApplication(), data, r -> out[0] = r);
        return out[0];
    }

    @Test
    public void routerServicesAnswerPagesAndCallers() throws Exception {
        assertTrue(call("/device/information/get", null).contains("\"vendor\":\"Android\""));
        // The network service reports code 0 when the connection is treated as available.
        assertTrue(call("/common/network", null).contains("\"code\":0"));

        Heard heard = new Heard();
        // The listener is registered only around the call so it records only the event that this
        // call posts.
        EventBus.getDefault().register(heard);
        call("/native/postEvent", "{\"event\":\"login_success\"}");
        EventBus.getDefault().unregister(heard);
        assertEquals(Arrays.asList("login_success"), heard.events);

        String site = TestAppContext.backend();
        android.webkit.CookieManager.getInstance().setCookie(site, "sid=1");
        call("/wbservice/cleancookie", null);
        // After cleancookie the cookie manager holds no cookie for the backend URL.
        assertEquals(null, android.webkit.CookieManager.getInstance().getCookie(site));
        call("/wbservice/cleanStorage", null);

        // The activity built last counts as the top one; finshAllOther must finish every earlier
        // activity and leave that one running.
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        call("/appservice/finshAllOther", null);
        assertTrue(first.isFinishing());
        assertTrue(!top.isFinishing());
    }

    @Test
    public void lostRouteFallsBackToTheNextUrl() {
        String page = TestAppContext.backend() + "h5/next.html";
        // The custom-scheme URL matches no route, so the handler moves on to the next URL in the
        // list and opens it in the container.
        NavigationHelper.handleUrls(new ArrayList<>(Arrays.asList("maxuslife://go/nothing/here", page)));
        Intent opened = nextFromApp();
        assertNotNull(opened);
        assertEquals(page, opened.getStringExtra("web_url"));
    }

    @Test
    public void payPlatformKnowsTheAppsOrderAsUnpaid() throws Exception {
        // Creating an order needs a logged-in user; the helper logs one in by phone number.
        AppUi.login("13800138000");
        Map<String, String> params = new java.util.HashMap<>();
        params.put("itemId", "m1");
        params.put("payType", "1");
        com.mitenex.common.net.RetrofitClient.getInstance().create(com.mitenex.qxdlife.api.MemberIntegralApi.class).createMemberOrder(params).blockingFirst();
        // The most recent purchase record holds the order just created, and its number is what the
        // pay platform is asked about.
        String orderNo = com.mitenex.common.net.RetrofitClient.getInstance().create(com.mitenex.qxdlife.api.VipOrderApi.class)
                .loadBuyRecord(1, "10").blockingFirst().data.getList().get(0).getOrderNo();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.quaviza.payplatfrom.entity.OrderDetail[] got = new com.quaviza.payplatfrom.entity.OrderDetail[1];
        new OrderDetailTask(activity, new OnRequest<com.quaviza.payplatfrom.entity.OrderDetail>() {
            public void onStartLoad() { }
            public void onTimeOut() { }
            public void onNoInternet() { }
            public void onComplete(com.quaviza.payplatfrom.entity.OrderDetail o) { got[0] = o; }
            public void onError(int code, String msg) { }
        }).execute(orderNo);
        // The task answers on its own thread, so the test waits until onComplete has filled the
        // result.
        AppUi.await(() -> got[0] != null);
        assertEquals(orderNo, got[0].getInOrderNo());
        assertEquals("UNPAID", got[0].getCashStatus());
        // Logging out at the end keeps the login from leaking into later tests in the same JVM.
        com.mitenex.common.model.User.logout(app);
    }

    @Test
    public void payPlatformPaysWhereItsEnvironmentIsSet() {
        // With the base-URL property cleared, setEnv falls back to the platform's built-in
        // addresses for the chosen environment.
        String setting = System.clearProperty("qxd.api.base"); // no stand-in: the platform's own addresses
        String address = com.quaviza.payplatfrom.Config.payAddress;
        try {
            com.quaviza.payplatfrom.PayPlatFormApi.getIntance(app).setEnv(com.quaviza.payplatfrom.PayEnv.PROD);
            assertEquals("https://payment.example/", com.quaviza.payplatfrom.Config.payAddress);
        } finally {
            System.setProperty("qxd.api.base", setting);
            com.quaviza.payplatfrom.Config.payAddress = address;
            com.quaviza.payplatfrom.Config.payEnv = null;
        }
    }

    @Test
    public void payPlatformAnswersAnUnknownOrderWithItsError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Object[] got = new Object[2];
        new OrderDetailTask(activity, new OnRequest<Object>() {
            public void onStartLoad() { }
            public void onTimeOut() { }
            public void onNoInternet() { }
            public void onComplete(Object o) { got[0] = o; }
            public void onError(int code, String msg) { got[1] = code + " " + msg; }
        }).execute("NO-SUCH-ORDER");
        // Either callback ends the wait, so a wrong success would fail on the assertion instead of
        // timing out.
        AppUi.await(() -> got[1] != null || got[0] != null);
        // The backend answers an unknown order with code 2001, which the task passes to onError
        // together with its message.
        assertEquals("2001 订单不存在", got[1]);
    }
}
