/*
 * Extends JsCallBackModel with a string message and an integer code.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsCallBackModel;

public class WxPayCallBackData extends JsCallBackModel {
    public String message;
    public int code;
}
