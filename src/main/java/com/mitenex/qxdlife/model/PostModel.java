/*
 * Plain data for one post, with only public fields and no methods; unset int fields read 0, and
 * unset String or array fields read null.
 */
package com.mitenex.qxdlife.model;

public class PostModel {

    public int id;
    public int postTypeId;
    public int userId;
    public String title;
    public String content;
    public String headimg;
    public String categoryId;
    public int isvote;
    public int commentcount;
    public String userName;
    public String userUuid;
    public String[] images;
    public int isessence;
    public int admirecount;
    public String userLevel;
    public String publishTime;
    public String userLabel;
    public int floorNum;
    public int clicklikeId;

    public int browstimes;

    public int ishot;
}
