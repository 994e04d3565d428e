/*
 * Read-only holder of bid statistics (total bids, onlooker count and bidder count) plus one nested
 * bidder record. With private fields, no setters and no constructor, values can only be filled
 * from outside by reflection, as a JSON mapper does; otherwise every getter returns null.
 */
package com.mitenex.qxdlife.model;

public class BidderInfo {

    /**
     * Counts are kept as strings, so callers must parse them before arithmetic and handle null or
     * non-numeric text.
     */
    private String totalPutPriceCount;
    private String onlookerCount;
    private String bidderUserCount;
    private Data bidderInfo;

    public String getTotalPutPriceCount() {
        return totalPutPriceCount;
    }

    public String getOnlookerCount() {
        return onlookerCount;
    }

    public String getBidderUserCount() {
        return bidderUserCount;
    }

    public Data getBidderInfo() {
        return bidderInfo;
    }

    /**
     * Static nested, so it can be created without a BidderInfo instance. All its fields are
     * strings, including isWin, which must be compared as text rather than tested as a boolean.
     */
    public static class Data {

        private String itemId;
        private String uid;
        private String headImg;
        private String nickName;
        private String bidPriceScop;
        private String bidPrice;
        private String bidTime;
        private String city;
        private String totalCount;
        private String useCount;
        private String isWin;

        public String getItemId() {
            return itemId;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBidPriceScop() {
            return bidPriceScop;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public String getBidTime() {
            return bidTime;
        }

        public String getCity() {
            return city;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getUseCount() {
            return useCount;
        }

        public String getIsWin() {
            return isWin;
        }
    }
}
