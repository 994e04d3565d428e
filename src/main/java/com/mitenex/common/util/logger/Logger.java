/*
 * Writes messages to the Android log at debug, info, verbose, error or warning level, all under
 * one fixed tag except when log(tag, msg) is given its own. The many alias methods only forward to
 * these few level calls and add nothing of their own.
 */
package com.mitenex.common.util.logger;

import android.util.Log;

/**
 * Log wrapper over android.util.Log.
 */
public final class Logger {

    private static final String TAG = "qxdlife";

    private Logger() {
    }

    /**
     * String.valueOf turns a null message into the text "null", so callers may pass null without
     * the log call receiving a null message.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        log(json);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logTag(String msg) {
        log(msg);
    }

    public static void logEvent(String msg) {
        info(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The throwable goes to the log call as well, so its stack trace is printed after the message.
     */
    public static void e(Throwable t, String msg) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void error(Throwable t, String msg) {
        e(t, msg);
    }

    public static void w(Throwable t, String msg) {
        Log.w(TAG, String.valueOf(msg), t);
    }
}
