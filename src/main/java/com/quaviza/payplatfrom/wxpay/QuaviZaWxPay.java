/*
 * Checks WeChat Pay order parameters and passes them to WeiXinPay.startWXPay, reporting bad input
 * through the caller's WxPayListener. A single instance is created lazily under a class lock and
 * keeps the application context. The JSON overload parses its string and forwards six fields to
 * the field overload, which checks them again before starting the payment. Every failed check
 * calls onPayError with code 2 when a listener is given.
 */
package com.quaviza.payplatfrom.wxpay;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QuaviZaWxPay {

    public interface WxPayListener {

        void onPaySuccess();
        void onPayCancel();
        void onPayError(int error, String detailInfo);
    }

    private static QuaviZaWxPay mJPay;

    private Context mContext;

    private QuaviZaWxPay(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first caller's context is used, and it is reduced to the application context so the
     * shared instance doesn't hold an Activity.
     */
    public static QuaviZaWxPay getIntance(Context context) {

        if (mJPay == null) {
            synchronized (QuaviZaWxPay.class) {
                if (mJPay == null) {
                    mJPay = new QuaviZaWxPay(context.getApplicationContext());
                }
            }
        }

        return mJPay;
    }
    
    public void toWxPay(String wxPay, WxPayListener listener) {

        if(wxPay !=  null) {
            JSONObject JsonObject = null;
            try {
                // Malformed JSON, a null string and a missing or empty field all end the same way:
                // onPayError(2, ...) and no payment.
                JsonObject = new JSONObject(wxPay);
            } catch (JSONException e) {
                e.printStackTrace();
                if(listener != null) {
                    listener.onPayError(2, "参数异常");
                }
                return;
            }
            // optString returns an empty string for an absent key, so each of the six
            // case-sensitive keys, such as appId and prepayId, must be present and non-empty.
            if(TextUtils.isEmpty(JsonObject.optString("appId"))
                    || TextUtils.isEmpty(JsonObject.optString("partnerId"))
                    || TextUtils.isEmpty(JsonObject.optString("prepayId"))
                    || TextUtils.isEmpty(JsonObject.optString("nonceStr"))
                    || TextUtils.isEmpty(JsonObject.optString("timeStamp"))
                    || TextUtils.isEmpty(JsonObject.optString("sign"))) {
                if(listener != null) {
                    listener.onPayError(2, "参数异常");
                }
                return;
            }

            toWxPay(JsonObject.optString("appId"), JsonObject.optString("partnerId"), JsonObject.optString("prepayId"),
                    JsonObject.optString("nonceStr"), JsonObject.optString("timeStamp"), JsonObject.optString("sign"), listener);
        }else {
            if(listener != null) {
                listener.onPayError(2, "参数异常");
            }
        }
    }

    public void toWxPay(String appId, String partnerId, String prepayId,
                        String nonceStr, String timeStamp, String sign, WxPayListener listener) {

        if(TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(partnerId)
                || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(nonceStr)
                || TextUtils.isEmpty(timeStamp)
                || TextUtils.isEmpty(sign)) {
            if(listener != null) {
                listener.onPayError(2, "参数异常");
            }
            return;
        }

        WeiXinPay.getInstance(mContext).startWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, listener);
    }

}
