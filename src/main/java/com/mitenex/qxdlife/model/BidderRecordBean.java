package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of bid records (score/rob/bidderRecord). pages is the page count, as a string.
 */
public class BidderRecordBean {

    private String pages;
    private List<AuctionHistoryBean> list;

    public String getPages() {
        return pages;
    }

    public List<AuctionHistoryBean> getList() {
        return list;
    }
}
