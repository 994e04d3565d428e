/*
 * One page of points entries: the rows, plus a hasNextPage flag that tells a paging caller whether
 * to ask for another page.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of points income or spending (integral/szList).
 */
public class IntegralList {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String remark;
        /** epoch milliseconds */
        private long createDate;
        /**
         * The amount stays text, unlike createDate, so it is shown as sent rather than computed
         * with.
         */
        private String integral;

        public String getRemark() {
            return remark;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
