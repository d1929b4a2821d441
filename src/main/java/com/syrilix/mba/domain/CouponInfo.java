/*
 * Describes one coupon record as the BaseInfo payload, with both the outer and inner classes
 * marked Serializable.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.io.Serializable;

public class CouponInfo extends BaseInfo<CouponInfo.DataEntity> implements Serializable {

    /**
     * Non-static inner class, so each instance needs an enclosing CouponInfo to be created.
     */
    public class DataEntity implements Serializable{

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
