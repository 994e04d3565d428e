/*
 * Hosts a web page in an X5 WebView and connects it to native features: WeChat payment, signed
 * request headers, sharing, scanning, location, network and login events. The callback fields hold
 * the names of page JavaScript functions, and native results go back to the page through callJs,
 * which builds a javascript: call on the page. afterViews sets things up in a fixed order:
 * injected Intent extras, the menu, the JS bridges, the WebView client, a delayed first loadPage,
 * EventBus and a network receiver; onDestroy undoes the last two. Every navigation inside the page
 * passes through shouldOverrideUrlLoading, which calls resetState to drop the previous page's
 * callbacks and location client before anything loads.
 */
package com.mitenex.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.broadcastreceiver.NetworkBroadcastReceiver;
import com.mitenex.common.model.MessageEvent;
import com.mitenex.common.model.TopMenuItem;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.ImageUtil;
import com.mitenex.common.util.JsonUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.LocationUtil;
import com.mitenex.common.util.Md5Util;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.image.ImageCacheUtil;
import com.mitenex.common.util.IoUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.menu.TopMenuPopup;
import com.mitenex.map.model.LatLng;
import com.mitenex.map.navigation.MapNavigator;
import com.mitenex.model.AjaxHttp;
import com.mitenex.model.WechatPayH5Bean;
import com.mitenex.sharecenter.ShareHelper;
import com.quaviza.payplatfrom.webviewPay.JsPayObject;
import com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent.BaseJsObject;
import com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent.JsBridge;
import com.quaviza.payplatfrom.webviewPay.jsbridge.jscomponent.JsConfig;
import com.daldario.model.TResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/web/qxd")
public class QxdWebActivity extends BaseWebActivity {
    /**
     * These six fields are filled from Intent extras by the generated ARouter injector in
     * afterViews, so they are null until then and stay null when an extra is missing.
     */
    String url;

    String barColor;

    String title;

    String menuVisibility;

    String barVisible;

    String keepUrlExtraParam;

    private String lastCallback;

    private String qrCallback;
    private String scanCallback;
    private String shareCallback;
    private String shareUrl;
    private String backCallback;
    private Map<String, String> pageParams = new HashMap<>();
    private Map<String, String> defaultParams = new HashMap<>();
    private String locationCallback;

    private TopMenuPopup menuDialog;
    private String currentUrl;
    /**
     * Maps page URL to page title; the share menu falls back to it when no shareUrl is set.
     */
    private HashMap<String, String> pageTitles = new HashMap<>();
    private HashMap<String, String> analyticsParams;
    private String networkCallback;
    private NetworkBroadcastReceiver networkReceiver;
    private String wechatPayCallback;
    private String miniProgramCallback;
    private AMapLocationClient locationClient;
    /**
     * Location update period in milliseconds; zero or below asks for a single fix, and resetState
     * sets it to -1000.
     */
    private long interval;
    private List<TopMenuItem> menuItems;
    private HashMap extraMap;
    private TopMenuItem shareMenuItem;
    /**
     * Menu JSON for the current page; onPageFinished applies it once through refreshMenu and then
     * empties it, so the next page starts with only the share item.
     */
    private String menuJson;
    private JsBridge jsBridge;
    /**
     * Key/value pair exposed to page scripts; loadPage sends it as an extra request header when
     * both parts are non-empty.
     */
    private JsParamHolder paramHolder;
    /**
     * JsPayObject hands back ready-made JavaScript, which is run on the page. The object is
     * registered under the schema from JsConfig, and JsConfig.initUa builds a new user agent from
     * the current one.
     */
    private void initJsBridge() {
        JsPayObject jsPayObject = new JsPayObject(this);
        jsPayObject.setCallBackData(new BaseJsObject.CallbackDataInterface() {
            @Override
            public void callbackData(String jsMethod) {
                webView.evaluateJavascript(jsMethod,null);
            }
        });
        jsBridge = new JsBridge.Builder(Preconditions.getVersionName(this),jsPayObject).build();

        //设置js对应的schema和webView的UA
        JsConfig jsConfig = new JsConfig();
        jsConfig.setVersionName(Preconditions.getVersionName(this));
        webView.addJavascriptInterface(jsPayObject, jsConfig.getSchema());
        String ua = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(jsConfig.initUa(ua));

    }

    /**
     * The order matters: injection must run before initParams reads title, and both the bridges
     * and the client must be in place before the delayed first loadPage.
     */
    @Override
    protected void afterViews() {
        super.afterViews();
        ARouter.getInstance().inject(this);
        extraMap = new HashMap();
        menuItems = new ArrayList<>();
        // The share drawable is turned into a Base64 string to serve as the icon of the fixed
        // first menu item.
        String defaultIcon = ImageUtil.encodeBitmapToBase64(ImageCacheUtil.drawableToBitmap(getResources().getDrawable
                (Resources2.DrawableRes.common_ic_share)));
        shareMenuItem = new TopMenuItem(defaultIcon, "", "");

        menuDialog = new TopMenuPopup(this, menuItems);
        // Position 0 is always shareMenuItem, because refreshMenu puts it first, so every other
        // position maps straight onto menuItems and its callback and param.
        menuDialog.setOutsideTouchable(true).setItems(menuItems).setOnItemClickListener(position -> {
            if (position == 0) {
                if (!TextUtils.isEmpty(shareUrl))
                    ShareHelper.share(this, shareUrl, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.showToast("");
                            // The page gets "0" on success; error and cancel both report "1".
                            callJs(shareCallback, "0");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showToast("");
                            callJs(shareCallback, "1");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            callJs(shareCallback, "1");
                        }

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }
                    });
                else if (pageTitles.containsKey(currentUrl)) {
                    ShareHelper.shareLink(this, pageTitles.get(currentUrl), null, null, currentUrl);
                }
            } else {
                callJs(menuItems.get(position).callback, menuItems.get(position).param);
            }
        }).setFocusable(false);
        mAppBar.setMenuClickListener(v -> menuDialog.showAsDropDown(v));
        initParams();
        initJsBridge();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, final String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                // The map is not trimmed one entry at a time: once it holds five or more entries
                // it is emptied before the new URL is added.
                if (pageTitles.size() >= 5) pageTitles.clear();
                currentUrl = url;
                // The title read at start may still be the previous page's; onPageFinished
                // replaces it with the final one.
                pageTitles.put(url, webView.getTitle());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // X5WebView turns off automatic image loading below KitKat; it is turned back on
                // here once a page has finished.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                refreshMenu(menuJson);
                menuJson = "";
                pageTitles.put(url, webView.getTitle());
                // INVISIBLE instead of GONE keeps the button's space in the layout when there is
                // no history.
                if (webView.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (jsBridge != null) jsBridge.shouldOverrideUrlLoading(url);
                // Runs before any branch, so the previous page's share, scan, network and location
                // state is cleared even when the link leaves the app.
                resetState();
                menuJson = "";
                if (RegexUtils.isUrl(url)) {
                    loadPage(url);
                    return true;
                } else if (TextUtils.equals("about:blank", url)) {
                    view.loadUrl(url);
                    return true;
                }
                Uri uri = Uri.parse(url);
                if (TextUtils.equals("maxuslife", uri.getScheme()) && TextUtils.equals("", uri.getHost())) {
                    NavigationHelper.handleUri(uri, false);
                    return true;
                } else {
                    NetworkSettings.openUri(QxdWebActivity.this, url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A certificate error cancels the load rather than going on.
                handler.cancel();
            }
        });

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void wechatPay(String savedData, String callbackName) {
                wechatPayCallback = callbackName;
                WechatPayH5Bean wechatPayInfo = JsonUtil.fromJson(savedData, WechatPayH5Bean.class);
                PayReq request = new PayReq();
                request.appId = wechatPayInfo.getAppid();
                request.partnerId = wechatPayInfo.getPartnerid();
                request.prepayId = wechatPayInfo.getPrepayid();
                request.packageValue = wechatPayInfo.getPackageX();
                request.nonceStr = wechatPayInfo.getNoncestr();
                request.timeStamp = wechatPayInfo.getTimestamp();
                request.sign = wechatPayInfo.getSign();
                sendWeChatPay(QxdWebActivity.this, request);
            }

            @JavascriptInterface
            public void ajaxHttp(String json) {
                AjaxHttp ajaxRequest = JsonUtil.fromJson(json, AjaxHttp.class);
                HashMap headers = new HashMap();
                // The same timestamp goes into a header and into the MD5 sign together with the
                // request URL, so the two must travel together. With no current user the token
                // header is empty.
                String timestamp = String.valueOf(System.currentTimeMillis());
                headers.put("", timestamp);
                headers.put("", BaseApplication.getCurrentUser() == null ? "" : BaseApplication.getCurrentUser().getToken());
                headers.put("appId", "");
                headers.put("sign", Md5Util.md5(ajaxRequest.getUrl() + "" + timestamp + ""));
                if (!TextUtils.isEmpty(ajaxRequest.getCallback())) {
                    // callJs touches the WebView, so the reply is posted to the UI thread instead
                    // of running on the bridge's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The signed headers go only to the app's own pages.
                            if (webView.getUrl() != null && webView.getUrl().startsWith(CommonConfig.apiBaseUrl)) {
                                callJs(ajaxRequest.getCallback(), JsonUtil.toJson(headers));
                            }
                        }
                    });
                }
            }
        }, "");
        paramHolder =new JsParamHolder();
        webView.addJavascriptInterface(paramHolder, "");
        reloadSession();
        // Posting the first load 200 ms later lets the rest of this method register EventBus and
        // the receiver first.
        webView.postDelayed(() -> loadPage(url), 200);
        EventBus.getDefault().register(this);
        networkReceiver = new NetworkBroadcastReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    /**
     * Under apiBaseUrl a page gets the common headers plus the paramHolder pair. Any other URL
     * gets only that pair, or a plain load when the pair is incomplete. If apiBaseUrl is empty,
     * every URL takes the second path.
     */
    private void loadPage(String url) {
        if (!TextUtils.isEmpty(CommonConfig.apiBaseUrl) && url.startsWith(CommonConfig.apiBaseUrl)) {
            if (webView != null) {
                Map<String, String> header = CommonConfig.getCommonHeaders();
                if (paramHolder != null && !TextUtils.isEmpty(paramHolder.getKey()) && !TextUtils.isEmpty(paramHolder.getValue())) {
                    header.put(paramHolder.getKey(), paramHolder.getValue());
                }
                webView.loadUrl(url, header);
            }
        } else {
            if (webView != null) {
                Map<String,String> map = null;
                if (paramHolder != null && !TextUtils.isEmpty(paramHolder.getKey()) && !TextUtils.isEmpty(paramHolder.getValue())) {
                    map = new HashMap<>();
                    map.put(paramHolder.getKey(), paramHolder.getValue());
                }
                if (map != null) {
                    webView.loadUrl(url, map);
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Rebuilds the list in place, because menuDialog holds the same list object. The share item
     * goes first, then the parsed items if json is a JSON array. Anything else leaves only the
     * share item.
     */
    private void refreshMenu(String json) {
        if (menuDialog != null) {
            menuItems.clear();
            if (shareMenuItem != null) menuItems.add(shareMenuItem);
            if (RegexUtils.isJsonArray(json)) {
                List<TopMenuItem> items = JsonUtil.fromJsonWithType(json, new TypeToken<List<TopMenuItem>>() {
                }.getType());
                if (!ListUtil.isEmpty(items)) menuItems.addAll(items);
            }
            menuDialog.refresh();
        }
    }

    private void reloadSession() {
    }

    private void initParams() {
        // pageParams holds the values from the Intent, and defaultParams holds the values for the
        // same keys when a page sets none.
        pageParams.put("title", title);
        pageParams.put("menu_visibility", menuVisibility);
        pageParams.put("bar_visiable", barVisible);
        pageParams.put("barColor", barColor);

        defaultParams.put("menu_visibility", "0");
        defaultParams.put("bar_visiable", "0");
        defaultParams.put("barColor", "");

        //设置标题
        pageTitle = title;

        //判断url是否保持额外参数
        if (TextUtils.equals("1", keepUrlExtraParam))
            keepPageTitle = true;

        setBarVisible(true);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 33 with RESULT_OK passes the scanned "codedContent" string to scanCallback.
        // Request 16 restarts location with the saved interval and callback whatever the result
        // code, which completes the settings detour in startLocation.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            String result = data.getStringExtra("codedContent");
            if (!TextUtils.isEmpty(scanCallback)) {
                callJs(scanCallback, result);
            }
        } else if (requestCode == 16) {
            startLocation(interval, locationCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10011:
                // A first grant result of 0 is PackageManager.PERMISSION_GRANTED. A denial opens a
                // dialog on the top activity that can lead to the app's settings screen.
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    NavigationHelper.openScan(this);
                } else {
                    BaseApplication.getInstance();
                    Activity activity = BaseApplication.getTopActivity();
                    new AlertDialog.Builder(activity).setTitle(Resources2.StringRes.warm_tips).setMessage("您已经拒绝了获取相机权限，请手动设置").setPositiveButton("", (dialog, which) -> {
                        NetworkSettings.openAppSettings(BaseApplication.getInstance());
                    }).setNegativeButton("", null).show();
                }
                break;
        }
        // Checked outside the switch, so request 16 gets its own grant and deny handling after it.
        if (requestCode == 16) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                ToastUtils.showToast("授权成功，请继续下载");
            } else {
                BaseApplication.getInstance();
                Activity activity = BaseApplication.getTopActivity();
                new AlertDialog.Builder(activity).setTitle(Resources2.StringRes.warm_tips).setMessage("您已经拒绝了读写储存权限，请手动设置").setPositiveButton("", (dialog12, which) -> {
                    NetworkSettings.openAppSettings(BaseApplication.getInstance());
                }).setNegativeButton("", null).show();
            }
        }
    }

    /**
     * An empty param produces a call with no arguments; otherwise the argument is passed as one
     * single-quoted string. evaluateJavascript is used on KitKat and above, loadUrl below.
     */
    private void callJs(String methodName, String param) {
        if (webView == null) return;
        if (TextUtils.isEmpty(param)) {
            if (Preconditions.isKitkatOrAbove())
                webView.evaluateJavascript("javascript:" + methodName + "()", null);
            else
                webView.loadUrl("javascript:" + methodName + "()");
        } else {
            // escape the argument so it stays inside the JavaScript string literal
            String escaped = param.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            if (Preconditions.isKitkatOrAbove())
                webView.evaluateJavascript("javascript:" + methodName + "('" + escaped + "')", null);
            else
                webView.loadUrl("javascript:" + methodName + "('" + escaped + "')");
        }
    }

    @Override
    public void onBackPressed() {
        // When the page has registered a back callback, Back goes to the page and the activity
        // stays open; otherwise page state is cleared and the activity closes.
        if (TextUtils.isEmpty(backCallback)) {
            resetState();
            super.onBackPressed();
        } else {
            callJs(backCallback, null);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each compressed image is read as Base64, and the whole list is sent to photoResult as
        // one JSON string, in the same order as result.imageList.
        int size = result.imageList.size();
        List<String> fileBase64 = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String path = result.imageList.get(i).getCompressPath();
            fileBase64.add(IoUtils.fileToBase64(path));
        }
        if (Preconditions.isKitkatOrAbove())
            webView.evaluateJavascript("javascript:photoResult('" + JsonUtil.toJsonList(fileBase64) + "')", null);
        else
            webView.loadUrl("javascript:photoResult('" + JsonUtil.toJsonList(fileBase64) + "')");
    }

    /**
     * Results reach the callback as a JSON object with statusCode: -1 when the user declines to
     * turn on location, 0 for a location error, 1 for a fix. The privacy calls run before any
     * client is built, and each request destroys the previous client.
     */
    public void startLocation(long interval, String callback) {
        this.interval = interval;
        // With location off, the callback is saved and this returns at once; the positive button
        // opens the settings, and onActivityResult request 16 calls this method again.
        if (!LocationUtil.isLocationEnabled(mContext)) {
            locationCallback = callback;
            new AlertDialog.Builder(mContext).setTitle("").setMessage("请开启您的位置信息").setPositiveButton("", (dialog, which) -> {
                LocationUtil.openLocationSettings(this);
            }).setNegativeButton("", (dialog, which) -> {
                JSONObject object = new JSONObject();
                try {
                    object.put("statusCode", -1);
                    callJs(callback, object.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }).show();
            // starts again when the settings screen returns (request 16)
            return;
        }
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            // a new request replaces the client of the last one
            if (locationClient != null) locationClient.onDestroy();
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            Logger.e(e, "location client");
            return;
        }
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // For example, interval 0 or the -1000 set by resetState asks for one fix, while 5000 asks
        // for an update every 5000 ms.
        if (interval <= 0) {
            locationOption.setOnceLocation(true);
        } else
            locationOption.setInterval(interval);
        locationOption.setOnceLocationLatest(false);
        //设置定位监听
        locationClient.setLocationListener(location -> {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(location.getTime());
                    df.format(date);
                    Logger.log("" + location.toJson(1).toString(), location.toString());
                    if (webView != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This interval is the parameter captured by the lambda, not the
                                // field. Only periodic updates are converted from GCJ-02 to BD-09
                                // before they are sent.
                                if (interval > 0) {
                                    double latitude = location.getLatitude();
                                    double longitude = location.getLongitude();
                                    LatLng latLng = MapNavigator.gcjToBd(new LatLng(latitude, longitude));
                                    location.setLatitude(latLng.latitude);
                                    location.setLongitude(latLng.longitude);
                                }
                                JSONObject object = location.toJson(1);
                                try {
                                    object.put("statusCode", 1);
                                    callJs(callback, object.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    }
                    // A one-shot request releases its client after the first successful fix;
                    // periodic updates keep running until resetState or onDestroy.
                    if (interval <= 0) {
                        locationClient.onDestroy();
                    }
                } else {
                    JSONObject object = location.toJson(1);
                    try {
                        object.put("statusCode", 0);
                        callJs(callback, object.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        });
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        // Tells the page it is becoming visible before super.onResume runs.
        callJs("h5WillAppear", "");
        super.onResume();
        if (analyticsParams == null) analyticsParams = new HashMap<>();
        analyticsParams.clear();
        // Before the WebView has a URL, the URL from the Intent is used as the item name.
        analyticsParams.put("itemName", TextUtils.isEmpty(webView.getUrl()) ? url : webView.getUrl());
        AnalyticsTracker.trackPageStart(this, "web", getString(Resources2.StringRes.burying_point_x5), analyticsParams);
    }

    @Override
    protected void onPause() {
        callJs("h5WillDisappear", "");
        AnalyticsTracker.onPageEnd(this, getString(Resources2.StringRes.burying_point_x5));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases what afterViews set up: the location client, the EventBus registration and the
        // network receiver.
        if (locationClient != null) locationClient.onDestroy();
        EventBus.getDefault().unregister(this);
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Subscribe
    public void onEvent(String event) {
        // login_success reaches the page only if the user is logged in, whereas login_status
        // always answers doLogin with '0' when logged in and '1' when not.
        if (TextUtils.equals(event, "login_success")) {
            if (webView != null) {
                if (BaseApplication.getCurrentUser().isLogin()) {
                    reloadSession();
                    if (Preconditions.isKitkatOrAbove())
                        webView.evaluateJavascript("javascript:loginSuccess()", null);
                    else
                        webView.loadUrl("javascript:loginSuccess()");
                }
            }
        } else if (TextUtils.equals(event, "login_status")) {
            if (webView != null) {
                int result = BaseApplication.getCurrentUser().isLogin() ? 0 : 1;
                if (Preconditions.isKitkatOrAbove())
                    webView.evaluateJavascript("javascript:doLogin('" + result + "')", null);
                else
                    webView.loadUrl("javascript:doLogin('" + result + "')");
            }
        }
    }

    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        if (webView == null) return;
        String event = messageEvent.getEvent();
        String message = messageEvent.getMessage();
        // The event name picks the stored callback and the message is passed on; with no callback
        // stored, the event is dropped.
        if (TextUtils.equals(event, "network")) {
            if (!TextUtils.isEmpty(networkCallback))
                callJs(networkCallback, message);
        } else if (TextUtils.equals("miniProgarmCallback", event)) {
            if (!TextUtils.isEmpty(miniProgramCallback))
                callJs(miniProgramCallback, message);
        }
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        if (webView == null) return;
        // The whole BaseResp is serialized to JSON for the callback stored by wechatPay.
        if (!TextUtils.isEmpty(wechatPayCallback)) {
            callJs(wechatPayCallback, JsonUtil.toJson(resp));
        }
    }

    /**
     * Clears the page's share, scan, network and mini program callbacks, switches the next
     * location request to one-shot and stops location updates. backCallback, scanCallback,
     * locationCallback and wechatPayCallback stay as they are.
     */
    private void resetState() {
        setBarVisible(false);
        shareUrl = "";
        shareCallback = "";
        qrCallback = "";
        lastCallback = "";
        networkCallback = "";
        miniProgramCallback = "";
        interval = -1000;
        if (locationClient != null) locationClient.onDestroy();
    }

    private void setBarVisible(boolean visible) {
    }

}
