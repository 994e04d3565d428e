/*
 * Paging fields that paged answers inherit, all kept as strings, so flags such as isLastPage and
 * hasNextPage must be compared as text, not tested as booleans.
 */
package com.mitenex.qxdlife.model;

/**
 * The paging fields of a paged answer, as text.
 */
public class MorePageData {

    private String pageNum;
    private String pageSize;
    private String total;
    private String pages;
    private String isFirstPage;
    /**
     * These flags arrive as text here, while other page answers use an int or boolean flag
     * instead.
     */
    private String isLastPage;
    private String hasNextPage;

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotal() {
        return total;
    }

    public String getPages() {
        return pages;
    }

    public String getIsFirstPage() {
        return isFirstPage;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }
}
