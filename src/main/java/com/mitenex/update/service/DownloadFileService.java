/*
 * Downloads a file from a URL handed in through the start intent and records it as the pending app
 * update. onStartCommand reads the URL, file name and version extras and starts a DownloadTask.
 * The task streams the response into the download directory on a background thread, computing
 * percent progress as it goes. On the main thread it then saves the version and file path when the
 * file exists. The updateVersion and downloadTask fields are shared between the service and the
 * task.
 */
package com.mitenex.update.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileService extends Service {

    private DownloadTask downloadTask;
    private String updateVersion;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no download, so the service keeps no task in that case.
        if (intent != null) {
            String downloadUrl = intent.getStringExtra("downloadUrl");
            String fileName = intent.getStringExtra("fileName");
            // Stored on the service so that onDownloadComplete can save it with the file path once
            // the task finishes.
            updateVersion = intent.getStringExtra("app_update_version");
            downloadTask = new DownloadTask(this);
            // The URL becomes strings[0] and the file name strings[1] in doInBackground.
            downloadTask.execute(downloadUrl, fileName);
        }
        return super.onStartCommand(intent, 3, startId);
    }

    //异步下载文件
    private final class DownloadTask extends AsyncTask<String, Integer, File> {
        private NotificationManager notificationManager;
        private NotificationCompat.Builder notificationBuilder;
        private String downloadedSize;
        private String totalSize;
        private Context context;
        private boolean showProgress;

        DownloadTask(Context context) {
            this.context = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            showProgress = false;
            // The builder is made once, so each progress post reuses the same title and app-name
            // text.
            notificationBuilder = new NotificationCompat.Builder(context, "update")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("正在下载")
                    .setContentText(Preconditions.getAppName(context));
        }

        @Override
        protected File doInBackground(String... strings) {
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            ResponseBody response = null;
            try {
                Request request = new Request.Builder()
                        .url(strings[0])
                        .build();
                Response reply = new OkHttpClient().newCall(request).execute();
                response = reply.body();
                // A missing body or a non-2xx status ends the task with a null result, which
                // onDownloadComplete ignores.
                if (response == null || !reply.isSuccessful()) {
                    return null;
                }
                // The value is -1 when the server sends no length, and the loop below then
                // publishes no progress.
                long contentLength = response.contentLength();//根据Response 获取返回资源的长度
                in = new BufferedInputStream(response.byteStream());//拿到io流

                DecimalFormat df = new DecimalFormat("0.00");
                // Converts bytes to megabytes with two decimals; for example, 5242880 bytes gives
                // "5.00MB".
                totalSize = df.format((float) contentLength / (1024 * 1024)) + "MB";
                File downloadDir = Preconditions.getDownloadDir();
                String filePath = downloadDir.getAbsolutePath() + File.separator + strings[1];
                // The file name comes from the intent, so a name such as "../x.apk" would resolve
                // outside the download directory and is rejected before any file is opened.
                if (!isInsideDir(downloadDir, new File(filePath))) {
                    return null;
                }
                out = new BufferedOutputStream(new FileOutputStream(filePath));
                byte[] buf = new byte[4096];
                int length;
                int downloadedLength = 0;//已下载的字节数
                while ((length = in.read(buf)) != -1) {
                    out.write(buf, 0, length);
                    downloadedLength += length;
                    downloadedSize = df.format((float) downloadedLength / (1024 * 1024)) + "MB";
                    // Percent is downloaded over total times 100; for example, 5 MB of 10 MB gives
                    // 50.
                    if (contentLength != -1)
                        publishProgress((int) ((float) downloadedLength / contentLength * 100));
                }
                out.flush();
                return new File(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each of the three is closed on every exit path, including the early null returns
                // and exceptions.
                IoUtils.closeQuietly(response);
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(in);
            }
            return null;
        }

        private boolean isInsideDir(File dir, File file) throws IOException {
            String dirPath = dir.getCanonicalPath();
            // The trailing separator keeps a sibling directory such as "downloads2" from passing
            // as inside "downloads". Canonical paths resolve ".." and symbolic links before the
            // comparison.
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Progress is posted only while showProgress is true. Each post reuses the same
            // notification id, so it replaces the previous one instead of stacking.
            if (showProgress) {
                notificationBuilder.setProgress(100, values[0], true);
                notificationManager.notify(10010, notificationBuilder.build());
            }
        }

        @Override
        protected void onPostExecute(File file) {
            onDownloadComplete(file);
        }

        //下载完成后
        protected void onDownloadComplete(File result) {
            // The reference is cleared whether or not the download succeeded.
            downloadTask = null;
            // Preferences change only when a file was produced; failed downloads leave the stored
            // update info as it was.
            if (result != null && result.exists()) {
                PreferenceUtil.set("app_update_count", 0);
                PreferenceUtil.saveAppUpdateInfo(updateVersion, result.getAbsolutePath());
            }
        }
    }

}
