/*
 * Models one page of an order list with three parts: paging values, all held as strings; a list of
 * OrderItemBean entries; and nested buyer records. Each OrderItemBean keeps its buyer details as
 * raw JSON text. getBuyUserInfo parses that text on each call into a BuyInfo holding address,
 * user, YdrInfo and express parts, while getBuyUserInfoStr returns the text unchanged. The outer
 * class and OrderItemBean are Serializable, but BuyInfo and its nested classes are not, and a
 * BuyInfo is never stored, only built on demand.
 */
package com.mitenex.qxdlife.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class OrderListData implements Serializable{

    private String endRow;
    private String firstPage;
    /**
     * Paging flags such as hasNextPage are strings here, unlike the booleans in EvaluateBean, so a
     * check must compare or parse text rather than test a boolean.
     */
    private String hasNextPage;
    private String hasPreviousPage;
    private String isFirstPage;
    private String isLastPage;
    private String lastPage;
    private String navigatePages;
    private String nextPage;
    private String orderBy;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    /**
     * Null, not empty, when absent from the source, so check it before iterating.
     */
    private List<OrderItemBean> list;
    private List<String> navigatepageNums;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public String getHasPreviousPage() {
        return hasPreviousPage;
    }

    public String getIsFirstPage() {
        return isFirstPage;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<OrderItemBean> getList() {
        return list;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public List<String> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    /**
     * Target of the JSON parse in OrderItemBean.getBuyUserInfo. As an inner class, building it
     * with new needs an enclosing OrderListData.
     */
    public class BuyInfo {
        private UserAddress userAddress;
        private UserInfo userInfo;
        private YdrInfo ydrInfo;
        /**
         * Reuses the top-level ExpressInfo, so the nested JSON keys must be expNum, expName and
         * expNo for the default Gson field mapping to fill it.
         */
        private ExpressInfo expressInfo;

        public UserAddress getUserAddress() {
            return userAddress;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public YdrInfo getYdrInfo() {
            return ydrInfo;
        }

        public ExpressInfo getExpressInfo() {
            return expressInfo;
        }

        /**
         * YdrInfo, UserAddress and UserInfo each hold three strings; only UserInfo also has
         * setters.
         */
        public class YdrInfo{
            private String addressInfo;
            private String mobile;
            private String concat;

            public String getAddressInfo() {
                return addressInfo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getConcat() {
                return concat;
            }
        }

        public class UserAddress {

            private String name;
            private String mobile;
            private String address;

            public String getAddress() {
                return address;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public class UserInfo {

            private String nickname;
            private String mobile;
            private String userHeader;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUserHeader() {
                return userHeader;
            }

            public void setUserHeader(String userHeader) {
                this.userHeader = userHeader;
            }
        }
    }

    /**
     * One order row. It is Serializable, but the BuyInfo from getBuyUserInfo is rebuilt from the
     * stored JSON string rather than kept, so serializing the row carries only the text.
     */
    public class OrderItemBean implements Serializable {

        private String itemId;
        private String itemName;
        private String itemHeadImg;
        private String itemTitle;
        /**
         * Amounts, prices, quantity and times are strings, so parse them before arithmetic; as
         * text, "9.5" sorts after "10".
         */
        private String payAmount;
        private String status;
        private String payTime;
        private String itemOriginalPrice;
        private String itemDiscount;
        private String itemPrice;
        private String buyItemQty;
        private String orderNo;
        private String referenceInfo;
        private String commission;
        private String commissionBuy;
        private String hxCodeExpireTime;
        /**
         * Holds buyer details as JSON text. getBuyUserInfo parses it, and getBuyUserInfoStr
         * returns it unparsed.
         */
        private String buyUserInfo;

        public String getItemId() {
            return itemId;
        }

        public String getStatus() {
            return status;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getBuyItemQty() {
            return buyItemQty;
        }

        public String getCommissionBuy() {
            return commissionBuy;
        }

        public String getHxCodeExpireTime() {
            return hxCodeExpireTime;
        }

        public String getItemDiscount() {
            return itemDiscount;
        }

        public String getItemHeadImg() {
            return itemHeadImg;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemOriginalPrice() {
            return itemOriginalPrice;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayAmount() {
            return payAmount;
        }

        /**
         * Parses buyUserInfo with a fresh Gson on every call, so each call returns a new BuyInfo
         * and changes made to it are not kept. For example, {"userInfo":{"nickname":"a"}} gives a
         * BuyInfo whose getUserInfo().getNickname() is "a", with the other three parts null. The
         * result is null when the text is null or empty, since Gson returns null for those.
         */
        public BuyInfo getBuyUserInfo() {
            BuyInfo mBuyInfo=null;
            try {
                mBuyInfo= new Gson().fromJson(buyUserInfo, BuyInfo.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            return mBuyInfo;
        }
        /**
         * Returns the stored text unparsed, which may be null; no Gson call is made.
         */
        public String getBuyUserInfoStr(){
            return buyUserInfo;
        }

        public String getCommission() {
            return commission;
        }

        public String getReferenceInfo() {
            return referenceInfo;
        }
    }
}
