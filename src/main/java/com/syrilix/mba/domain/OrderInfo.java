/*
 * Lists orders, each with the goods identifiers, original and discount price, applied coupon
 * details, amount paid and order state.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class OrderInfo extends BaseInfo<List<OrderInfo.DataEntity>> {
    public static class DataEntity {
        public String lid;
        public String bid;
        public String desc;
        public String price;
        public String yprice;
        /**
         * Coupon id and cash are ints while the prices are strings, so any arithmetic across them
         * needs parsing first.
         */
        public int couponid;
        public String couponcode;
        public int couponcash;
        public String orderid;
        public String goodstitle;
        public String goodstype;
        public String realpay;
        public int orderstate;
        public boolean usecoupon;
    }
}
