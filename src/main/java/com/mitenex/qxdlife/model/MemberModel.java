/*
 * Groups one MemberItem with a list of MemberBenefit entries, all as public fields with no
 * methods. Both nested types are inner classes, so new needs an enclosing MemberModel.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * 会员列表
 */
public class MemberModel {

    /**
     * 会员信息
     */
    public MemberItem memberItem;
    /**
     * 权益列表
     */
    public List<MemberBenefit> memberBenefit;

    /**
     * 会员信息
     */
    public class MemberItem {

        public String bgImg;
        public String unitStr;
        /**
         * price and integral are kept as strings, so parse them before any arithmetic.
         */
        public String price;
        public String id;
        public String name;
        public String integral;

    }

    /**
     * 权益列表
     */
    public class MemberBenefit {

        public String icon;
        public String title;

    }

}
