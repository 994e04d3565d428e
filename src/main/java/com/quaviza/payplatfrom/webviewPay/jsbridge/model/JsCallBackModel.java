/*
 * Reply sent to page script: callbackId matches the invocation being answered, and data carries an
 * optional typed payload serialized by Gson.
 */
package com.quaviza.payplatfrom.webviewPay.jsbridge.model;

public class JsCallBackModel<T>{
    private int callbackId;
    private T data;

    public int getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
