/*
 * One page of member purchase records; each row has the member item's name, the order number, the
 * price as text and a millisecond buy time.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of the user's member orders (memberItem/buyRecord).
 */
public class VipOrder {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String memberItemname;
        private String orderNo;
        /**
         * The price is text and is shown as sent; buyTime alone is numeric.
         */
        private String price;
        /** epoch milliseconds */
        private long buyTime;

        public String getMemberItemname() {
            return memberItemname;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPrice() {
            return price;
        }

        public long getBuyTime() {
            return buyTime;
        }
    }
}
