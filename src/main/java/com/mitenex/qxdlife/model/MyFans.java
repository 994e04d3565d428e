/*
 * One page of fan rows with a last-page flag; each row holds the fan's id, avatar, nickname,
 * mobile and two sales figures as strings.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of fans (user/fans, user/fansCircle).
 */
public class MyFans {

    /**
     * Unlike the text flags of MorePageData, this flag is a real boolean.
     */
    private boolean isLastPage;
    private List<ListBean> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String headImg;
        private String nickName;
        private String mobile;
        /**
         * saleQty and saleQuota stay text, so any totals over them need parsing by the caller.
         */
        private String saleQty;
        private String saleQuota;

        public String getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSaleQty() {
            return saleQty;
        }

        public String getSaleQuota() {
            return saleQuota;
        }
    }
}
