/*
 * Public-field holder of a banner's id, title text, picture, action target and detail.
 */
package com.mitenex.qxdlife.model;

public class Banner {

	public int id;
	public String name;//文字标题
	public String pic;//图片
	public String action;//跳转目的地
	public String detail;

}
