/*
 * Mutable holder of eight strings for one list entry, with a plain getter and setter for each
 * field and no validation or conversion.
 */
package com.mitenex.qxdlife.model;

public class MyListItem {

    private String winBidderUserId;
    private String itemTitle;
    private String roundItemId;
    private String winBidderUserHead;
    private String itemImgs;
    /**
     * The price is text, so parse it before comparing; as strings, "100" sorts before "99".
     */
    private String currentPrice;
    private String winBidderUserNickName;
    /**
     * Status stays a raw string with no allowed values enforced here, and null means it was never
     * set.
     */
    private String status;

    public String getWinBidderUserId() {
        return winBidderUserId;
    }
    public String getItemTitle() {
        return itemTitle;
    }

    public String getRoundItemId() {
        return roundItemId;
    }

    public String getWinBidderUserHead() {
        return winBidderUserHead;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getWinBidderUserNickName() {
        return winBidderUserNickName;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters store whatever they receive, including null or empty strings. They keep no link
     * between related fields such as winBidderUserId and winBidderUserNickName.
     */
    public void setWinBidderUserId(String winBidderUserId) {
        this.winBidderUserId = winBidderUserId;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setRoundItemId(String roundItemId) {
        this.roundItemId = roundItemId;
    }

    public void setWinBidderUserHead(String winBidderUserHead) {
        this.winBidderUserHead = winBidderUserHead;
    }

    public void setItemImgs(String itemImgs) {
        this.itemImgs = itemImgs;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setWinBidderUserNickName(String winBidderUserNickName) {
        this.winBidderUserNickName = winBidderUserNickName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
