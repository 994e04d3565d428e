/*
 * Holds a WeChat pay order that Gson reads from JSON. There are read-only getters and no setters;
 * Gson fills the private fields directly.
 */
package com.mitenex.model;

import com.google.gson.annotations.SerializedName;

/** The WeChat pay order a page hands over, in WeChat's field names. */
public class WechatPayH5Bean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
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
