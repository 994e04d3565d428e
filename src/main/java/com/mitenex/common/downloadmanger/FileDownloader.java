/*
 * Downloads a PDF over HTTP into a local cache file and reports the result through one static
 * listener. download() starts an asynchronous OkHttp call. Its callbacks never call the listener
 * directly; instead they post coded messages to mHandler, which reports success or failure or
 * deletes a file. getCacheFile and getCacheDir2 pick the same storage root. The MD5-based file
 * name lets a complete earlier copy be reused. The listener, fileType and cancelled are static, so
 * a new download replaces the previous listener.
 */
package com.mitenex.common.downloadmanger;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.mitenex.common.BaseApplication;
import com.mitenex.common.util.Md5Util;
import com.mitenex.common.util.StorageUtils;
import com.mitenex.common.util.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {



    /**
     * Set to "pdf" by an accepted response and never cleared. Until then, onFailure cannot build a
     * file path.
     */
    private static String fileType;
    /**
     * Checked before each chunk is written. download() resets it to false, so a cancel must come
     * after the call starts.
     */
    public static boolean cancelled = false;
    public static DownloadListener listener;

    /**
     * The no-argument Handler runs messages on the Looper of the thread that first loads this
     * class. Message 0 reports success with the carried file, but only if that file exists.
     * Message 1 reports failure. Message 2 deletes the carried file without notifying the
     * listener.
     */
    static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    File file = (File) msg.obj;
                    if (file.exists()) {
                        if (listener != null) {
                            listener.onDownload(0, file, fileType);
                        }
                    }
                    break;

                case 1:
                    if (listener != null) {
                        listener.onDownload(1, null, fileType);
                    }
                    break;

                case 2:
                    File deleteFile = (File) msg.obj;
                    if (deleteFile.exists()) {
                        Logger.log("download", "删除下载失败文件");
                        deleteFile.delete();
                    }
                    break;
            }

        }
    };



    /**
     * Returns at once, and the result arrives later through the listener. When apricate is true,
     * the app cache directory is used; otherwise external storage is used if it is mounted.
     */
    public static void download(final boolean apricate, final String fileUrl,
                                DownloadListener listener) {

        FileDownloader.cancelled = false;

        FileDownloader.listener = listener;

        Request request = new Request.Builder().url(fileUrl).build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Removes a partial file left by an earlier attempt at the same URL. Before any
                // PDF response has set fileType, nothing is removed.
                if (!TextUtils.isEmpty(fileType)) {
                    File cacheFile = FileDownloader.getCacheFile(apricate, fileUrl, fileType);
                    if (cacheFile.exists()) {
                        Logger.log("download", "删除下载失败文件");
                        cacheFile.delete();
                    }
                }

                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {

                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                File cacheFile = null;
                try {
                    ResponseBody body = response.body();
                    String contentType = response.header("Content-Type");

                    Log.d("contentType", contentType);

                    // A response whose Content-Type lacks "pdf", such as an HTML error page, is
                    // reported as failure before any file is created.
                    if (TextUtils.isEmpty(contentType) || !contentType.contains("pdf")) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1);
                        }
                        return;
                    }
                 fileType = "pdf";
                    long totalLength = body.contentLength();
                    File dir = FileDownloader.getCacheDir2(apricate);
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Logger.log("download", "创建缓存目录：" + " " + dir.toString());
                    }
                    cacheFile = FileDownloader.getCacheFile(apricate, fileUrl, fileType);
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }
                    Logger.log("download", "创建缓存文件：" + " " + cacheFile.toString());

                    // A cached file whose size equals the reported length is taken as complete,
                    // and the body is not read. For example, a 52,000-byte response with a
                    // 52,000-byte cached file skips the copy, while a 30,000-byte leftover is
                    // replaced. An unknown length of -1 never matches.
                    if (totalLength == cacheFile.length()) {
                        if (mHandler != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = cacheFile;
                            mHandler.sendMessage(msg);
                        }
                        return;
                    }

                    //清除缓存文件
                    cacheFile.delete();
                    // Deleting and recreating the file makes the copy below start from an empty
                    // file.
                    if (!cacheFile.exists()) {
                        cacheFile.createNewFile();
                    }

                     bos = new BufferedOutputStream(new FileOutputStream(cacheFile));

                     bis = new BufferedInputStream(body.byteStream());
                    // Copies the body in 2048-byte chunks. On cancel, message 2 asks the handler
                    // to delete the partial file, and the loop ends.
                    byte[] arr = new byte[2048];

                    int len = -1;
                    while ((len = bis.read(arr)) != -1) {
                        if (FileDownloader.cancelled) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = cacheFile;
                            mHandler.sendMessage(msg);
                            break;
                        }

                        bos.write(arr, 0 , len);
                    }

                    bos.flush();



                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = cacheFile;
                        mHandler.sendMessage(msg);
                    }

                }  catch (Exception e) {

                    // Deletes the partly written file so that a later size check cannot take it
                    // for a complete copy.
                    if (cacheFile != null) {
                        if (cacheFile.exists()) {
                            Logger.log("download", "删除下载失败文件");
                            cacheFile.delete();
                        }
                    }

                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }

                } finally {
                    // Each stream is closed in its own try, so a failure on one still closes the
                    // other. The response is always closed.
                    try {
                        if (bis != null) {
                            bis.close();
                        }
                    }
                    catch(Exception e){
                        //do nothing
                    }

                    try {
                        if (bos != null) {
                            bos.close();
                        }
                    }catch(Exception e){
                        // do nothing
                    }

                    response.close();
                }
            }
        });
    }





    /**
     * 获取缓存文件对象
     */
    public static File getCacheFile(boolean apricate, String url, String ext) {
        File file;
        // The file sits directly in the chosen root, so getCacheDir2 must get the same apricate
        // value for its directory check to cover this file.
        if (apricate) {
            file =
                    new File(BaseApplication.getInstance().getCacheDir().getAbsolutePath()
                            + File.separator + buildFileName(url, ext));
        } else {
            if (StorageUtils.isSdCardMounted()) {

                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + File.separator + buildFileName(url, ext));
            } else {
                file = new File(BaseApplication.getInstance().getCacheDir().getAbsolutePath()
                        + File.separator + buildFileName(url, ext));
            }
        }
        return file;
    }

    public static String buildFileName(String url, String ext) {
        // The MD5 of the URL plus ext, so that the same document always gets the same file and a
        // complete earlier copy is found again.
        return Md5Util.md5(url) + "." + ext;
    }


    /**
     * Makes the same choice as getCacheFile for the same apricate value and SD-card state.
     * download() creates the directory if it is missing.
     */
    public static File getCacheDir2(boolean apricate) {
        File file;
        if (apricate) {
            file =
                    new File(BaseApplication.getInstance().getCacheDir().getAbsolutePath());
        } else {
            if (StorageUtils.isSdCardMounted()) {

                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            } else {
                file = new File(BaseApplication.getInstance().getCacheDir().getAbsolutePath());
            }
        }
        return file;
    }



    /**
     * Called on the handler's thread. On code 1, file is null.
     */
    public interface DownloadListener {

        /**
         * 下载回调
         *
         * @param code     0 : 成功 1：失败
         * @param file     下载的文件
         * @param fileType 文件类型
         */
        void onDownload(int code, File file, String fileType);
    }

}
