package com.quaviza.payplatfrom.webviewPay.jsbridge.model;

/**
 * A call from the page: {name, callbackId, param}.
 */
public class JsInvokeModel<T extends JsInvokeParam> {
    private String name;
    private int callbackId;
    private T param;

    public String getName() {
        return name;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public T getParam() {
        return param;
    }
}
