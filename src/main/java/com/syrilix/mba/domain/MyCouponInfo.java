/*
 * Splits a user's coupons into three lists of Coupon, named conpons, conpons_isused and
 * conpons_outdate.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCouponInfo extends BaseInfo<MyCouponInfo.DataEntity> {

    public static class DataEntity implements Serializable {
        /**
         * Each list is null until assigned.
         */
        public ArrayList<MyCouponInfo.Coupon> conpons;
        public ArrayList<MyCouponInfo.Coupon> conpons_isused;
        public ArrayList<MyCouponInfo.Coupon> conpons_outdate;
    }

    /**
     * Has the same fields as CouponInfo.DataEntity, but it is a static nested class, so it can be
     * created without an outer instance.
     */
    public static class Coupon implements Serializable {
        public int Id;
        public String Code;
        public int Cash;
        public int Integral;
        public Object Img;
        public int IsUsed;
        public String ExpireTime;
        public String CreateTime;
    }
}
