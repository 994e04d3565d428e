package com.mitenex.qxdlife.model;

/**
 * A points slot on the member page (integral/integralFairyland): picture, titles and the path it opens.
 */
public class IntegralFairyland {

    private String path;
    private String headImg;
    private String title;
    private String smallTitle;

    public String getPath() {
        return path;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallTitle() {
        return smallTitle;
    }
}
