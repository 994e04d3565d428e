/*
 * Shows a short completion toast whenever it receives ACTION_DOWNLOAD_COMPLETE. It does not check
 * which download finished, so the same toast appears for every completion broadcast it gets.
 */
package com.mitenex.common.downloadmanger;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DownloadMangerReceiver extends BroadcastReceiver {
    private DownloadManager downloadManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            Toast.makeText(context, "文件下载完成", Toast.LENGTH_SHORT).show();
        }
    }
}
