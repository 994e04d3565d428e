/*
 * Checks a server for a newer app version and drives the update from that answer. checkUpdate
 * sends the installed version name to the version API and, on success, stores the reply in the
 * versionInfo field. downloadUpdate, showUpdateDialog, startDownload and the inner DownloadTask
 * all read that field afterwards. downloadUpdate either shows the update dialog or, on Wi-Fi
 * during an automatic check of a non-forced update, starts DownloadFileService to download in the
 * background. From the dialog the user can install a downloaded file, download in the dialog,
 * postpone, or exit a forced update; postponements are kept in preferences to quiet later
 * automatic checks.
 */
package com.mitenex.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitenex.common.BaseApplication;
import com.mitenex.common.CommonConfig;
import com.mitenex.common.model.Result;
import com.mitenex.common.net.RetrofitClient;
import com.mitenex.common.util.DateUtil;
import com.mitenex.common.util.ListUtil;
import com.mitenex.common.util.NetworkSettings;
import com.mitenex.common.util.NetworkUtil;
import com.mitenex.common.util.PreferenceUtil;
import com.mitenex.common.util.Preconditions;
import com.mitenex.common.util.ToastUtils;
import com.mitenex.common.util.IoUtils;
import com.mitenex.common.util.logger.Logger;
import com.mitenex.update.service.DownloadFileService;
import com.quaviza.resources.AppResourceIds;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private VersionInfo versionInfo;
    private TextView progressText;
    private ProgressBar progressBar;
    private TextView sizeText;
    /**
     * Preference key used two ways: alone it holds "version#today" from the last postponement;
     * with the version appended it holds the time in milliseconds of that version's first
     * postponement.
     */
    private final String cancelUpdateKey = "CANCELUPDATEKEY";
    private UpdateDialog updateDialog;
    private android.support.v7.app.AlertDialog alertDialog;
    /**
     * Each call returns a new instance, so dialog, download task and version state are not carried
     * between checks.
     */
    public static AppUpdater getInstance(){
        return new AppUpdater();
    }
    private AppUpdater(){}
    /**
     * showToast marks a check the user asked for: it shows the "no update" toast and bypasses the
     * same-day postponement gate in showUpdateDialog.
     */
    public void checkUpdate(final Activity activity, final boolean showToast){
           PackageManager pm = activity.getPackageManager();
           PackageInfo pi=null;
       try {
          pi = pm.getPackageInfo(activity.getPackageName(), 0);
       }catch (PackageManager.NameNotFoundException ex){
          ex.printStackTrace();
       }
       // If the package info could not be read the check ends here without any request.
       if (pi==null){
           return;
       }
        // The first argument is always "0" and the second is the installed versionName; results
        // are observed on the main thread because the callbacks touch the activity and dialogs.
        RetrofitClient.getInstance().create(UpdateApi.class).checkVersion("0",pi.versionName).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<VersionInfo>>() {
                    @Override
                    public void accept(Result<VersionInfo> versionInfoResult) throws Exception {
                        // Only code 0 with data present and a live activity counts as an update; a
                        // non-zero code or empty data falls to the else branch and is treated as
                        // "no update". The logging flag is switched on only in this branch.
                        if (versionInfoResult.code == 0 && versionInfoResult.data != null && !activity.isFinishing()){
                             versionInfo = versionInfoResult.data;
                             downloadUpdate(activity,showToast);
                             CommonConfig.isLogEnabled = true;
                        }else{
                            if (showToast)
                                ToastUtils.showToast(activity.getString(AppResourceIds.StringIds.update_warn));
                            CommonConfig.isLogEnabled = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request failure turns logging off and logs the error; no toast is
                        // shown here, even when showToast is true.
                        CommonConfig.isLogEnabled = false;
                        Logger.error(throwable,throwable.getMessage());
                    }
                });

    }

    /**
     * Chooses between showing the dialog and downloading silently. Nothing happens beyond a toast
     * when external storage is not mounted.
     */
    private void downloadUpdate(final Activity activity, final boolean showToast) {
        // 判断是否插入SD卡
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast(activity.getString(AppResourceIds.StringIds.sdcard_error));
            return;
        }
        versionInfo.getDetail();
        // Name is app name, version, then ".apk", e.g. "App" and "2.1" give "App2.1.apk"; the
        // install buttons and startDownload rebuild this same name, so all of them must stay in
        // step.
        final String filename = String.format("%1$s%2$s%3$s", Preconditions.getAppName(activity),
                versionInfo.getVersion(), ".apk");
        // When preferences report a file for this version already at that path, the dialog is
        // shown in install mode.
        if (PreferenceUtil.isAppUpdateFileReady(versionInfo.getVersion(),
                Preconditions.getDownloadDir().getAbsolutePath() + File.separator + filename)) {
            showUpdateDialog(activity, showToast, true);
        } else {
            // app_update_count counts silent download attempts: starting at 0, four attempts take
            // it to 4, and the next check finds 4 > 3, resets it to 0 and shows the dialog instead
            // of trying again.
            if (PreferenceUtil.get("app_update_count",0) > 3){
                PreferenceUtil.set("app_update_count",0);
                showUpdateDialog(activity, showToast, false);
                return;
            }
            // A silent download happens only on Wi-Fi, for a non-forced update, during an
            // automatic check; every other case shows the dialog in download mode.
            if (!NetworkUtil.isWifi(activity) || versionInfo.isForce() || showToast) {
                showUpdateDialog(activity,showToast,false);
                return;
            }

            // Stored update info is cleared and the attempt counter increased before the service
            // is started.
            PreferenceUtil.clearAppUpdateInfo();
            PreferenceUtil.set("app_update_count", PreferenceUtil.get("app_update_count",0)+1);

            // The service receives the download URL, the file name built above and the version
            // under these extra keys.
            Intent intent = new Intent(activity, DownloadFileService.class);
            intent.putExtra("downloadUrl", versionInfo.getDownloadUrl());
            intent.putExtra("fileName", filename);
            intent.putExtra("app_update_version", versionInfo.getVersion());
            activity.startService(intent);
        }
    }


    /**
     * fileReady switches the buttons between installing the existing file and downloading it.
     */
    private void showUpdateDialog(final Activity activity, final boolean showToast, final boolean fileReady) {
        // The dialog is skipped only when the check is automatic, the update is not forced, and
        // the stored value equals version#today, meaning this version was postponed today.
        if (!(!showToast && !versionInfo.isForce() && TextUtils.equals(buildCancelValue(), PreferenceUtil.get(cancelUpdateKey)))) {
            Long times = PreferenceUtil.getLongObject(cancelUpdateKey + versionInfo.getVersion(), 0L);
            // 从未取消过，或首次取消后六天内，才继续提示
            if (times.equals(0L) || times + 518400000L >= System.currentTimeMillis()) {
                StringBuffer sb = new StringBuffer();

                // Notes are joined with a literal backslash-n that setContent turns into real
                // newlines, so notes ["a","b"] display as two lines.
                if (!ListUtil.isEmpty(versionInfo.getDetail().getNotes())) {
                    for (int i = 0; i < versionInfo.getDetail().getNotes().size(); i++) {
                        if (i != versionInfo.getDetail().getNotes().size() - 1) {
                            sb.append(versionInfo.getDetail().getNotes().get(i) + "\\n");
                        }else{
                            sb.append(versionInfo.getDetail().getNotes().get(i));
                        }

                    }
                }

                // The dialog is not cancelable, so it closes only through its buttons or the
                // download flow.
                updateDialog = new UpdateDialog(activity).create()
                        .setVersion("V" + versionInfo.getVersion())
                        .setContent(sb.toString().replace("\\n","\n"))
                        .setCancelable(false)
                        .setPositiveButton(fileReady ? "免流安装" : "立即更新", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Installs from the same path that downloadUpdate checked as
                                // ready.
                                if (fileReady) {
                                    File file = new File(Preconditions.getDownloadDir().getAbsolutePath() + File.separator + String
                                            .format("%1$s%2$s%3$s", Preconditions.getAppName(activity), versionInfo.getVersion(), ".apk"));
                                    NetworkSettings.installApk(activity, file);
                                } else {
                                    startDownload(activity);
                                    // Starting a download clears the same-day postponement value.
                                    PreferenceUtil.clear(cancelUpdateKey);
                                    versionInfo.isForce();
                                }
                            }
                        })
                        .setNegativeButton(!versionInfo.isForce() ? "稍后更新" : "立即退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (versionInfo.isForce()) {
                                    BaseApplication.getInstance().exitApp();
                                } else if (!showToast) {
                                    PreferenceUtil.set(cancelUpdateKey, buildCancelValue());
                                    if (PreferenceUtil.getLongObject((cancelUpdateKey + versionInfo.getVersion()), 0L).equals(0L)) {
                                        PreferenceUtil.putLong2(cancelUpdateKey + versionInfo.getVersion(), System.currentTimeMillis());
                                    }
                                }

                            }
                        });
                // The tip stays visible only on Wi-Fi when no file is ready yet; it is hidden off
                // Wi-Fi and when the file is already downloaded.
                if (NetworkUtil.isWifi(activity)) {
                    if (fileReady) {
                        updateDialog.setTipVisibility(View.GONE);
                    }
                } else {
                    updateDialog.setTipVisibility(View.GONE);
                }

                // A forced update swaps the two-button row for a single button whose listener
                // repeats the positive button's install-or-download logic.
                if (versionInfo.isForce()) {
                    updateDialog.setButtonLayoutVisibility(View.GONE);
                    updateDialog.setSingleButtonVisibility(View.VISIBLE);
                    updateDialog.setSingleButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (fileReady) {
                                File file = new File(Preconditions.getDownloadDir().getAbsolutePath() + File.separator + String
                                        .format("%1$s%2$s%3$s", Preconditions.getAppName(activity), versionInfo.getVersion(), ".apk"));
                                NetworkSettings.installApk(activity, file);
                            } else {
                                startDownload(activity);
                                PreferenceUtil.clear(cancelUpdateKey);
                                versionInfo.isForce();
                            }
                        }
                    });
                }
                updateDialog.show();
            }
        } else {
            Logger.info("APP自动触发普通更新可以提示，但用户取消了更新，此版本当天不提示" + versionInfo.getVersion());
        }
    }

    /**
     * Example: version "2.1" gives "2.1#" followed by DateUtil.getToday(), so it matches only the
     * same version on the same day.
     */
    private String buildCancelValue() {
        return versionInfo.getVersion() + "#" + DateUtil.getToday();
    }

    /**
     * Turns the open dialog into a progress view and starts DownloadTask; updateDialog must
     * already have been created by showUpdateDialog.
     */
    private void startDownload(final Activity activity) {
        if (activity.isFinishing())
            return;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtils.showToast(activity.getString(AppResourceIds.StringIds.sdcard_error));
            return;
        }
        updateDialog.setTitle("正在下载");
        updateDialog.setButtonLayoutVisibility(View.GONE);
        updateDialog.setProgressLayoutVisibility(View.VISIBLE);
        updateDialog.setContentVisibility(View.GONE);
        updateDialog.setSingleButtonVisibility(View.GONE);
        // Cached in fields because DownloadTask.onProgressUpdate writes to these views.
        progressBar = updateDialog.progressBar;
        progressText = updateDialog.progressText;
        sizeText = updateDialog.sizeText;
        // Cancelling interrupts the task and dismisses the dialog; a cancelled AsyncTask does not
        // run onPostExecute, so no install or forced exit follows.
        updateDialog.setCancelDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadTask != null && !downloadTask.isCancelled()) {
                    downloadTask.cancel(true);
                }
                downloadTask = null;
                updateDialog.dismiss();
            }
        });

        final String filename = String.format("%1$s%2$s%3$s", Preconditions.getAppName(activity),
                versionInfo.getVersion(), ".apk");
        // The application context is passed to the task, which installs the APK through it; the
        // parameters are read back as params[0] for the URL and params[1] for the file name.
        downloadTask = new DownloadTask(activity.getApplicationContext());
        downloadTask.execute(versionInfo.getDownloadUrl(), filename);
    }

    /**
     * Non-null while a dialog download is running; cleared on cancel and in onPostExecute.
     */
    private DownloadTask downloadTask;

    /**
     * Does nothing when alertDialog is null; otherwise dismisses it if showing and drops the
     * reference.
     */
    private void dismissAlertDialog() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
    }

    /**
     * Downloads the APK on a background thread, reports whole-percent progress to the dialog views
     * or a notification, then installs the file or reports failure.
     */
    private final class DownloadTask extends AsyncTask<String, Integer, File> {

        private Context context;
        private NotificationManager notificationManager;
        private NotificationCompat.Builder notificationBuilder;
        /**
         * Selects whether progress goes to the notification or to the dialog views.
         */
        private boolean useNotification;
        private String totalSizeText;
        private String downloadedSizeText;

        DownloadTask(Context context) {
            this.context = context;
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            this.useNotification = false;
            // Builder on the "update" channel, used only when useNotification is true.
            this.notificationBuilder = new NotificationCompat.Builder(context, "update")
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("正在下载")
                    .setContentText(Preconditions.getAppName(context));
        }

        @Override
        protected File doInBackground(String... params) {
            ResponseBody body = null;
            BufferedInputStream inputStream = null;
            BufferedOutputStream outputStream = null;
            try {
                String downloadUrl = params[0];
                Request request = new Request.Builder().url(downloadUrl).build();
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                body = response.body();
                if (body == null || !response.isSuccessful())
                    return null;
                // contentLength is -1 when the size is unknown; bytes are still written but no
                // progress is published.
                long total = body.contentLength();
                inputStream = new BufferedInputStream(body.byteStream());
                DecimalFormat ff = new DecimalFormat("0.00");
                // Example: 5,242,880 bytes gives "5.00MB".
                totalSizeText = ff.format(total / 1024f / 1024f) + "MB";

                String filename = Preconditions.getDownloadDir().getAbsolutePath() + File.separator + params[1];
                outputStream = new BufferedOutputStream(new FileOutputStream(filename));
                byte data[] = new byte[4096];
                long count = 0;
                int downloadedSize = 0;
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, (int) count);
                    downloadedSize += count;

                    downloadedSizeText = ff.format(downloadedSize / 1024f / 1024f) + "MB";
                    // Example: 2,621,440 of 5,242,880 bytes publishes 50; progress is published
                    // after every read, so the same value repeats.
                    if (total != -1)
                        publishProgress((int) (downloadedSize / (float) total * 100));
                }
                outputStream.flush();
                return new File(filename);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Body and both streams are closed on success, failure and exception alike.
                IoUtils.closeQuietly(body);
                IoUtils.closeQuietly(outputStream);
                IoUtils.closeQuietly(inputStream);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (useNotification) {
                // Id 10010 is the same one cancelled in onPostExecute.
                notificationBuilder.setProgress(100, values[0], true);
                notificationManager.notify(10010, notificationBuilder.build());
                return;
            }

            // Dialog path; downloadedSizeText is set on the background thread just before each
            // publish and read here on the main thread.
            progressBar.setProgress(values[0]);
            progressText.setText(values[0] + "%");
            sizeText.setText(downloadedSizeText + "/" + totalSizeText);
        }

        @Override
        protected void onPostExecute(File file) {
            downloadTask = null;
            dismissAlertDialog();
            if (updateDialog != null)
                updateDialog.dismiss();
            if (useNotification)
                notificationManager.cancel(10010);
            if (file != null && file.exists()) {
                NetworkSettings.installApk(context, file);
                if (versionInfo.isForce()){
                    BaseApplication.getInstance().exitApp();
                }
            } else {
                ToastUtils.showToast("抱歉,安装包下载失败~");
                if (versionInfo.isForce()){
                    BaseApplication.getInstance().exitApp();
                }
            }
        }
    }
}
