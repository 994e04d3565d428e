/*
 * Holds one page of a paged result whose rows are PointActivityBean entries, together with the
 * paging counters and flags that place that page among the others. Counters are kept as Strings
 * and flags as booleans, and nothing here parses or checks them, so a caller reading total or
 * pages must convert them itself and handle null for values never set. In the outer type, setList
 * is the one setter and the other fields are read through getters alone.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class PointActivity {

    /**
     * The paging counters are text, so comparing them as text gives wrong results: "10" sorts
     * before "9". Parse them with Integer.parseInt before comparing, and note that this call
     * throws on null or non-numeric input.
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
     * These four flags default to false when never assigned, so an object holding no data reports
     * neither a next nor a previous page.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private boolean hasPreviousPage;
    private boolean hasNextPage;
    private String navigatePages;
    /**
     * getList returns this same reference, not a copy, so any change a caller makes to the
     * returned list also changes this object.
     */
    private List<PointActivityBean> list;
    private List<String> navigatepageNums;

    public List<PointActivityBean> getList() {
        return list;
    }

    public void setList(List<PointActivityBean> list) {
        this.list = list;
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

    /**
     * Under JavaBeans naming, getFirstPage (String) and isFirstPage (boolean) both map to a
     * property named firstPage, and the same holds for getLastPage and isLastPage. Tools that bind
     * by property name can see these pairs as one, so weigh that before renaming either accessor.
     */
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
     * Not static, so each PointActivityBean has to be created from an existing PointActivity
     * instance (outer.new PointActivityBean()) and keeps a reference to it; each of its seven
     * String fields has a getter and a setter.
     */
    public class PointActivityBean {

        private String winBidderPrice;
        private String itemImgs;
        private String itemPrice;
        private String winBidderUserNickName;
        private String winBidderUserHead;
        private String itemTitle;
        private String winBidderTime;

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getWinBidderPrice() {
            return winBidderPrice;
        }

        public void setWinBidderPrice(String winBidderPrice) {
            this.winBidderPrice = winBidderPrice;
        }

        public String getWinBidderUserHead() {
            return winBidderUserHead;
        }

        public void setWinBidderUserHead(String winBidderUserHead) {
            this.winBidderUserHead = winBidderUserHead;
        }

        public String getItemImgs() {
            return itemImgs;
        }

        public void setItemImgs(String itemImgs) {
            this.itemImgs = itemImgs;
        }

        public String getWinBidderUserNickName() {
            return winBidderUserNickName;
        }

        public void setWinBidderUserNickName(String winBidderUserNickName) {
            this.winBidderUserNickName = winBidderUserNickName;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getWinBidderTime() {
            return winBidderTime;
        }

        public void setWinBidderTime(String winBidderTime) {
            this.winBidderTime = winBidderTime;
        }
    }
}
