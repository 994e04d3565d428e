/*
 * Application subclass that publishes itself through static getters, caches the current User after
 * loading it lazily, initialises ARouter in onCreate and tracks live activities through lifecycle
 * callbacks. The activities list is ordered by creation and each resume moves an activity to its
 * end, so the last element is the most recently resumed one. getTopActivity, finishActivities and
 * exitApp all read that list.
 */
package com.mitenex.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mitenex.common.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application: holds the current user (never null; logged out is an empty User), starts
 * ARouter and keeps the stack of live activities.
 */
public class BaseApplication extends Application {

    /**
     * Set in attachBaseContext, which runs before any ContentProvider and before onCreate, so the
     * static getters work that early.
     */
    private static BaseApplication instance;
    /**
     * null means not loaded yet, so after setUser(null) the next getCurrentUser calls User.load
     * again.
     */
    private static User user;
    // 缓存设备厂商、设备型号、系统版本 (filled by RetrofitClient on first use)
    public static String deviceBrand, deviceModel, sysRelease;
    public static boolean isRooted;

    protected boolean isDebug;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Same object as getInstance and getContext; null before attachBaseContext.
     */
    public static BaseApplication get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    // Not getUser(): Context already has an instance getUser() that a static method may not hide.
    public static User getCurrentUser() {
        if (user == null) {
            user = User.load(instance);
        }
        return user;
    }

    public static void setUser(User newUser) {
        user = newUser;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isRooted = com.mitenex.common.util.Preconditions.isDeviceRooted();
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            // An activity missing from the list, one never seen by onActivityCreated, is not added
            // on resume.
            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity becomes the top of the stack
                if (activities.remove(activity)) activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Finished activities stay in the list until this callback, so the list may still
                // hold activities that are finishing.
                activities.remove(activity);
            }
        });
    }

    /**
     * Returns null when the application is not attached yet or no activity is alive.
     */
    public static Activity getTopActivity() {
        List<Activity> list = instance == null ? null : instance.activities;
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * isInstance also matches subclasses of cls.
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) return true;
        }
        return false;
    }

    /**
     * Finishes every screen except the instances of keep and the top (calling) one.
     */
    public void finishActivities(Class<?> keep) {
        // top is the most recently resumed activity. The loop runs over a copy, so the list may
        // change while finishing.
        Activity top = getTopActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top && !keep.isInstance(activity)) activity.finish();
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared at once, before the activities are destroyed, so their later
        // onActivityDestroyed removals find nothing.
        activities.clear();
    }

    public String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Falls back to the package name, the default process name, when the service or the
        // process list is missing or no entry matches this pid.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return getPackageName();
    }
}
