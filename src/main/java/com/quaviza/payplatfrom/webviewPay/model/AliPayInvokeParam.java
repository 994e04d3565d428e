/*
 * Adds one public orderInfo string to the fields of JsInvokeParam.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeParam;

public class AliPayInvokeParam extends JsInvokeParam {

    public String orderInfo;
}
