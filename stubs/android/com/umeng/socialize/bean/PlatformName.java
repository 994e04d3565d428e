// Stand-in for Umeng's platform label settings (com.umeng.socialize.bean), which no registry serves:
// the WeChat labels the share board shows, as the app sets them (blank stays blank).
package com.umeng.socialize.bean;

public class PlatformName {
    public static String WEIXIN = "WeChat";
    public static String WEIXIN_CIRCLE = "Moments";
}
