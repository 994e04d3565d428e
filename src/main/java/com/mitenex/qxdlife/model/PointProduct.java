/*
 * Groups a titled list of PointProductBean rows with a start time and a start marker, all held as
 * Strings behind plain getters and setters with no checks. Nothing in the class converts or
 * compares values, so a caller that needs the start time as a time or the prices as numbers must
 * parse them and handle null for fields never set. The list passed to setData is stored as given,
 * and getData returns that same reference.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class PointProduct {

    private String startTime;
    /**
     * Stored as a String, not a boolean, so testing it means comparing text. An unset value is
     * null, and calling equals on it would throw a NullPointerException, so call equals on the
     * expected text instead.
     */
    private String isStart;
    private String title;
    private List<PointProductBean> data;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PointProductBean> getData() {
        return data;
    }

    public void setData(List<PointProductBean> data) {
        this.data = data;
    }

    /**
     * Inner, not static, so a PointProductBean can only be built from an enclosing PointProduct
     * instance, and it holds a reference to that instance.
     */
    public class PointProductBean {

        /**
         * mineCountDown, the two prices and useScore are all text. For example,
         * Long.parseLong("1500") gives 1500, but a null or empty value throws, so guard each
         * parse.
         */
        private String mineCountDown;
        private String winBidderPrice;
        private String winBidderUserHead;
        private String winBidderUserId;
        private String useScore;
        private String itemImgs;
        private String itemPrice;
        private String roundItemId;
        private String itemTitle;
        private String winBidderUserNickName;
        private String roundInfoId;
        private String itemId;

        /**
         * roundItemId is the one field in this class with a getter and no setter, so it can be
         * read through these methods but not assigned.
         */
        public String getRoundItemId() {
            return roundItemId;
        }

        public String getMineCountDown() {
            return mineCountDown;
        }

        public void setMineCountDown(String mineCountDown) {
            this.mineCountDown = mineCountDown;
        }

        public String getRoundInfoId() {
            return roundInfoId;
        }

        public void setRoundInfoId(String roundInfoId) {
            this.roundInfoId = roundInfoId;
        }

        public String getWinBidderUserId() {
            return winBidderUserId;
        }

        public void setWinBidderUserId(String winBidderUserId) {
            this.winBidderUserId = winBidderUserId;
        }

        public String getUseScore() {
            return useScore;
        }

        public void setUseScore(String useScore) {
            this.useScore = useScore;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getWinBidderPrice() {
            return winBidderPrice;
        }

        public void setWinBidderPrice(String winBidderPrice) {
            this.winBidderPrice = winBidderPrice;
        }

        public String getWinBidderUserHead() {
            return winBidderUserHead;
        }

        public void setWinBidderUserHead(String winBidderUserHead) {
            this.winBidderUserHead = winBidderUserHead;
        }

        public String getItemImgs() {
            return itemImgs;
        }

        public void setItemImgs(String itemImgs) {
            this.itemImgs = itemImgs;
        }

        public String getWinBidderUserNickName() {
            return winBidderUserNickName;
        }

        public void setWinBidderUserNickName(String winBidderUserNickName) {
            this.winBidderUserNickName = winBidderUserNickName;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }
    }
}
