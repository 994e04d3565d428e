/*
 * Public mutable fields grouping an order number, URL, type code and payment environment.
 */
package com.quaviza.payplatfrom.entity;

public class PayConfig {
    public String inOrderNo;    //订单编码
    public String url;
    public String typeCode;
    public String payEnv;       //支付环境
}
