/*
 * Aggregates what is held about one item: a main item record, a poster block, tag strings, combo
 * options, addresses and reserve entries, each in its own nested type. The outer class and all
 * five nested classes implement Serializable, and the nested ones are static, so the whole graph
 * can be written as one object and each part can be built without an outer instance. Every field
 * is read through a getter, and no method here assigns one. Numbers, flags and times are all
 * Strings, so callers parse and null-check them.
 */
package com.mitenex.qxdlife.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and previously serialized copies then fail to
 * load with InvalidClassException.
 */
public class ProductDetailData implements Serializable {

    private IitemInfo itemInfo;
    private ItemInfoPoster itemInfoPoster;
    /**
     * The list fields are serialized along with the object, which works only if the List
     * implementation assigned at runtime is itself serializable; ArrayList is, for example.
     */
    private List<String> itemInfoTags;
    /**
     * getItemInfoCombo returns this same list, not a copy, so a caller that sorts or removes
     * entries changes what every later reader of this object sees.
     */
    private List<ItemInfoCombo> itemInfoCombo;
    private List<ItemInfoAddress> itemInfoAddress;
    private List<ReserveInfo> reserveInfo;

    public List<ItemInfoCombo> getItemInfoCombo() {
        return itemInfoCombo;
    }

    public ItemInfoPoster getItemInfoPoster() {
        return itemInfoPoster;
    }

    public List<String> getItemInfoTags() {
        return itemInfoTags;
    }

    public IitemInfo getItemInfo() {
        return itemInfo;
    }

    public List<ItemInfoAddress> getItemInfoAddress() {
        return itemInfoAddress;
    }

    public List<ReserveInfo> getReserveInfo() {
        return reserveInfo;
    }

    /**
     * A key and description pair, both Strings returned exactly as stored.
     */
    public static class ReserveInfo implements Serializable {

        private String key;
        private String desc;

        public String getKey() {
            return key;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * The itemId and itemPrice of each combo option are separate fields from those on IitemInfo,
     * and no code in these classes links the two.
     */
    public static class ItemInfoCombo implements Serializable {

        private String itemRemark;
        private String itemPrice;
        private String itemId;

        public String getItemId() {
            return itemId;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getItemRemark() {
            return itemRemark;
        }
    }

    public static class ItemInfoAddress implements Serializable {

        /**
         * Coordinates and distance are stored as text. Double.parseDouble("31.23") gives 31.23,
         * but null throws NullPointerException and empty text throws NumberFormatException, so
         * guard before any map or distance calculation.
         */
        private String areaCode;
        private String lng;
        private String lat;
        private String name;
        private String address;
        private String distance;

        public String getAddress() {
            return address;
        }

        public String getLng() {
            return lng;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBizTime() {
            return bizTime;
        }

        public String getLat() {
            return lat;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * Declaring mobile and bizTime after the getters that read them is legal in Java and has
         * no effect on behaviour.
         */
        private String mobile;
        private String bizTime;
    }

    /**
     * A poster block with two price Strings, a name, content text and an image value. No
     * arithmetic links originalPrice and price here, so any discount shown has to be computed from
     * parsed values.
     */
    public static class ItemInfoPoster implements Serializable {

        private String originalPrice;
        private String price;
        private String name;
        private String content;
        private String describeImg;

        public String getDescribeImg() {
            return describeImg;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

    }

    /**
     * The main item record, with 37 String fields, each read through a getter of the matching
     * name. Flag-like values such as isSellOut, isMemberTag and itemSaleStartFlag are Strings too,
     * so tests on them are text comparisons, and a null flag must be handled before equals is
     * called on it.
     */
    public static class IitemInfo implements Serializable {

        private String isSellOut;
        private String itemSoldQty;
        private String createTime;
        private String itemActivityTime;
        private String itemDesc;
        private String itemName;
        private String categoryId;
        private String itemQty;
        private String commissionBuy;
        private String reserveType;
        private String itemHeadImg;
        private String isRecommend;
        private String itemNoteStructure;
        private String status;
        private String itemExpires;
        private String itemOriginalPrice;
        private String itemCommission;
        private String id;
        private String itemNotice;
        private String updateTime;
        private String updateBy;
        private String itemNumber;
        private String itemPrice;
        private String commissionRecommend;
        private String createBy;
        private String type;
        private String itemTitle;
        private String itemDiscount;
        private String isMemberTag;
        private String memberDiscount;
        private String integral;
        /**
         * itemCombo is a single String, distinct from the itemInfoCombo list on the outer class,
         * and nothing in these classes derives one from the other.
         */
        private String itemCombo;
        private String integralBuy;
        private String integralRecommend;
        private String isReturn;
        private String itemSaleStartFlag;
        /**
         * Stored as text with no format enforced here, so parsing it into a time is left to the
         * caller.
         */
        private String itemSaleStartTime;

        public String getItemSaleStartTime() {
            return itemSaleStartTime;
        }

        public String getItemSaleStartFlag() {
            return itemSaleStartFlag;
        }

        public String getIsSellOut() {
            return isSellOut;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMemberDiscount() {
            return memberDiscount;
        }

        public String getIsMemberTag() {
            return isMemberTag;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getCommissionBuy() {
            return commissionBuy;
        }

        public String getCommissionRecommend() {
            return commissionRecommend;
        }

        public String getId() {
            return id;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public String getItemTitle() {
            return itemTitle;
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

        public String getItemDiscount() {
            return itemDiscount;
        }

        public String getItemHeadImg() {
            return itemHeadImg;
        }

        public String getItemExpires() {
            return itemExpires;
        }

        public String getItemActivityTime() {
            return itemActivityTime;
        }

        public String getItemCommission() {
            return itemCommission;
        }

        public String getItemQty() {
            return itemQty;
        }

        public String getItemSoldQty() {
            return itemSoldQty;
        }

        public String getItemNoteStructure() {
            return itemNoteStructure;
        }

        public String getItemCombo() {
            return itemCombo;
        }

        public String getItemNotice() {
            return itemNotice;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getStatus() {
            return status;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getIntegralBuy() {
            return integralBuy;
        }

        public String getIntegralRecommend() {
            return integralRecommend;
        }

        public String getType() {
            return type;
        }

        public String getReserveType() {
            return reserveType;
        }

        public String getIsReturn() {
            return isReturn;
        }
    }
}
