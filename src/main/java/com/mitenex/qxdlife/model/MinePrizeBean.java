package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of the user's prizes (score/order/list).
 */
public class MinePrizeBean extends MorePageData {

    private List<PirzeBean> list;

    public List<PirzeBean> getList() {
        return list;
    }
}
