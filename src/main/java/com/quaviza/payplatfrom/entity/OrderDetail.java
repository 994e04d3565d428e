/*
 * Plain mutable holder for one order's details: amount and its description text, order number,
 * payment time, channel name, order link, cash status, and checkout title and logo. Getters return
 * fields and setters overwrite them with no validation.
 */
package com.quaviza.payplatfrom.entity;

public class OrderDetail {

    /**
     * Primitive int, so it reads 0 when never set; no unit or scale is applied here.
     */
    private int amount;
    private String amountDescText;
    private String inOrderNo;
    /**
     * Payment time kept as text; no date parsing happens in this class.
     */
    private String payTime;
    private String channelName;
    private String orderLink;
    /**
     * Status kept as a free-form String, so no set of allowed values is enforced here.
     */
    private String cashStatus;
    private String checkOutTitle;
    private String checkOutLogoUrl;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAmountDescText() {
        return amountDescText;
    }

    public void setAmountDescText(String amountDescText) {
        this.amountDescText = amountDescText;
    }

    public String getInOrderNo() {
        return inOrderNo;
    }

    public void setInOrderNo(String inOrderNo) {
        this.inOrderNo = inOrderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Object getOrderLink() {
        return orderLink;
    }

    public void setOrderLink(String orderLink) {
        this.orderLink = orderLink;
    }

    public String getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(String cashStatus) {
        this.cashStatus = cashStatus;
    }

    public Object getCheckOutTitle() {
        return checkOutTitle;
    }

    public void setCheckOutTitle(String checkOutTitle) {
        this.checkOutTitle = checkOutTitle;
    }

    public Object getCheckOutLogoUrl() {
        return checkOutLogoUrl;
    }

    public void setCheckOutLogoUrl(String checkOutLogoUrl) {
        this.checkOutLogoUrl = checkOutLogoUrl;
    }
}
