/*
 * Looks up the package name of the top activity in the most recent running task, returning null
 * when the task list or its first entry is null.
 */
package com.mitenex.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public class TopActivityUtils {
    /**
     * 获取当前界面最上层Activity
     *
     * @param context Context
     * @return package name of the top activity if there is one
     */
    public static String getTopActivityPackageName(Context context) {
        // On newer Android releases, getRunningTasks only reports the caller's own tasks.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager.getRunningTasks(1) == null ){
            return null;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
        if (runningTaskInfo == null) {
            return null;
        }
        ComponentName mCN = runningTaskInfo.topActivity;

        return mCN.getPackageName();
    }
}
