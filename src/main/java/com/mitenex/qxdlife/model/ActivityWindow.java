/*
 * Public-field holder of four strings: activity type, icon URL, link URL and title, shaped like
 * ActivityFloat.
 */
package com.mitenex.qxdlife.model;

/**
 * 活动弹窗
 */
public class ActivityWindow {

    public String activityType;
    public String iconUrl;
    public String linkUrl;
    public String title;
}
