/*
 * Public-field holder of four strings: activity type, icon URL, link URL and title.
 */
package com.mitenex.qxdlife.model;

/**
 * 活动浮标
 */
public class ActivityFloat {

    public String activityType;
    public String iconUrl;
    public String linkUrl;
    public String title;
}
