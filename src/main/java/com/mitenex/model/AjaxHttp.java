package com.mitenex.model;

/** A page's request for signed headers: the URL it will call and the JS function to answer. */
public class AjaxHttp {
    private String url;
    private String callback;

    public String getUrl() {
        return url;
    }

    public String getCallback() {
        return callback;
    }
}
