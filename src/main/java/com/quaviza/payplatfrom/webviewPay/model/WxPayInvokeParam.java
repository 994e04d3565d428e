/*
 * Carries the six WeChat pay fields a page passes with a wxPay call, on top of the toast text
 * inherited from JsInvokeParam. The getters return each field as it was set and check nothing, so
 * a field the page left out reads as null.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeParam;

/**
 * The WeChat pay request a page passes to wxPay.
 */
public class WxPayInvokeParam extends JsInvokeParam {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
