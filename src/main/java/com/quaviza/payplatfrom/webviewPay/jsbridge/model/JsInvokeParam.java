package com.quaviza.payplatfrom.webviewPay.jsbridge.model;

/**
 * Base of the parameters a page passes with a call; text is the toast's text.
 */
public class JsInvokeParam {
    private String text;

    public String getText() {
        return text;
    }
}
