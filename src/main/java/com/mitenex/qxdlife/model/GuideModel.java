/*
 * Public title and detail text plus two int values, pic and bg, for one guide page.
 */
package com.mitenex.qxdlife.model;

/**
 * 引导页面中介
 */
public class GuideModel {

    public String title;
    public String detail;
    public int pic;
    public int bg;

}
