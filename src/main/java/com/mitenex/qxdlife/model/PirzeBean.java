/*
 * Read-only holder of one order entry's strings. The consignee address and express info are stored
 * as JSON text and parsed into objects by their getters on each call, while every other field is
 * returned as is.
 */
package com.mitenex.qxdlife.model;

import com.google.gson.Gson;

public class PirzeBean {

    private String itemId;
    private String itemImgs;
    private String itemPrice;
    private String orderNo;
    private String createTime;
    private String consigneeAddress;
    /**
     * Kept as JSON text. getExpInfo returns a parsed ExpressInfo, and no getter returns this raw
     * string.
     */
    private String expInfo;
    private String winPrice;
    private String orderType;
    private String itemTitle;
    private String status;

    public String getItemId() {
        return itemId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getWinPrice() {
        return winPrice;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    /**
     * Parses the stored text with a new Gson on each call, so every call returns a fresh object.
     * It returns null when the text is null, empty or malformed, printing the exception instead of
     * throwing it.
     */
    public ConsigneeAddress getConsigneeAddress() {
        ConsigneeAddress consigneeAddress1 = null;
        try {
            consigneeAddress1 = new Gson().fromJson(consigneeAddress, ConsigneeAddress.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return consigneeAddress1;
    }

    /**
     * Follows the same pattern as getConsigneeAddress but parses into ExpressInfo. For example,
     * {"expName":"x","expNo":"1"} gives expName "x", expNo "1" and expNum null.
     */
    public ExpressInfo getExpInfo() {
        ExpressInfo expInfo1 = null;
        try {
            expInfo1 = new Gson().fromJson(expInfo, ExpressInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expInfo1;
    }

    public String getStatus() {
        return status;
    }

}
