/*
 * Plain mutable holder for checkout settings: display texts, logo URLs, buyer contact fields, two
 * memo switches, an expiry value and three lists. The last list carries one PayPlatformInfosBean
 * per payment option. Each getter returns its field and each setter overwrites it, with no checks
 * or conversion. Unset strings and lists read as null and the memo switches as false. Lists are
 * held by reference, so a caller that mutates a list it passed in changes what later getters
 * return.
 */
package com.quaviza.payplatfrom.entity;

import java.util.List;

public class OrderConfig {

    /**
     * Title text for the checkout screen; null until set.
     */
    private String checkOutTitle;
    /**
     * Two separate logo URLs are kept; nothing here chooses between them, so callers pick which
     * one to show.
     */
    private String checkOutH5LogoUrl;
    private String checkOutLogoUrl;
    /**
     * The three amount descriptions are independent texts; no amount values are stored beside
     * them.
     */
    private String cashAmountDesc;
    private String couponAmountDesc;
    private String scoreAmountDesc;
    private String outOrderNoDesc;
    private String channelDesc;
    private String mobile;
    private String nickName;
    /**
     * Primitive flags, so they read false until a setter turns them on, unlike the String fields,
     * which start null.
     */
    private boolean memo1Enable;
    private boolean memo2Enable;
    /**
     * Kept as text with no parsing or unit applied here, so readers must convert it themselves.
     */
    private String expireTimeout;
    /**
     * Wildcard element type: readers can only treat elements as Object, and the setter accepts a
     * list of any element type.
     */
    private List<?> preProductDtos;
    private List<?> couponList;
    /**
     * Typed list of payment options, unlike the two wildcard lists above.
     */
    private List<PayPlatformInfosBean> payPlatformInfos;

    public String getCheckOutTitle() {
        return checkOutTitle;
    }

    public void setCheckOutTitle(String checkOutTitle) {
        this.checkOutTitle = checkOutTitle;
    }

    public String getCheckOutH5LogoUrl() {
        return checkOutH5LogoUrl;
    }

    public void setCheckOutH5LogoUrl(String checkOutH5LogoUrl) {
        this.checkOutH5LogoUrl = checkOutH5LogoUrl;
    }

    public String getCheckOutLogoUrl() {
        return checkOutLogoUrl;
    }

    public void setCheckOutLogoUrl(String checkOutLogoUrl) {
        this.checkOutLogoUrl = checkOutLogoUrl;
    }

    public String getCashAmountDesc() {
        return cashAmountDesc;
    }

    public void setCashAmountDesc(String cashAmountDesc) {
        this.cashAmountDesc = cashAmountDesc;
    }

    public Object getCouponAmountDesc() {
        return couponAmountDesc;
    }

    public void setCouponAmountDesc(String couponAmountDesc) {
        this.couponAmountDesc = couponAmountDesc;
    }

    public String getScoreAmountDesc() {
        return scoreAmountDesc;
    }

    public void setScoreAmountDesc(String scoreAmountDesc) {
        this.scoreAmountDesc = scoreAmountDesc;
    }

    public String getOutOrderNoDesc() {
        return outOrderNoDesc;
    }

    public void setOutOrderNoDesc(String outOrderNoDesc) {
        this.outOrderNoDesc = outOrderNoDesc;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isMemo1Enable() {
        return memo1Enable;
    }

    public void setMemo1Enable(boolean memo1Enable) {
        this.memo1Enable = memo1Enable;
    }

    public boolean isMemo2Enable() {
        return memo2Enable;
    }

    public void setMemo2Enable(boolean memo2Enable) {
        this.memo2Enable = memo2Enable;
    }

    public String getExpireTimeout() {
        return expireTimeout;
    }

    public void setExpireTimeout(String expireTimeout) {
        this.expireTimeout = expireTimeout;
    }

    public List<?> getPreProductDtos() {
        return preProductDtos;
    }

    public void setPreProductDtos(List<?> preProductDtos) {
        this.preProductDtos = preProductDtos;
    }

    public List<?> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<?> couponList) {
        this.couponList = couponList;
    }

    public List<PayPlatformInfosBean> getPayPlatformInfos() {
        return payPlatformInfos;
    }

    public void setPayPlatformInfos(List<PayPlatformInfosBean> payPlatformInfos) {
        // Reference assignment, so later changes to the passed list show through
        // getPayPlatformInfos.
        this.payPlatformInfos = payPlatformInfos;
    }

    /**
     * Static nested class, so entries can be created without an enclosing OrderConfig. Each entry
     * describes one payment option with its type, platform, icon URL, description, name and the
     * wxJsApiConfigDTO value.
     */
    public static class PayPlatformInfosBean {

        /**
         * paymentType and paymentTypePlatform are two separate strings; nothing here ties one to
         * the other.
         */
        private String paymentType;
        private String paymentTypePlatform;
        private String paymentPlatFormIconUrl;
        private String paymentPlatFormDesc;
        private String paymentPlatFormName;
        /**
         * Held as a plain String, so any structure inside it must be parsed by whoever reads it.
         */
        private String wxJsApiConfigDTO;

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPaymentTypePlatform() {
            return paymentTypePlatform;
        }

        public void setPaymentTypePlatform(String paymentTypePlatform) {
            this.paymentTypePlatform = paymentTypePlatform;
        }

        public String getPaymentPlatFormIconUrl() {
            return paymentPlatFormIconUrl;
        }

        public void setPaymentPlatFormIconUrl(String paymentPlatFormIconUrl) {
            this.paymentPlatFormIconUrl = paymentPlatFormIconUrl;
        }

        public Object getPaymentPlatFormDesc() {
            return paymentPlatFormDesc;
        }

        public void setPaymentPlatFormDesc(String paymentPlatFormDesc) {
            this.paymentPlatFormDesc = paymentPlatFormDesc;
        }

        public String getPaymentPlatFormName() {
            return paymentPlatFormName;
        }

        public void setPaymentPlatFormName(String paymentPlatFormName) {
            this.paymentPlatFormName = paymentPlatFormName;
        }

        public Object getWxJsApiConfigDTO() {
            return wxJsApiConfigDTO;
        }

        public void setWxJsApiConfigDTO(String wxJsApiConfigDTO) {
            this.wxJsApiConfigDTO = wxJsApiConfigDTO;
        }
    }
}
