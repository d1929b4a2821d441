/*
 * Lists lessons with original and discount price, payment state and a free flag, and names the two
 * payment states as constants.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class LessonInfo extends BaseInfo<List<LessonInfo.DataEntity>> {
    /**
     * These are int codes for the purchase state kept in DataEntity.payment.
     */
    public static final int PAYMENT_NOT_PAY = 0;
    public static final int PAYMENT_HAS_BEAN_PAID = 1;


    public static class DataEntity implements Serializable {

        public String lid;
        public String title;
        public String img;
        /**
         * PlayRecordInfo copies bid and lid into courseId and lessonId, and url into vid.
         */
        public String bid;
        public String url;
        public String desc;
        public String price;    // 原价
        public int payment;     // 购买状态
        public int ccfree;      // 是否是免费课程
        public String yprice;   // 折扣价格
    }
}
