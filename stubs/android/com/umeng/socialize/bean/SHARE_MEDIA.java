// Stand-in for Umeng's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which no registry
// serves: each platform knows the app package that receives its shares and the board's label.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN(null, "com.tencent.mm", 0xFF3CB034),
    WEIXIN_CIRCLE(null, "com.tencent.mm", 0xFF12A89D),
    QQ("QQ", "com.tencent.mobileqq", 0xFF2D8CF0),
    QZONE("Qzone", "com.tencent.mobileqq", 0xFFF5B400),
    SINA("Weibo", "com.sina.weibo", 0xFFE6162D);

    private final String label;
    private final String packageName;
    private final int color;

    SHARE_MEDIA(String label, String packageName, int color) {
        this.label = label;
        this.packageName = packageName;
        this.color = color;
    }

    /** The platform for a name such as "WEIXIN" (any case), or null when there is none. */
    public static SHARE_MEDIA convertToEmun(String name) {
        if (name == null) {
            return null;
        }
        for (SHARE_MEDIA media : values()) {
            if (media.name().equalsIgnoreCase(name.trim())) {
                return media;
            }
        }
        return null;
    }

    /** The board's label; WeChat's two come from PlatformName. */
    public String getName() {
        if (this == WEIXIN) {
            return PlatformName.WEIXIN;
        }
        if (this == WEIXIN_CIRCLE) {
            return PlatformName.WEIXIN_CIRCLE;
        }
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getColor() {
        return color;
    }
}
