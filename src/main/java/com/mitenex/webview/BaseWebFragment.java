/*
 * Hosts an X5WebView in a cached fragment and turns file-chooser results into URIs for the web
 * page's pending upload callbacks. A chooser result with request code 101 is handled in one of two
 * ways. A picked content URI is resolved to a file path and compressed into the cache. If nothing
 * was picked but the result is OK and a camera photo path is set, that photo is compressed into
 * the cache dir instead. Each callback that is set gets the URI, or null on cancel or failure, and
 * all pending state is then cleared.
 */
package com.mitenex.webview;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.mitenex.common.fragment.BaseCacheFragment;
import com.mitenex.common.util.FileNameUtil;
import com.mitenex.common.util.UriPathUtils;
import com.mitenex.common.util.image.ImageCacheUtil;
import com.tencent.smtt.sdk.WebChromeClient;

import java.io.File;

public class BaseWebFragment extends BaseCacheFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fm_base_web;
    }

    /**
     * Looked up from the layout in afterViews, so it stays null until that has run.
     */
    public X5WebView webView;

    @Override
    public void afterViews() {
        webView = findViewById(R.id.mWebView);

        webView.setWebChromeClient(new WebChromeClient() {
        });
    }

    /**
     * Pending upload callbacks from the web page; onActivityResult answers whichever of them is
     * non-null and then sets both to null.
     */
    public ValueCallback<Uri> fileUploadCallback;
    public ValueCallback<Uri[]> fileUploadCallbackArray;

    /**
     * Only results with this request code are handled; any other result leaves the pending
     * callbacks and camera path untouched.
     */
    private int fileChooserRequestCode = 101;

    private boolean cacheEnabled = true;

    /**
     * Path of a camera photo, used only when an OK result carries no data URI; it is cleared after
     * each handled result.
     */
    private String cameraImagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == fileChooserRequestCode) {
            if (null != this.fileUploadCallback) {
                // A cancelled result or a missing intent gives null here, and since the camera
                // branch also needs RESULT_OK, a cancel always ends in a null delivery.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

                if (result != null) {
                    String path = UriPathUtils.getFilePath(getActivity(), result);
                    String imageName = FileNameUtil.getFileName(path);
                    File imageFile = new File(path);
                    // The compressed copy is preferred; when compressToCache returns null, the
                    // original file's URI is delivered instead.
                    File cacheImgF = ImageCacheUtil.compressToCache(getContext(), imageName, imageFile);
                    if (cacheImgF != null) {
                        result = Uri.fromFile(cacheImgF);
                    } else {
                        result = Uri.fromFile(imageFile);
                    }

                    this.fileUploadCallback.onReceiveValue(result);
                } else if ((intent == null || intent.getData() == null) && resultCode == RESULT_OK && cameraImagePath != null) {
                    // No picked content: fall back to the camera image, compressed into the cache dir
                    File image = new File(cameraImagePath);
                    File file = getContext().getCacheDir();
                    if (file.exists()) {
                        try {
                            // The copy is named by the current time in milliseconds plus .jpg
                            // inside the cache dir.
                            File cacheFile = new File(file.getAbsolutePath().concat(File.separator).concat("" + System.currentTimeMillis()).concat(".jpg"));
                            cacheFile.createNewFile();
                            ImageCacheUtil.compressImage(1024 * 1200, image, cacheFile, Bitmap.CompressFormat.JPEG);
                            image = cacheFile;
                        } catch (Exception e) {
                            // If creating or compressing the copy throws, image still points at
                            // the original camera file, so the uncompressed photo is delivered
                            // when it exists.
                            e.printStackTrace();
                        }
                    }


                    // Null is delivered when the photo file is gone, so the page's upload request
                    // is still answered.
                    if (image.exists()) {
                        result = Uri.fromFile(image);
                        this.fileUploadCallback.onReceiveValue(result);
                    } else {
                        this.fileUploadCallback.onReceiveValue(null);
                    }
                } else {
                    result = null;
                    this.fileUploadCallback.onReceiveValue(result);
                }
            }

            // Checked separately from the single-URI callback, so if both are set each gets its
            // own answer; this one wraps the single URI in a one-element array.
            if (null != this.fileUploadCallbackArray) {
                Uri uris = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                if (uris != null) {
                    String path = UriPathUtils.getFilePath(getContext(), uris);
                    String imageName = FileNameUtil.getFileName(path);
                    File imageFile = new File(path);
                    File cacheImgF = ImageCacheUtil.compressToCache(getContext(), imageName, imageFile);
                    if (cacheImgF != null) {
                        uris = Uri.fromFile(cacheImgF);
                    } else {
                        uris = Uri.fromFile(imageFile);
                    }
                    this.fileUploadCallbackArray.onReceiveValue(new Uri[]{uris});
                } else if ((intent == null || intent.getData() == null) && resultCode == RESULT_OK && cameraImagePath != null) {
                    File image = new File(cameraImagePath);
                    File file = getContext().getCacheDir();
                    if (file.exists()) {
                        try {
                            File cacheFile = new File(file.getAbsolutePath().concat(File.separator).concat("" + System.currentTimeMillis()).concat(".jpg"));
                            cacheFile.createNewFile();
                            ImageCacheUtil.compressImage(1024 * 1200, image, cacheFile, Bitmap.CompressFormat.JPEG);
                            image = cacheFile;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (image.exists()) {
                        Uri result = Uri.fromFile(image);
                        this.fileUploadCallbackArray.onReceiveValue(new Uri[]{result});
                    } else {
                        this.fileUploadCallbackArray.onReceiveValue(null);
                    }
                } else {
                    this.fileUploadCallbackArray.onReceiveValue(null);
                }
            }

            // Cleared after every result with the chooser request code, so a later result cannot
            // reach a stale callback or reuse an old camera photo.
            cameraImagePath = null;
            fileUploadCallback = null;
            fileUploadCallbackArray = null;
        }
    }


}
