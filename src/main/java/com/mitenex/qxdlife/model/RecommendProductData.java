/*
 * Same page shape as ProductsData (a ProductsBean list with total, pages and pageNum Strings), but
 * the fields are private and readable only through getters.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class RecommendProductData {

    private String total;
    private String pages;
    private String pageNum;
    private List<ProductsBean> list;

    public String getTotal() {
        return total;
    }

    public String getPages() {
        return pages;
    }

    public String getPageNum() {
        return pageNum;
    }

    public List<ProductsBean> getList() {
        return list;
    }
}
