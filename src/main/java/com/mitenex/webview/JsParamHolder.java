package com.mitenex.webview;

import android.webkit.JavascriptInterface;

/**
 * Exposed to the page: the page sets a header name and value, and QxdWebActivity sends that
 * header with the pages it loads afterwards.
 */
public class JsParamHolder {
    private volatile String key;
    private volatile String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @JavascriptInterface
    public void setKey(String key) {
        this.key = key;
    }

    @JavascriptInterface
    public void setValue(String value) {
        this.value = value;
    }
}
