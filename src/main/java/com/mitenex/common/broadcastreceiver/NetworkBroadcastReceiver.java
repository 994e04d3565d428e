/*
 * Turns each connectivity broadcast into an EventBus MessageEvent with key "network" and a value
 * of "wifi", "mobile", "other" or "none", taken from the currently active network. Subscribers
 * receive the state rather than the raw Intent, which is never read.
 */
package com.mitenex.common.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mitenex.common.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // A network that is still connecting already counts as connected. A null active info,
        // meaning no default network, falls through to "none".
        if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
            int type = activeInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                EventBus.getDefault().post(new MessageEvent("network", "wifi"));
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                EventBus.getDefault().post(new MessageEvent("network", "mobile"));
            } else {
                // Any connected type other than Wi-Fi or mobile data is reported as "other".
                EventBus.getDefault().post(new MessageEvent("network", "other"));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent("network", "none"));
        }
    }
}
