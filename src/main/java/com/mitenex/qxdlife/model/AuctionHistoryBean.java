/*
 * Holds one auction history entry as plain strings plus a win flag. It is filled through setters
 * and read through getters, with no validation or conversion, so callers must parse the prices,
 * score and time from text.
 */
package com.mitenex.qxdlife.model;

public class AuctionHistoryBean {

    private String currentPrice;
    private String nickName;
    private String city;
    private String createTime;
    private String userHead;
    private String score;
    private String offerAPrice;
    /**
     * Defaults to false when never set. The accessor pair is isWin()/setWin(), so the bean
     * property name is win rather than isWin.
     */
    private boolean isWin;

    public boolean isWin() {
        return isWin;
    }

    public void setWin(boolean win) {
        isWin = win;
    }

    /**
     * No setter checks its input, so null or empty strings are stored as given.
     */
    public void setOfferAPrice(String offerAPrice) {
        this.offerAPrice = offerAPrice;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getOfferAPrice() {
        return offerAPrice;
    }

    public String getScore() {
        return score;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCity() {
        return city;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }
}
