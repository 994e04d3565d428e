package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * The points auction sessions (score/index/sessionList).
 */
public class ProductPurchase {

    private List<PointProduct> list;

    public List<PointProduct> getList() {
        return list;
    }
}
