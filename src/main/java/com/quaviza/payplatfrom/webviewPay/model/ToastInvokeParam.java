/*
 * Declares nothing of its own, so it carries only what JsInvokeParam defines.
 */
package com.quaviza.payplatfrom.webviewPay.model;

import com.quaviza.payplatfrom.webviewPay.jsbridge.model.JsInvokeParam;

public class ToastInvokeParam extends JsInvokeParam {
}
