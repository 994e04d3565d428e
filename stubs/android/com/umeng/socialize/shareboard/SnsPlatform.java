// Stand-in for Umeng's share board item (com.umeng.socialize.shareboard.SnsPlatform), which no
// registry serves: a platform, or a custom button (mPlatform null) known by its keyword.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public String mIcon;
    public String mGrayIcon;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String showWord, String keyword, String icon, String grayIcon, SHARE_MEDIA platform) {
        this.mShowWord = showWord;
        this.mKeyword = keyword;
        this.mIcon = icon;
        this.mGrayIcon = grayIcon;
        this.mPlatform = platform;
    }
}
