/*
 * Holds an app order for the pay platform: the order number, two memo strings and an openId, set
 * only in the constructor and read through getters.
 */
package com.quaviza.payplatfrom.entity;

/**
 * An order of the app to be paid through the pay platform.
 */
public class Order {
    private String inOrderNo;
    private String memo1;
    private String memo2;
    private String openId;

    public Order(String inOrderNo, String memo1, String memo2, String openId) {
        this.inOrderNo = inOrderNo;
        this.memo1 = memo1;
        this.memo2 = memo2;
        this.openId = openId;
    }

    public String getInOrderNo() {
        return inOrderNo;
    }

    public String getMemo1() {
        return memo1;
    }

    public String getMemo2() {
        return memo2;
    }

    public String getOpenId() {
        return openId;
    }
}
