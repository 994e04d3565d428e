/*
 * Holds one winning bidder's item and bid details as public strings, each also returned unchanged
 * by a matching getter.
 */
package com.mitenex.qxdlife.model;

/**
 * 中标者信息
 */
public class BidderWinItem {

    public String itemTitle;
    public String winBidderPrice;
    public String winBidderUserHead;
    /**
     * A single string despite the plural name, so any splitting into several images is left to the
     * reader of the value.
     */
    public String itemImgs;
    public String winBidderUserNickName;
    public String itemPrice;
    public String winBidderTime;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getWinBidderPrice() {
        return winBidderPrice;
    }

    public String getWinBidderUserHead() {
        return winBidderUserHead;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public String getWinBidderUserNickName() {
        return winBidderUserNickName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getWinBidderTime() {
        return winBidderTime;
    }
}
