/*
 * Hosts a Tencent X5 web view as an abstract base activity built on TakePhotoActivity. afterViews
 * wires the app bar, a page client that routes links and refuses certificate errors, and a chrome
 * client for titles, progress, alerts, location prompts and file uploads. An upload runs from the
 * chrome client, which stores the page's callback and the image or video choice, through
 * checkCameraPermission and launchFileChooser to onActivityResult, which hands a file back and
 * clears the shared fields. A long press on an image runs through checkStoragePermissionAndSave
 * and onRequestPermissionsResult to downloadImage, which saves inline base64 data or queues a
 * system download. The lifecycle methods forward resume and pause to the web view and tear it and
 * the download receiver down on destroy.
 */
package com.mitenex.webview;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.downloadmanger.DownloadMangerReceiver;
import com.mitenex.common.util.ChooserUtil;
import com.mitenex.common.util.FileNameUtil;
import com.mitenex.common.util.ImageUtil;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.PermissionUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.RegexUtils;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.UriPathUtils;
import com.mitenex.common.util.image.ImageCacheUtil;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.common.widget.AppBar;
import com.mitenex.common.widget.dialog.MessageDialog;
import com.daldario.TakePhotoActivity;
import com.daldario.model.TResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public abstract class BaseWebActivity extends TakePhotoActivity {

    /**
     * Upload callback for the single-URI openFileChooser path; set by the chrome client and
     * answered and cleared by checkCameraPermission's cancel button, onRequestPermissionsResult or
     * onActivityResult.
     */
    private ValueCallback<Uri> filePathCallback;

    /**
     * Upload callback for the onShowFileChooser path, which expects an array of URIs; it follows
     * the same lifecycle as filePathCallback.
     */
    private ValueCallback<Uri[]> filePathArrayCallback;

    /**
     * Request code of the chooser activity; onActivityResult handles only results carrying this
     * code.
     */
    private int fileChooserRequestCode = 0x65;

    // 选择标识 true选择图片,false录制视频
    private boolean acceptImage = true;

    protected AppBar mAppBar;

    /**
     * Looked up in afterViews, so every method that uses it without a null check must run after
     * that; onDestroy sets it to null.
     */
    protected X5WebView webView;
    public ProgressBar progressBar;

    public View backButton;

    /**
     * Image URL kept while the storage permission is requested, so onRequestPermissionsResult can
     * still save it; cleared by downloadImage or on denial.
     */
    private String pendingDownloadUrl;

    @Override
    protected int getLayoutId() {
        return Resources2.LayoutRes.act_base_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent pixel format is applied to the window before super.onCreate runs.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void afterViews() {
        // Every view lookup and client setup happens here, and afterViews is the only place these
        // fields are assigned.
        mAppBar = findViewById(Resources2.IdRes.mAppBar);
        setAppBar(mAppBar);
        webView = findViewById(Resources2.IdRes.mWebView);
        progressBar = findViewById(Resources2.IdRes.progress_web);

        // The clear button closes the whole activity, while the back arrow goes through
        // onBackPressed and steps back through web history first.
        backButton = mAppBar.addClearButton(v -> finish());
        mAppBar.setBtnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Turns automatic image loading back on once a page finishes, in case it was
                // switched off while loading.
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                // The clear button is shown only while there is web history to go back through;
                // INVISIBLE keeps its space in the bar.
                if (BaseWebActivity.this.webView.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Web URLs stay in this view; any other scheme is passed to
                // NetworkSettings.openUri, and true is returned either way so the web view never
                // handles the navigation itself.
                if (RegexUtils.isUrl(url)) {
                    webView.loadUrl(url);
                } else {
                    //自定义协议处理
                    NetworkSettings.openUri(BaseWebActivity.this, url);
                }
                return true;
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Pages with certificate errors are always cancelled, so they never load.
                handler.cancel();
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView webView) {
                super.onCloseWindow(webView);
                // A page calling window.close() closes the whole activity.
                finish();
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A title set in pageTitle beats the page's own title; it is used once and then
                // cleared unless keepPageTitle is true, so later pages show their own titles.
                if(!TextUtils.isEmpty(pageTitle)) {
                    mAppBar.setTitle(pageTitle);
                    if(!keepPageTitle){
                        pageTitle = "";
                    }
                }else {
                    String title = s.replaceAll(" ", "");
                    if (!TextUtils.isEmpty(title) && (title.contains("") || title.contains(""))) {
                        mAppBar.setTitle(s);
                    } else if (!TextUtils.isEmpty(title) && title.contains("")) {
                        mAppBar.setTitle(title.replace("", ""));
                    } else if (!TextUtils.isEmpty(title) && title.contains("")) {
                        mAppBar.setTitle(title.replace("", ""));
                    } else {
                        mAppBar.setTitle(s);
                    }
                }

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar is hidden only at exactly 100; any lower value shows it and updates its
                // progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Both the button and cancelling the dialog confirm the result, so the page's
                // script is never left waiting on the alert.
                new AlertDialog.Builder(BaseWebActivity.this)
                        .setMessage(message)
                        .setPositiveButton(Resources2.StringRes.confirm, (dialog, which) -> jsResult.confirm())
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                jsResult.confirm();
                            }
                        })
                        .show();
                return true;
            }

            /** 地理位置权限控制 **/
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Only the app's own pages (the API's scheme, host and port) get the location; the
                // default answer grants it to any page, so only they are handed on to it.
                boolean ownPage = CommonConfig.apiBaseUrl.startsWith(origin + "/");
                callback.invoke(origin, ownPage, false);
                if (ownPage) super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // Older engines call this single-URI variant; it shares handleFileChooser's flow
                // but leaves capture unused.
                handleFileChooser(filePathCallback, acceptType);
            }

            public void handleFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                BaseWebActivity.this.filePathCallback = filePathCallback;

                // A null accept type or any type without "video" means an image is picked; only a
                // type containing "video" switches to recording.
                if (acceptType == null || !acceptType.contains("video")) {
                    acceptImage = true;
                } else {
                    acceptImage = false;
                }
                checkCameraPermission();

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                filePathArrayCallback = filePathCallback;
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();

                    for (int i = acceptTypes.length - 1; i >= 0; i--) {
                        if (acceptTypes[i].contains("video")) {
                            acceptImage = false;
                            break;
                        }else {
                            acceptImage = true;
                        }

                    }


                } else {
                    /** {@link WebChromeClient.FileChooserParams} 可能为null  */
                    acceptImage = true;
                }

                checkCameraPermission();
                // Returning true tells the engine this activity owns the callback and will always
                // answer it.
                return true;
            }
        });


        //监听webview长按事件
        webView.setOnLongClickListener(v -> {

            // Only image hits (a plain image or an image inside a link) get the save dialog; any
            // other long press returns false and falls through to default handling.
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                // 弹出保存图片的对话框
                MessageDialog dialog = new MessageDialog(this);
                dialog.setTitle("").setMessage("\u662f\u5426\u4e0b\u8f7d\u56fe\u7247");
                dialog.setPositiveButton("", v1 -> {
                    dialog.dismiss();
                    // Inline data URIs and http(s) URLs both go to the permission check, which
                    // stores them for downloadImage; any other kind of address is ignored after
                    // the dialog closes.
                    if (!TextUtils.isEmpty(hitTestResult.getExtra()) && hitTestResult.getExtra().contains("data:image")) {
                        checkStoragePermissionAndSave(hitTestResult.getExtra());
                    } else if (!TextUtils.isEmpty(hitTestResult.getExtra()) && (hitTestResult.getExtra().startsWith("http") || hitTestResult.getExtra().startsWith("https"))) {
                        checkStoragePermissionAndSave(hitTestResult.getExtra());
                    }
                }).setNegativeButton("", v1 -> {
                    dialog.dismiss();
                }).show();


                // Returning true consumes the long press so the web view's own long-press handling
                // does not also run.
                return true;
            }

            return false;
        });
        ARouter.getInstance().inject(this);
    }


    private void checkCameraPermission() {
        // Both camera and read-storage access are needed before the chooser opens; the rationale
        // dialog is shown only when the camera permission asks for one.
        if (!PermissionUtil.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Resources2.StringRes.warm_tips);
                builder.setMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528,\u9700\u8981\u83b7\u53d6\u76f8\u673a\u6743\u9650\uff0c\u5426\u5219\u5e94\u7528\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u3002");
                builder.setCancelable(false);
                // Request code 0x09 ties this request to the camera branch of
                // onRequestPermissionsResult.
                android.content.DialogInterface.OnClickListener dialogOnOkClick = (dialog, which) -> ActivityCompat.requestPermissions(BaseWebActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x09);
                builder.setPositiveButton("", dialogOnOkClick);
                android.content.DialogInterface.OnClickListener dialogOnCancelClick = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Cancelling answers whichever callback is pending with null and clears
                        // both, so the page's file input is released and a later upload can start.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        } else if (filePathArrayCallback != null) {
                            filePathArrayCallback.onReceiveValue(null);
                        }
                        filePathCallback = null;
                        filePathArrayCallback = null;
                    }
                };
                builder.setNegativeButton("", dialogOnCancelClick);
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x09);
            }
        } else {
            launchFileChooser();
        }
    }

    /**
     * The URL is stored first because, when permission is missing, the save resumes only in
     * onRequestPermissionsResult under request code 10.
     */
    private void checkStoragePermissionAndSave(String url) {
        pendingDownloadUrl = url;
        if (!PermissionUtil.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(Resources2.StringRes.warm_tips);
                builder.setMessage("\u4e3a\u4e86\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd,\u9700\u8981\u83b7\u53d6\u6587\u4ef6\u5b58\u50a8\u6743\u9650\uff01");
                builder.setCancelable(false);
                android.content.DialogInterface.OnClickListener dialogOnOkClick = (dialog, which) -> ActivityCompat.requestPermissions(BaseWebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                builder.setPositiveButton("", dialogOnOkClick);
                // Cancelling does nothing; pendingDownloadUrl stays set until the next save
                // request replaces it.
                android.content.DialogInterface.OnClickListener dialogOnCancelClick = new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {

                    }
                };
                builder.setNegativeButton("", dialogOnCancelClick);
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            }
        } else {
            downloadImage(url);
        }
    }

    /**
     * The capture path is prepared before the chooser starts because onActivityResult reads
     * photoFilePath or videoFilePath when the result carries no data URI.
     */
    public void launchFileChooser() {

        if (acceptImage) {
            preparePhotoPath();
            startActivityForResult(ChooserUtil.createChooserIntent(photoFilePath, acceptImage), fileChooserRequestCode);
        } else {
            prepareVideoPath();
            startActivityForResult(ChooserUtil.createChooserIntent(videoFilePath, acceptImage), fileChooserRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, which is the camera permission since it
        // comes first in the request array.
        if (requestCode == 0x09) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchFileChooser();
            } else {
                // On denial the pending upload is answered with null and both callbacks are
                // cleared before the settings dialog is shown.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                } else if (filePathArrayCallback != null) {
                    filePathArrayCallback.onReceiveValue(null);
                }
                filePathCallback = null;
                filePathArrayCallback = null;

                BaseApplication.getInstance();
                // The dialog is built on the application's top activity rather than on this one.
                Activity activity = BaseApplication.getTopActivity();
                new AlertDialog.Builder(activity).setTitle(Resources2.StringRes.warm_tips)
                        .setMessage("\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u83b7\u53d6\u76f8\u673a\u6743\u9650\uff0c\u8bf7\u624b\u52a8\u8bbe\u7f6e")
                        .setPositiveButton("", (dialog, which) -> NetworkSettings.openAppSettings(BaseApplication.getInstance()))
                        .setNegativeButton("", null)
                        .show();
            }
        } else if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With storage granted, the URL saved by checkStoragePermissionAndSave is
                // downloaded now; an empty value means there is nothing waiting.
                if (!TextUtils.isEmpty(pendingDownloadUrl)) {
                    downloadImage(pendingDownloadUrl);
                }
            } else {
                // Denial drops the pending URL, so granting later in settings will not save it.
                pendingDownloadUrl = "";
                BaseApplication.getInstance();
                Activity activity = BaseApplication.getTopActivity();
                new AlertDialog.Builder(activity).setTitle(Resources2.StringRes.warm_tips)
                        .setMessage("\u60a8\u5df2\u7ecf\u62d2\u7edd\u4e86\u6587\u4ef6\u6743\u9650\uff0c\u8bf7\u624b\u52a8\u8bbe\u7f6e")
                        .setPositiveButton("", (dialog, which) -> NetworkSettings.openAppSettings(BaseApplication.getInstance()))
                        .setNegativeButton("", null)
                        .show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each pending callback is answered at most once here, null on cancel or failure, and all
        // chooser state is reset at the end.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback != null) {
                // A data URI means the user picked an existing file from the chooser; a canceled
                // result or missing intent leaves it null.
                Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                if (result != null) {

                    // The content URI is resolved to a file path; picked images are then
                    // compressed into the cache, with the original used if compressToCache returns
                    // null, while videos are passed on as they are.
                    String realPath = UriPathUtils.getFilePath(this, result);
                    String fileName = FileNameUtil.getFileName(realPath);
                    File old = new File(realPath);
                    Uri target;

                    if (acceptImage) {
                        File smartFile = ImageCacheUtil.compressToCache(this, fileName, old);

                        if (smartFile != null) {
                            target = Uri.fromFile(smartFile);
                        } else {
                            target = Uri.fromFile(old);
                        }
                        filePathCallback.onReceiveValue(target);

                    } else {
                        target = Uri.fromFile(old);
                        filePathCallback.onReceiveValue(target);
                    }

                } else if ((intent == null || intent.getData() == null) && resultCode == Activity.RESULT_OK) {
                    // An OK result without a data URI means the camera wrote to the path set by
                    // preparePhotoPath or prepareVideoPath before launch.
                    Uri target;
                    if (acceptImage) {
                        File old = new File(photoFilePath);

                        File cacheDir = getCacheDir();
                        if (cacheDir.exists()) {
                            try {
                                // The camera photo is compressed to a cache file named by the
                                // current time; if this throws, old still points to the original
                                // photo and that is sent instead.
                                File smallFile = new File(cacheDir.getAbsolutePath().concat(File.separator).concat(System.currentTimeMillis() + "").concat(".jpg"));
                                smallFile.createNewFile();
                                ImageCacheUtil.compressImage(640 * 1920, old, smallFile, Bitmap.CompressFormat.JPEG);
                                old = smallFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // If no file exists at the chosen path, the page gets null rather than a
                        // URI to a missing file.
                        if (old.exists()) {
                            target = Uri.fromFile(old);
                            filePathCallback.onReceiveValue(target);
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    } else {
                        // Recorded videos are handed over uncompressed from the path
                        // prepareVideoPath chose.
                        File video = new File(videoFilePath);
                        if (video.exists()) {
                            target = Uri.fromFile(video);
                            filePathCallback.onReceiveValue(target);
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                } else {
                    filePathCallback.onReceiveValue(null);
                }
            }
            // Same handling as above for the array-style callback, each URI wrapped in a
            // one-element array; normally only one of the two callbacks is set.
            if (filePathArrayCallback != null) {
                Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();
                if (result != null) {

                    String realPath = UriPathUtils.getFilePath(this, result);
                    String fileName = FileNameUtil.getFileName(realPath);
                    File old = new File(realPath);
                    Uri target;

                    if (acceptImage) {
                        File smartFile = ImageCacheUtil.compressToCache(this, fileName, old);

                        if (smartFile != null) {
                            target = Uri.fromFile(smartFile);
                        } else {
                            target = Uri.fromFile(old);
                        }
                        filePathArrayCallback.onReceiveValue(new Uri[]{target});
                    } else {
                        target = Uri.fromFile(old);
                        filePathArrayCallback.onReceiveValue(new Uri[]{target});
                    }

                } else if ((intent == null || intent.getData() == null) && resultCode == Activity.RESULT_OK) {
                    Uri target;
                    if (acceptImage) {
                        File old = new File(photoFilePath);
                        File cacheDir = getCacheDir();
                        if (cacheDir.exists()) {
                            try {
                                File smallFile = new File(cacheDir.getAbsolutePath().concat(File.separator).concat(System.currentTimeMillis() + "").concat(".jpg"));
                                smallFile.createNewFile();
                                ImageCacheUtil.compressImage(640 * 1920, old, smallFile, Bitmap.CompressFormat.JPEG);
                                old = smallFile;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (old.exists()) {
                            target = Uri.fromFile(old);
                            filePathArrayCallback.onReceiveValue(new Uri[]{target});
                        } else {
                            filePathArrayCallback.onReceiveValue(null);
                        }
                    } else {
                        File video = new File(videoFilePath);
                        if (video.exists()) {
                            target = Uri.fromFile(video);
                            filePathArrayCallback.onReceiveValue(new Uri[]{target});
                        } else {
                            filePathArrayCallback.onReceiveValue(null);
                        }
                    }
                } else {
                    filePathArrayCallback.onReceiveValue(null);
                }
            }


            // Clearing the paths and both callbacks ends this upload, so a later chooser result
            // cannot reuse a stale path or answer an old callback.
            photoFilePath = null;
            videoFilePath = null;
            filePathArrayCallback = null;
            filePathCallback = null;


        }
    }

    @Override
    public void takeSuccess(TResult result) {

    }


    /**
     * Capture failures from the TakePhotoActivity flow only show their message; success and cancel
     * take no action.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the web view's timers and media in step with the
        // activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is replaced by empty content and the view is removed from its parent before
            // destroy() is called; webView is then nulled so this runs only once.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // The receiver exists only if downloadFromUrl registered it, so it is unregistered only
        // when non-null.
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Title shown in place of the page's title; onReceivedTitle clears it after one use unless
     * keepPageTitle is true.
     */
    public String pageTitle;

    public boolean keepPageTitle;

    /**
     * Download-complete receiver created and registered at most once, by the first downloadFromUrl
     * call.
     */
    private DownloadMangerReceiver downloadReceiver;

    public void downloadImage(String url) {

        // Inline data images are decoded and written locally, http(s) URLs are queued with the
        // system download service, and anything else is skipped; the pending URL is cleared in
        // every case.
        if (!TextUtils.isEmpty(url) && url.contains("data:image")) {
            saveBase64Image(url);
        } else if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            downloadFromUrl(url);
        }
        pendingDownloadUrl = "";


    }

    public void downloadFromUrl(final String url) {
        try {
            DownloadManager dMgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Downloads may use Wi-Fi or mobile data, get media-scanned, and show a notification
            // once complete.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.allowScanningByMediaScanner();
            request.setShowRunningNotification(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            String name = url.replace("/", "");
            // The saved name is the current time in milliseconds with ".jpg", whatever type the
            // image really has.
            request.setDestinationInExternalPublicDir("/download/Maxus/", System.currentTimeMillis() + ".jpg");
            dMgr.enqueue(request);
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // The completion filter is built on every call, but the receiver is registered only on
            // the first, so repeated downloads share one receiver.
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadMangerReceiver();
                registerReceiver(downloadReceiver, intentFilter);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtils.showToast("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u6253\u5f00\u672c\u5730\u5b58\u50a8\u6743\u9650");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToast("");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5f00\u542f\u50a8\u5b58\u6743\u9650");
        }
    }

    /**
     * Works on a data URI such as "data:image/png;base64,...": splitting on ";" gives
     * "data:image/png", splitting that on "/" gives "png", and the file becomes <millis>.png;
     * input with no "/" throws and is caught below with a failure toast.
     */
    public void saveBase64Image(String base64) {
        if (!TextUtils.isEmpty(base64)) {
            try {
                String fileOptions = base64.split(";")[0];
                String[] typeArray = fileOptions.split("/");
                String fileType = typeArray[1];
                // The target folder is created when missing; mkdirs' result is not checked, so a
                // failure shows up only later as a missing file.
                String path = Preconditions.getStorageDir().getAbsolutePath() + File.separator + "Maxus/";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String fileName = path + System.currentTimeMillis() + "." + fileType;
                ImageUtil.saveBase64ToFile(base64, fileName);
                // The check runs one second later on the thread that created the Handler; only a
                // file that exists and is non-empty triggers a media scan broadcast and the
                // saved-path toast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(fileName);
                            if (file.exists() && file.length() > 0) {
                                Uri pictureUri = Uri.fromFile(file);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri);
                                sendBroadcast(intent);// 告诉图库更新
                                // The external storage root is replaced by "/sdcard" for display,
                                // e.g. "/storage/emulated/0/Pictures" would show as
                                // "/sdcard/Pictures".
                                String showPath = file.getParentFile().getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard");
                                ToastUtils.showLongToast("\u56fe\u7247\u5df2\u4fdd\u5b58\u81f3" + showPath);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

        }

    }


    private String photoFilePath;
    private String videoFilePath;

    /**
     * Each call makes a new DCIM/browser-photos/<millis>.jpg path for the camera to write to and
     * stores it in photoFilePath for onActivityResult.
     */
    private void preparePhotoPath() {
        File DirDesc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File picStorageDir = new File(DirDesc.getAbsolutePath() + File.separator + "browser-photos");
        picStorageDir.mkdirs();
        photoFilePath = picStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    private void prepareVideoPath() {
        File DirDesc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File picStorageDir = new File(DirDesc.getAbsolutePath() + File.separator + "browser-videos");
        picStorageDir.mkdirs();
        // Video paths get a millisecond timestamp name with no extension, in DCIM/browser-videos.
        videoFilePath = picStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + "";// 视频文件名称
    }


    /**
     * Builds the payment API object for the given context and app id and sends the prepared
     * request; the return value of sendReq is not checked.
     */
    public void sendWeChatPay(Context context, PayReq payReq) {
        String appId = "";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.sendReq(payReq);
    }

    /**
     * Writes the web view's current user agent string to the debug log.
     */
    public void test(View view) {
        Logger.debug(webView.getSettings().getUserAgentString());
    }
}
