// Stand-in for Umeng's platform label settings (com.umeng.socialize.bean), which no registry serves:
// the app may set the WeChat labels the share board shows; empty keeps SHARE_MEDIA's own label.
package com.umeng.socialize.bean;

public class PlatformName {
    public static String WEIXIN = "";
    public static String WEIXIN_CIRCLE = "";
}
