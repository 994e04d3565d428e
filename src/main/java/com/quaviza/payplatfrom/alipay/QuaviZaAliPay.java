/*
 * Each getIntance call builds a new instance, tied to the activity that the Alipay PayTask needs.
 * toAliPay rejects an empty order string at once. Otherwise it runs the blocking payV2 on a new
 * thread and posts the result back through a main-looper Handler, where exactly one listener
 * callback is picked by resultStatus.
 */
package com.quaviza.payplatfrom.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string through the Alipay SDK, off the main thread, and reports the
 * outcome on the main thread: resultStatus 9000 is paid, 6001 cancelled, any other an error.
 */
public class QuaviZaAliPay {

    public interface AliPayListener {
        void onPaySuccess();

        void onPayError(String code, String desc);

        void onPayCancel();
    }

    private final Activity mActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private QuaviZaAliPay(Activity activity) {
        this.mActivity = activity;
    }

    public static QuaviZaAliPay getIntance(Activity activity) {
        return new QuaviZaAliPay(activity);
    }

    public void toAliPay(final String orderInfo, final AliPayListener listener) {
        if (TextUtils.isEmpty(orderInfo)) {
            if (listener != null) {
                // In this empty case the callback fires synchronously on the caller's thread,
                // before toAliPay returns.
                listener.onPayError("-1", "参数异常");
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // A null result map leaves status null, which falls through to the error branch
                // with a null code and memo.
                final String status = result == null ? null : result.get("resultStatus");
                final String memo = result == null ? null : result.get("memo");
                // Posting to the main looper lets the listener touch views; the activity stays
                // referenced until this thread ends.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (TextUtils.equals(status, "9000")) {
                            listener.onPaySuccess();
                        } else if (TextUtils.equals(status, "6001")) {
                            listener.onPayCancel();
                        } else {
                            listener.onPayError(status, memo);
                        }
                    }
                });
            }
        }).start();
    }
}
