/*
 * Read-only, Serializable holder of an order's item title, order number, creation time, win price,
 * images and item price.
 */
package com.mitenex.qxdlife.model;

import java.io.Serializable;

public class OrderInfo implements Serializable{

    private String itemTitle;
    private String orderNo;
    private String orderCreateTime;
    /**
     * The field is WinPrice with a capital W while its getter is getWinPrice, so a mapper that
     * matches on field names looks for the key WinPrice, not winPrice.
     */
    private String WinPrice;
    private String itemImgs;
    private String itemPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getWinPrice() {
        return WinPrice;
    }
}
