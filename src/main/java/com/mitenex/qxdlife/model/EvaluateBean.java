/*
 * Holds one page of evaluation results: paging metadata as strings and booleans, a list of page
 * numbers and a list of Item entries. There are no setters, so values arrive only through
 * reflection-based mapping, and any field left unmapped stays null or false.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class EvaluateBean {

    /**
     * Numeric paging values are strings, so parse them before comparing; as text, "10" sorts
     * before "9".
     */
    private String pageNum;
    private String pageSize;
    private String size;
    private String orderBy;
    private String startRow;
    private String endRow;
    private String total;
    private String pages;
    private String firstPage;
    private String prePage;
    private String nextPage;
    private String lastPage;
    /**
     * The fields isFirstPage and isLastPage get the accessors isFirstPage() and isLastPage(),
     * while hasPreviousPage and hasNextPage get isHasPreviousPage() and isHasNextPage(). This
     * matters to any tool that maps by bean property name rather than field name.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private String navigatePages;
    private List<String> navigatepageNums;
    /**
     * Null, not empty, when absent from the source, so check it before iterating.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public List<String> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSize() {
        return size;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getEndRow() {
        return endRow;
    }

    public String getTotal() {
        return total;
    }

    public String getPages() {
        return pages;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    /**
     * Inner (non-static) class, so new needs an enclosing EvaluateBean. Its six string fields are
     * public and are also returned unchanged by getters.
     */
    public class Item {

        public String nickName;
        public String userHead;
        public String userMobile;
        public String content;
        /**
         * One string, so any splitting into several images is up to the reader of the value.
         */
        public String imgs;
        public String createTime;

        public String getImgs() {
            return imgs;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getContent() {
            return content;
        }
    }
}
