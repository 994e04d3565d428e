// Stand-in for Umeng's platform key registry (com.umeng.socialize.PlatformConfig), which no registry
// serves: it keeps the WeChat app id, which WXCallbackActivity hands to the WeChat SDK;
// the other platforms' keys are taken and not needed here.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String key) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
