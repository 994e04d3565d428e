/*
 * Hosts a shop web page in an X5 web view and connects it to the native app in both directions.
 * Page script calls into the object registered as "qxdlifeJS" to read login state, start login or
 * open links, and EventBus string events push login results back by calling the page's global
 * functions. The page never navigates in place: every link is handed to native routing.
 * File-chooser requests launch a chooser intent, and onActivityResult turns the picked or captured
 * image, optionally compressed, into the URI returned through the stored callback, then clears it.
 * Load errors inflate a retry layout once and reuse it for later errors.
 */
package com.mitenex.qxdlife.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.juao.qxdpro.R;
import com.mitenex.analytics.AnalyticsTracker;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.statusbar.StatusBarUtil;
import com.mitenex.common.model.User;
import com.mitenex.common.router.NavigationHelper;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.UriPathUtils;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.ScreenUtils;
import com.mitenex.common.util.FileNameUtil;
import com.mitenex.common.util.ChooserUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.image.ImageCacheUtil;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.EmptyLayout;
import com.mitenex.webview.BaseWebFragment;
import com.mitenex.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class ShopFragment extends BaseWebFragment {
    private X5WebView webView;
    private ProgressBar progressBar;
    private ValueCallback fileCallback;
    /**
     * 用来监听调用图库地址
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Passed to startActivityForResult and compared in onActivityResult, so only the chooser's
     * result reaches the callbacks.
     */
    private int fileChooserRequestCode = 101;
    /**
     * Built by prepareCameraImagePath right before each chooser launch and handed to the chooser
     * intent. onActivityResult reads it when an OK result carries no data URI, then resets it to
     * null.
     */
    private String cameraImagePath;
    private String tempImagePath;
    private EmptyLayout emptyLayout;
    /**
     * Null until the first load error. A ViewStub can be inflated only once, so a non-null value
     * marks that the error layout and emptyLayout already exist.
     */
    private ViewStub errorViewStub;
    private boolean pendingLoad = true;

    /**
     * 是否压缩图片
     */
    private boolean compressImage = true;

    @Override
    public int getLayoutId() {
        return R.layout.fm_shop;
    }

    /**
     * Refreshed from BaseApplication whenever a "login_success" event arrives.
     */
    private User user;

    @Override
    public void afterViews() {
        webView = findViewById(R.id.mWebView);
        if (StatusBarUtil.isSupported()) {
            //处理透明通知栏
            View view_alpha = findViewById(R.id.view_alpha);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_alpha.getLayoutParams();
            //重置对应控件的高度 statusBarHeight
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            if (!StatusBarUtil.applyLightStatusBar(getActivity())) {
                view_alpha.setBackgroundColor(getActivity().getResources().getColor(com.daldario.R.color.secondary_gray));
            }
        }
        progressBar = findViewById(R.id.progress_web);
// 添加js交互接口类，并起别名 qxdlifeJS
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void isLogin() {
                // Interface methods run on a background thread rather than the UI thread, so the
                // reply is posted to the web view before any script is run.
                webView.post(() -> {
                    // The page's global isLogin function receives the string 'login' or 'logout',
                    // not a boolean.
                    String isLogin = BaseApplication.getCurrentUser().isLogin() ? "login" : "logout";
                    // evaluateJavascript is used where it is supported; otherwise a javascript:
                    // URL runs the same call through loadUrl.
                    if (com.mitenex.common.util.Preconditions.supportsEvaluateJavascript()) {
                        webView.evaluateJavascript("javascript:isLogin('" + isLogin + "')", null);
                    } else {
                        webView.loadUrl("javascript:isLogin('" + isLogin + "')");
                    }
                });
            }

            @JavascriptInterface
            public void login() {
                NavigationHelper.login();
            }

            @JavascriptInterface
            public void getCode() {
                ShopFragment.this.getCode();
            }

            @JavascriptInterface
            public void openOtherLink(String string) {
                // The page passes a raw string that goes straight to native routing, just like the
                // links intercepted in shouldOverrideUrlLoading.
                NavigationHelper.openUriString(string);
            }
        }, "qxdlifeJS");
        Log.e("ua", webView.getSettings().getUserAgentString());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If image loading was off in the settings, it is switched on once the page has
                // finished loading. The check avoids setting it again on every later page.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true for every URL stops the web view from loading any link itself.
                // Strings that RegexUtils.isUrl accepts go to NavigationHelper, and everything
                // else goes to NetworkSettings.openUri.
                if (RegexUtils.isUrl(url)) {
                    NavigationHelper.openUriString(url);
                } else {
                    NetworkSettings.openUri(getContext(), url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {

                // Any certificate error aborts the load, and the page is not shown.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The first error inflates the stub and wires the retry click, which resets the
                // empty view to state 0 and reloads. Later errors skip this block and reuse
                // emptyLayout.
                if (errorViewStub == null) {
                    errorViewStub = findViewById(R.id.home_view_stub);
                    errorViewStub.inflate();
                    emptyLayout = findViewById(com.daldario.R.id.mEmptyLayout);
                    emptyLayout.setEmptyClickListener(clickedView -> {
                        emptyLayout.setEmptyView(0);
                        webView.reload();
                    });
                }
                emptyLayout.setEmptyView(3);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is stored so onActivityResult can answer it. cameraImagePath must
                // be prepared before the intent is built because the intent uses it. Returning
                // true tells the web view that the app will deliver the result itself.
                ShopFragment.this.filePathCallback = filePathCallback;
                prepareCameraImagePath();
                startActivityForResult(ChooserUtil.createChooserIntent(cameraImagePath, compressImage), fileChooserRequestCode);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100. Any lower value shows it with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            /**
             * 覆写javascript的alert方法实现
             */
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Returning true makes the page wait on jsResult. The button confirms it, and
                // dismissing the dialog cancels it, so the page's alert call returns either way.
                new AlertDialog.Builder(getContext()).setMessage(message)
                        .setPositiveButton(com.daldario.R.string.confirm, (dialog, which) -> jsResult.confirm())
                        .setOnCancelListener(dialog -> jsResult.cancel()).show();
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Geolocation is granted to the requesting origin with no prompt. The false
                // argument means the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        refreshUser();
        loadHomeUrl();
    }

    /**
     * Without fragment arguments, the URL comes from the preference stored under "CONFIG0018".
     * With arguments, it comes from their "web_url" string. A "SHOPWEB_REFRESH" event runs this
     * again.
     */
    private void loadHomeUrl() {
        if (getArguments() == null) {
            String homeUrl = PreferenceUtil.get("CONFIG0018");
            webView.loadUrl(homeUrl);
        } else {
            webView.loadUrl(getArguments().getString("web_url"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // webView is null on the first pass because afterViews assigns it. If a web view already
        // exists, it is reloaded.
        if (webView != null) {
            webView.reload();
        }
        // The registration is guarded because EventBus throws when the same subscriber registers
        // twice, which could happen if onViewCreated runs again.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page is registered with the tracker on resume and unregistered on pause under the
        // same label, so each visible period is counted once.
        AnalyticsTracker.registerPage(ShopFragment.class, getString(R.string.burying_point_shop));
    }

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsTracker.unregisterPage(ShopFragment.class,
                getString(R.string.burying_point_shop));
    }

    private void refreshUser() {
        BaseApplication.getCurrentUser();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // A blank page is loaded before the view is detached and destroyed. Setting the field
            // to null afterwards makes onEvent skip any script calls that arrive after
            // destruction.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
        Logger.debug("---ShopFragment--onDestroy:---");
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals(event, "login_success")) {
            if (webView != null) {
                user = BaseApplication.getCurrentUser();
                if (user.isLogin()) {
                    refreshUser();
                    if (com.mitenex.common.util.Preconditions.supportsEvaluateJavascript()) {
                        webView.evaluateJavascript("javascript:loginSuccess()", null);
                    } else {
                        webView.loadUrl("javascript:loginSuccess()");
                    }
                }
            }
        } else if (TextUtils.equals(event, "login_status")) {
            if (webView != null) {
                int isLogin = BaseApplication.getCurrentUser().isLogin() ? 0 : 1;
                if (com.mitenex.common.util.Preconditions.supportsEvaluateJavascript()) {
                    webView.evaluateJavascript("javascript:doLogin('" + isLogin + "')", null);
                } else {
                    webView.loadUrl("javascript:doLogin('" + isLogin + "')");
                }
            }
        } else if (TextUtils.equals(event, "SHOPWEB_REFRESH")) {
            loadHomeUrl();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == fileChooserRequestCode) {
            if (null != fileCallback) {
                // result is null when there is no intent, the result code is not OK, or there is
                // no data URI. Three cases follow. A data URI is a picked file. A non-OK code is a
                // cancel and answers null. An OK code with no data is a camera capture into
                // cameraImagePath.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result != null) {
                    String path = UriPathUtils.getFilePath(getContext(), result);
                    String name = FileNameUtil.getFileName(path);
                    File file = new File(path);

                    if (compressImage) {
                        // If compressToCache returns null, the original file's URI is sent
                        // instead.
                        File compressFile = ImageCacheUtil.compressToCache(getContext(), name, file);
                        Uri compressUri = null;
                        if (null != compressFile) {
                            compressUri = Uri.fromFile(compressFile);
                        } else {
                            compressUri = Uri.fromFile(file);
                        }
                        fileCallback.onReceiveValue(compressUri);
                    } else {
                        fileCallback.onReceiveValue(Uri.fromFile(file));
                    }
                } else if (intent != null && intent.getData() != null || resultCode != Activity.RESULT_OK) {
                    fileCallback.onReceiveValue(null);
                } else {
                    if (compressImage) {
                        File file = new File(cameraImagePath);
                        File dir = getContext().getCacheDir();
                        if (dir.exists()) {
                            try {
                                // The copy goes to the app cache under the current time in
                                // milliseconds, for example "<cache>/1700000000000.jpg". If
                                // compression throws, file still points at the camera image, so
                                // the uncompressed capture is sent.
                                File tempFile = new File(dir.getAbsolutePath().concat(File.separator).concat("" + System.currentTimeMillis()).concat(".jpg"));
                                tempFile.createNewFile();
                                ImageCacheUtil.compressImage(1228800, file, tempFile, Bitmap.CompressFormat.JPEG);
                                file = tempFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // If neither the compressed copy nor the capture exists, the callback
                        // receives null.
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            fileCallback.onReceiveValue(uri);
                        } else {
                            fileCallback.onReceiveValue(null);
                        }
                    } else {
                        File file = new File(tempImagePath);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            fileCallback.onReceiveValue(uri);
                        } else {
                            fileCallback.onReceiveValue(null);
                        }
                    }
                }
            }

            // This applies the same three cases as above to the newer array-based callback,
            // wrapping each URI in a one-element array. A null value tells the web view the choice
            // was cancelled.
            if (null != filePathCallback) {
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (result != null) {
                    String path = UriPathUtils.getFilePath(getContext(), result);
                    String name = FileNameUtil.getFileName(path);
                    File file = new File(path);

                    if (compressImage) {
                        File compressFile = ImageCacheUtil.compressToCache(getContext(), name, file);
                        Uri compressUri = null;
                        if (null != compressFile) {
                            compressUri = Uri.fromFile(compressFile);
                        } else {
                            compressUri = Uri.fromFile(file);
                        }
                        filePathCallback.onReceiveValue(new Uri[]{compressUri});
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    }
                } else if (intent != null && intent.getData() != null || resultCode != Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    if (compressImage) {
                        File file = new File(cameraImagePath);
                        File dir = getContext().getCacheDir();
                        if (dir.exists()) {
                            try {
                                File tempFile = new File(dir.getAbsolutePath().concat(File.separator).concat("" + System.currentTimeMillis()).concat(".jpg"));
                                tempFile.createNewFile();
                                ImageCacheUtil.compressImage(1228800, file, tempFile, Bitmap.CompressFormat.JPEG);
                                file = tempFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    } else {
                        File file = new File(tempImagePath);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                }
            }
            // Everything is cleared after each result for this request code, so a later result
            // cannot answer a stale callback or reuse an old camera path.
            cameraImagePath = null;
            tempImagePath = null;
            filePathCallback = null;
            fileCallback = null;
        }
    }

    private void getCode() {
    }

    /**
     * The target is DCIM/browser-photos/<current millis>.jpg in public storage. The result of
     * mkdirs is ignored, so the directory may already exist.
     */
    private void prepareCameraImagePath() {
        File cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File builtDir = new File(cameraDir.getAbsolutePath() + File.separator + "browser-photos");
        builtDir.mkdirs();
        cameraImagePath = builtDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }
}
