/*
 * Entry point of the payment module: it keeps process-wide settings in Config and starts order
 * requests. getIntance lazily builds one shared instance, init and setEnv write typeCode, payEnv
 * and payAddress into Config, and getWxOrder and getAliOrder each start a new task for an order
 * that reports through the given OnRequest.
 */
package com.quaviza.payplatfrom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaviza.payplatfrom.asyncTask.AliPayTask;
import com.quaviza.payplatfrom.asyncTask.WXPayTask;
import com.quaviza.payplatfrom.entity.Order;
import com.quaviza.payplatfrom.wxpay.QuaviZaWxPay;

public class PayPlatFormApi {
    private Context mContext;

    private PayPlatFormApi(Context context) {
        mContext = context;
    }

    private static PayPlatFormApi mPayPlatFormApi;

    /**
     * Uses double-checked creation with a lock on the QuaviZaWxPay class. Later calls return the
     * first instance whatever context they pass, and only the application context is kept, so no
     * Activity is held.
     */
    public static PayPlatFormApi getIntance(Context context) {
        if (mPayPlatFormApi == null) {
            synchronized (QuaviZaWxPay.class) {
                if (mPayPlatFormApi == null) {
                    mPayPlatFormApi = new PayPlatFormApi(context.getApplicationContext());
                }
            }
        }
        return mPayPlatFormApi;
    }

    public void init(String typeCode) {
        // A null or empty code is ignored and the earlier value stays.
        if (!TextUtils.isEmpty(typeCode)) Config.typeCode = typeCode;
    }

    public void setEnv(PayEnv payEnv) {
       // A null env is ignored and the earlier value stays; a new env also gives its address.
       if (payEnv != null) {
           Config.payEnv = payEnv;
           Config.payAddress = System.getProperty("qxd.api.base",
                   payEnv == PayEnv.PROD ? "https://payment.example/" : "https://payment-staging.example/");
       }
    }

    public void initPlatForm() {

    }

    public void wxPay(String appId, QuaviZaWxPay.WxPayListener listener) {

    }


    /**
     * The task gets the calling Activity and reports its progress, result or error through
     * request.
     */
    public void getWxOrder(Order order, Activity context, OnRequest request) {
        new WXPayTask(context, request).execute(order);
    }

    public void getAliOrder(Order order, Activity context, OnRequest request) {
        new AliPayTask(context, request).execute(order);
    }


    public void aliPay() {

    }


}
