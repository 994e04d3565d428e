/*
 * One page of ProductsBean rows with its total, page count and page number, kept as Strings in
 * public fields that also have getters.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class ProductsData {

    public String total;
    public String pages;
    public String pageNum;
    public List<ProductsBean> list;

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
