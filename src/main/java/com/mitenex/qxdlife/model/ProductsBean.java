/*
 * Describes one listed item with its distance and coordinates, plus an Item record holding the
 * item's own details. Fields are public and also have getters, so callers can read them either way
 * and assign them directly. Both classes are Serializable, so a ProductsBean can be passed as a
 * single serialized object. All values are Strings, to be parsed by whoever needs numbers.
 */
package com.mitenex.qxdlife.model;

import java.io.Serializable;

public class ProductsBean implements Serializable {

    public String distance;
    public String lng;
    public String lat;
    public Item item;

    public String getDistance() {
        return distance;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Static, so an Item can exist without a ProductsBean. Neither class declares a
     * serialVersionUID, so changing their fields alters the computed one and breaks loading of
     * earlier serialized copies.
     */
    public static class Item implements Serializable {
        public String isRecommend;
        public String itemExpires;
        public String itemOriginalPrice;
        public String itemCommission;
        public String id;
        public String itemPrice;
        public String type;
        public String itemTitle;
        public String itemDiscount;
        public String itemName;
        public String itemHeadImg;
        public String itemSoldQty;
        public String reserveType;
        public String itemQty;
        /**
         * isSellOut is the one private field in Item, so unlike the others it can only be read
         * through getIsSellOut and cannot be assigned by code outside ProductsBean.
         */
        private String isSellOut;
        public String ratio;

        public String getIsSellOut() {
            return isSellOut;
        }

        public String getItemQty() {
            return itemQty;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getItemExpires() {
            return itemExpires;
        }

        public String getItemHeadImg() {
            return itemHeadImg;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemOriginalPrice() {
            return itemOriginalPrice;
        }

        public String getItemDiscount() {
            return itemDiscount;
        }

        public String getReserveType() {
            return reserveType;
        }

        public String getItemSoldQty() {
            return itemSoldQty;
        }

        public String getType() {
            return type;
        }

        public String getItemCommission() {
            return itemCommission;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemPrice() {
            return itemPrice;
        }

        public String getId() {
            return id;
        }

        public String getRatio() {
            return ratio;
        }
    }
}
