package com.mitenex.sharecenter.model;

/**
 * What to share, as a page or a caller sends it in JSON: type 1 web page, 2 image, 3 video,
 * 4 music; platform holds SHARE_MEDIA names (none means the installed WeChat and QQ).
 */
public class ShareModel {
    public String url;
    public String thumbUrl;
    public String title;
    public String description;
    public String linkUrl;
    public int type;
    public String[] platform;
}
