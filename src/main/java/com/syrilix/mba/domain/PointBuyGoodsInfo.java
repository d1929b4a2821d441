/*
 * Wraps a single stock count as the BaseInfo payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class PointBuyGoodsInfo extends BaseInfo<PointBuyGoodsInfo.DataEntity> {
    public static class DataEntity {
        public int stock;
    }
}
