package com.mitenex.qxdlife.model;

/**
 * The order made for a won auction (score/order/orderInfo); createTime is a millisecond timestamp.
 */
public class CreatePointsOrderBean {

    private String winPrice;
    private String itemTitle;
    private String createTime;
    private String orderNo;

    public String getWinPrice() {
        return winPrice;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
