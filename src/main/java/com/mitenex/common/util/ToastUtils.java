/*
 * Shows short or long toasts through one shared Toast built on the application context. Later
 * calls reuse it and only replace the text and duration, so successive messages replace each other
 * instead of queuing.
 */
package com.mitenex.common.util;

import android.widget.Toast;

import com.mitenex.common.BaseApplication;

public final class ToastUtils {
    private static  Toast toast;

    public static void showToast(String msg) {
        if(toast == null){
            toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongToast(String msg) {
        if(toast == null){
            toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();

    }
}
