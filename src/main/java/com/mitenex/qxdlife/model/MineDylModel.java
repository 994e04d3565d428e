package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of the products shown on the mine page (titeminfo/item/dyl); isLastPage 1 is the last page.
 */
public class MineDylModel {

    private int isLastPage;
    private List<ListBean> list;

    public int getIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private ProductsBean.Item item;

        public ProductsBean.Item getItem() {
            return item;
        }
    }
}
