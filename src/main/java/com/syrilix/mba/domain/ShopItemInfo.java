/*
 * The BaseInfo payload is a plain String, while DataEntity separately groups a lesson id, title
 * and price.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class ShopItemInfo extends BaseInfo<String> {
    public static class DataEntity {

        public String lid;
        public String title;
        public String price;

    }
}
