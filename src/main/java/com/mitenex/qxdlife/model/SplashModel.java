/*
 * Four public String fields, each null until assigned, and no methods.
 */
package com.mitenex.qxdlife.model;

public class SplashModel {

    public String showTime;
    public String pic;
    public String action;
    public String endTime;
}
