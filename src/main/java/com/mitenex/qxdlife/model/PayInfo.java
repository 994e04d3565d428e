/*
 * Holds the payment parameters of a new order: a caller uses aliTxt for Alipay, or the remaining
 * fields to fill a WeChat PayReq.
 */
package com.mitenex.qxdlife.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters returned when an order is created: the Alipay order string, or the WeChat
 * PayReq fields.
 */
public class PayInfo {

    private String aliTxt;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a reserved word in Java, so Gson maps it onto newPackage through
     * this annotation; dropping the annotation leaves the field null.
     */
    @SerializedName("package")
    private String newPackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAliTxt() {
        return aliTxt;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNewPackage() {
        return newPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
