/*
 * Holds two public strings, a picture domain and a service phone number, each with a getter.
 */
package com.mitenex.qxdlife.model;

/**
 * 常用配置
 */
public class CommonConfigBean {

    public String picDomain;//图片地址
    public String serviceTel;//客服电话


    public String getPicDomain() {
        return picDomain;
    }

    public String getServiceTel() {
        return serviceTel;
    }
}
