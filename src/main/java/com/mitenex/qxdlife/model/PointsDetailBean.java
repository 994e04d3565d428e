/*
 * Holds the detail of one item round: item text and images, several price and count values, a
 * countdown and status, nested rule and count summaries, and lists of AuctionHistoryBean and
 * BidderWinItem entries. Every field has a getter and none has a setter, so the shown methods only
 * read. All scalar values are Strings, which leaves parsing and null handling to the caller.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class PointsDetailBean {

    private BidderRuleInfo bidderRuleInfo;
    private String itemId;
    private String roundInfoId;
    private String itemImgs;
    private String itemCurrentPrice;
    private String offerAPrice;
    private String itemPrice;
    private String details;
    private String status;
    private BidderCountInfo bidderCountInfo;
    private String startTime;
    private String onlookerCount;
    private String startPrice;
    private String useScore;
    private String itemTitle;
    /**
     * Kept as text, so a caller driving a timer from it must parse it first. Long.parseLong throws
     * for null or empty input, so check the value before parsing.
     */
    private String currentCountDown;
    private String roundItemId;
    /**
     * Either list is null if it was never assigned, so guard before iterating. The getters return
     * these same references rather than copies.
     */
    private List<AuctionHistoryBean> bidderList;
    private List<BidderWinItem> winHistoryList;

    public String getStartTime() {
        return startTime;
    }

    public String getCurrentCountDown() {
        return currentCountDown;
    }

    public String getStatus() {
        return status;
    }

    public List<BidderWinItem> getWinHistoryList() {
        return winHistoryList;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getOnlookerCount() {
        return onlookerCount;
    }

    public String getRoundInfoId() {
        return roundInfoId;
    }

    public String getUseScore() {
        return useScore;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemImgs() {
        return itemImgs;
    }


    public String getItemCurrentPrice() {
        return itemCurrentPrice;
    }

    public String getOfferAPrice() {
        return offerAPrice;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRoundItemId() {
        return roundItemId;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getDetails() {
        return details;
    }

    public List<AuctionHistoryBean> getBidderList() {
        return bidderList;
    }

    public BidderRuleInfo getBidderRuleInfo() {
        return bidderRuleInfo;
    }

    public BidderCountInfo getBidderCountInfo() {
        return bidderCountInfo;
    }


    /**
     * BidderRuleInfo and BidderCountInfo are inner, not static, so creating either needs an
     * enclosing PointsDetailBean instance. Both expose their String counts through getters only.
     */
    public class BidderRuleInfo {

        private String delCount;
        private String bidderUseTotalCount;
        private String bidderUseCount;

        public String getDelCount() {
            return delCount;
        }

        public String getBidderUseTotalCount() {
            return bidderUseTotalCount;
        }

        public String getBidderUseCount() {
            return bidderUseCount;
        }
    }

    public class BidderCountInfo {

        private String bidderCount;
        private String bidderUserCount;

        public String getBidderCount() {
            return bidderCount;
        }

        public String getBidderUserCount() {
            return bidderUserCount;
        }
    }
}
