/*
 * Read-only holder of three express strings. PirzeBean.getExpInfo builds it from JSON text, and
 * OrderListData.BuyInfo holds one.
 */
package com.mitenex.qxdlife.model;

public class ExpressInfo {

    private String expNum;
    private String expName;
    private String expNo;

    public String getExpNum() {
        return expNum;
    }

    public String getExpName() {
        return expName;
    }

    public String getExpNo() {
        return expNo;
    }
}
