/*
 * Wraps a single int point balance as the BaseInfo payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class PointInfo extends BaseInfo<PointInfo.DataEntity> {

    public class DataEntity {
        public int point;
    }
}
