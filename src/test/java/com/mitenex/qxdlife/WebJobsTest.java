package com.mitenex.qxdlife;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.BaseApplication;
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the H5 container and its bridges, plain pages, web fragments, router services, the pay platform. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetRoutes() {
        // ARouter keeps its tables in statics across the tests' applications; each app's init loads them again.
        com.alibaba.android.arouter.core.LogisticsCenter.suspend();
    }

    /** The system WebView inside the X5 view that the activity or fragment shows. */
    static android.webkit.WebView page(android.view.View root, int id) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) root.findViewById(id)).getView();
    }

    private Intent nextFromApp() {
        Intent[] found = new Intent[1];
        AppUi.await(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    @Test
    public void qxdContainerLoadsOwnPageWithHeadersAndAnswersItsBridges() throws Exception {
        String own = TestAppContext.backend() + "h5/shop.html";
        NavigationHelper.openWebPage(own);
        QxdWebActivity web = AppUi.open(nextFromApp());
        AppUi.pass(300);
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        ShadowWebView shadow = shadowOf(sys);
        assertEquals(own, shadow.getLastLoadedUrl());
        assertEquals("Android", shadow.getLastAdditionalHttpHeaders().get("vendor"));
        assertTrue(sys.getSettings().getUserAgentString().startsWith("maxuspay"));

        shadow.getWebChromeClient().onReceivedTitle(sys, "shop");
        AppUi.show(web, "web_qxd");
        assertTrue(AppUi.texts(web.getWindow().getDecorView()).contains("shop"));

        // the page sets a header that later loads of pages carry
        JsParamHolder params = (JsParamHolder) shadow.getJavascriptInterface("");
        params.setKey("X-Page");
        params.setValue("p1");
        String next = TestAppContext.backend() + "h5/next.html";
        shadow.getWebViewClient().shouldOverrideUrlLoading(sys, next);
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals("p1", shadow.getLastAdditionalHttpHeaders().get("X-Page"));

        // the pay object: a page's call through the appmaxus scheme is answered through maxusJSB
        String call = "{\"name\":\"toast\",\"callbackId\":7,\"param\":{\"text\":\"hello\"}}";
        shadow.getWebViewClient().shouldOverrideUrlLoading(sys, "appmaxus://" + URLEncoder.encode(call, "utf-8"));
        AppUi.await(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("maxusJSB.callbyNative"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"callbackId\":7"));

        // WeChat pay from the page: no WeChat here, so the page hears the error
        JsPayObject pay = (JsPayObject) shadow.getJavascriptInterface("appmaxus");
        pay.wxPay("{\"name\":\"wxPay\",\"callbackId\":8,\"param\":{\"appId\":\"a\",\"partnerId\":\"p\",\"prepayId\":\"x\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"sign\":\"s\"}}");
        AppUi.await(() -> shadow.getLastEvaluatedJavascript().contains("\"callbackId\":8"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\"code\":4"));

        // login state asked by the page
        EventBus.getDefault().post("login_status");
        assertEquals("javascript:doLogin('1')", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void containerSendsCommonHeadersOnlyToTheAppsOwnServer() throws Exception {
        QxdWebActivity web = AppUi.open(new Intent(app, QxdWebActivity.class).putExtra("web_url", "http://example.invalid/a.html"));
        AppUi.pass(300);
        ShadowWebView shadow = shadowOf(page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView));
        assertEquals("http://example.invalid/a.html", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey("vendor"));
    }

    @Test
    public void plainPageLoadsAndCloses() throws Exception {
        String url = TestAppContext.backend() + "agreement/ysxy.html";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/web/common").withString("web_url", url).navigation(from);
        CommonWebActivity web = AppUi.open(AppUi.nextStarted(from));
        android.webkit.WebView sys = page(web.getWindow().getDecorView(), com.mitenex.webview.R.id.mWebView);
        assertEquals(url, shadowOf(sys).getLastLoadedUrl());
        shadowOf(sys).getWebChromeClient().onReceivedTitle(sys, "ysxy");
        assertTrue(AppUi.texts(web.getWindow().getDecorView()).contains("ysxy"));
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void webFragmentsWorkWhenHosted() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(android.R.id.custom);
        host.setContentView(box);
        String url = TestAppContext.backend() + "h5/shop.html";
        ShopFragment shop = withArgs(new ShopFragment(), "web_url", url);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, shop).commitNow();
        android.webkit.WebView sys = page(shop.getView(), com.mitenex.webview.R.id.mWebView);
        assertEquals(url, shadowOf(sys).getLastLoadedUrl());
        Object js = shadowOf(sys).getJavascriptInterface("qxdlifeJS");
        bridge(js, "isLogin").invoke(js);
        AppUi.await(() -> "javascript:isLogin('logout')".equals(shadowOf(sys).getLastEvaluatedJavascript()));
        assertEquals("javascript:isLogin('logout')", shadowOf(sys).getLastEvaluatedJavascript());

        WebUrlFragment plain = withArgs(new WebUrlFragment(), "url", url);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, plain).commitNow();
        assertEquals(url, shadowOf((android.webkit.WebView) plain.getView().findViewById(R.id.wb_content)).getLastLoadedUrl());

        WebViewFragment html = withArgs(new WebViewFragment(), "html", "<p>rules</p><img src=\"a.png\">");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, html).commitNow();
        String data = shadowOf((android.webkit.WebView) html.getView().findViewById(R.id.wb_content)).getLastLoadData().data;
        assertTrue(data.contains("<img style=\"max-width:100%"));
    }

    /** A method of a page-facing object, as the WebView calls it. */
    static java.lang.reflect.Method bridge(Object js, String name, Class<?>... types) throws Exception {
        java.lang.reflect.Method m = js.getClass().getMethod(name, types);
        m.setAccessible(true);
        return m;
    }

    /** Hears what the app posts on EventBus. */
    public static final class Heard {
        public final java.util.List<Object> events = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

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
        dialog.dialog.findViewById(R.id.butongyi).performClick();
        assertEquals("disagree", answer[0]);
        dialog.dialog.findViewById(R.id.tongyi).performClick();
        assertEquals("agree", answer[0]);

        Object js = shadowOf(webView).getJavascriptInterface("qxdlifeJS");
        bridge(js, "openOtherLink", String.class).invoke(js, TestAppContext.backend() + "agreement/yhxy.html");
        Intent opened = nextFromApp();
        assertEquals(QxdWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(TestAppContext.backend() + "agreement/yhxy.html", opened.getStringExtra("web_url"));
    }

    private static String call(String path, String data) {
        String[] out = new String[1];
        ((BaseActionService) ARouter.getInstance().build(path).navigation()).execute(RuntimeEnvironment.getApplication(), data, r -> out[0] = r);
        return out[0];
    }

    @Test
    public void routerServicesAnswerPagesAndCallers() throws Exception {
        assertTrue(call("/device/information/get", null).contains("\"vendor\":\"Android\""));
        assertTrue(call("/common/network", null).contains("\"code\":0"));

        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        call("/native/postEvent", "{\"event\":\"login_success\"}");
        EventBus.getDefault().unregister(heard);
        assertEquals(Arrays.asList("login_success"), heard.events);

        call("/wbservice/cleancookie", null);
        call("/wbservice/cleanStorage", null);
        call("/appservice/bindPushId", null);

        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        call("/appservice/finshAllOther", null);
        assertTrue(first.isFinishing());
        assertTrue(!top.isFinishing() || BaseApplication.getTopActivity() != top);
    }

    @Test
    public void lostRouteFallsBackToTheNextUrl() {
        String page = TestAppContext.backend() + "h5/next.html";
        NavigationHelper.handleUrls(new ArrayList<>(Arrays.asList("maxuslife://go/nothing/here", page)));
        Intent opened = nextFromApp();
        assertNotNull(opened);
        assertEquals(page, opened.getStringExtra("web_url"));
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
        AppUi.await(() -> got[1] != null || got[0] != null);
        assertEquals("2001 订单不存在", got[1]);
    }
}
