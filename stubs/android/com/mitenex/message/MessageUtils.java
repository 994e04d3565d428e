// Stand-in for the in-house push SDK (com.mitenex.message, not served): the push service is not
// rebuilt; the calls are recorded in the log.
package com.mitenex.message;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class MessageUtils {

    private static final String TAG = "MessageUtils";

    private MessageUtils() {
    }

    public static void init(Application application, boolean debug) {
        Log.i(TAG, "init debug=" + debug);
    }

    public static void setAlias(Context context, int type, String alias) {
        Log.i(TAG, "setAlias type=" + type + " alias=" + alias);
    }
}
