/*
 * Public-field carrier for payment parameters, with no accessors.
 */
package com.quaviza.payplatfrom.entity;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {
    public String appId;
    /**
     * Java reserves package as a keyword, so Gson maps the JSON key package to this field.
     */
    @SerializedName("package")
    public String packageName;
    public String partenerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String signType;
    public String paySign;

}
