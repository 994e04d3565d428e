/*
 * Hands a URL to the system DownloadManager, which saves the file under the given name at the root
 * of public external storage. A single completion receiver is registered the first time. Any
 * exception during setup is caught and shown as a toast, with a separate message for a
 * JsonSyntaxException.
 */
package com.mitenex.common.downloadmanger;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.gson.JsonSyntaxException;
import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.ToastUtils;

/**
 * 使用系统DownloadManager下载
 */
public class SystemDownloader {

    private static DownloadMangerReceiver sReceiver;

    public static void downloadFile(String downloadUrl, String fileName) {
        try {

            DownloadManager mgr =
                    (DownloadManager) BaseApplication.getInstance()
                            .getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse(downloadUrl));
            // Allows mobile and Wi-Fi, lets the media scanner index the file and lists it in the
            // Downloads UI. Visibility 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
            // notification stays after the download finishes.
            request2.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            request2.allowScanningByMediaScanner();
            request2.setShowRunningNotification(false);
            request2.setNotificationVisibility(1);
            request2.setVisibleInDownloadsUi(true);
            request2.setDestinationInExternalPublicDir("", fileName);
            // The download id returned by enqueue is not kept, so the receiver cannot tell this
            // download apart from others.
            mgr.enqueue(request2);

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // A single receiver is registered on the application context on the first call, and it
            // toasts on any completed download.
            synchronized (SystemDownloader.class) {
                if (sReceiver == null) {
                    sReceiver = new DownloadMangerReceiver();
                    BaseApplication.getInstance().registerReceiver(sReceiver, filter);
                }
            }

        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtils.showToast("下载失败");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToast("数据格式异常。");

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("下载失败");
        }
    }
}
