/*
 * Public-field holder for one channel tag with int flags and a showSub flag that starts false.
 */
package com.mitenex.qxdlife.model;

/**
 * DATA CLASS - 分类管理 频道
 * */
public class DragTag {
    

	public int id;
	public String name;
	public String detail;
	public String channelType;
	public int fixed;
	public int selected;
	public int redPoint;
	public int newFlag;
	public String linkUrl;
	public String templateId;

	public boolean showSub = false;


}
