package com.mitenex.qxdlife.model;

/**
 * A navigation icon of the home or points page (index/iconNav).
 */
public class NavService {

    private String iconUrl;
    private String title;
    private String targetUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
