// Stand-in for the in-house analytics SDK (com.mitenex.analytics, not served): the analytics
// service is not rebuilt; page and event calls are recorded in the log.
package com.mitenex.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.mitenex.common.model.User;

import java.util.Arrays;
import java.util.Map;

/**
 * Every method only writes one info line to the log under the tag AnalyticsTracker and returns;
 * nothing is stored or sent, so the order of calls has no effect.
 */
public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void init(Application application, String appId, String channel) {
        Log.i(TAG, "init channel=" + channel);
    }

    public static void prepare() {
        Log.i(TAG, "prepare (no user)");
    }

    public static void bindUser(User user) {
        Log.i(TAG, "bindUser " + (user == null ? null : user.getId()));
    }

    public static void onPageStart(Activity activity, String page) {
        Log.i(TAG, "pageStart " + page);
    }

    public static void onPageEnd(Activity activity, String page) {
        Log.i(TAG, "pageEnd " + page);
    }

    public static void trackPageStart(Activity activity, String type, String page, Map<String, String> params) {
        Log.i(TAG, "pageStart " + type + " " + page + " " + params);
    }

    public static void trackEvent(Context context, String page, String event, Map<String, Object> params, PlatFormType... platforms) {
        Log.i(TAG, "event " + page + "/" + event + " " + params + " " + Arrays.toString(platforms));
    }

    public static void registerPage(Class<?> page, String name) {
        Log.i(TAG, "registerPage " + page.getSimpleName() + " " + name);
    }

    public static void unregisterPage(Class<?> page, String name) {
        Log.i(TAG, "unregisterPage " + page.getSimpleName() + " " + name);
    }
}
