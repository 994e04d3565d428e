/*
 * Extends JsCallBackModel with a public string code and a string message.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsCallBackModel;

public class AliPayCallBackData extends JsCallBackModel {
    public String code;
    public String message;
}
