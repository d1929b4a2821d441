/*
 * Describes the points shop: the coupons and lessons offered, each with required points, stock and
 * an IsThere flag.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class PointShopInfo extends BaseInfo<PointShopInfo.DataEntity> {
    /**
     * This is an inner (non-static) class, so an instance needs an enclosing PointShopInfo, unlike
     * the static Lesson and Coupon classes.
     */
    public class DataEntity {
        public List<Coupon> coupons;
        public List<Lesson> lessons;
    }

    public static class Lesson {
        public int LID;
        public String Title;
        public String Img;
        /**
         * Yprice is a double here, while LessonInfo keeps yprice as a string.
         */
        public double Yprice;
        public int requiredIntegral;
        public int Stock;
        public String CreateTime;
        public int IsThere;

    }

    public static class Coupon {
        public int Id;
        public String Code;
        public int Cash;
        public String Img;
        public int requiredIntegral;
        public int Stock;
        public String ExpireTime;
        public String CreateTime;
        public int IsThere;

    }




}
