/*
 * Wraps a single balance amount, virtualbank as a double, as the BaseInfo payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class BalanceInfo extends BaseInfo<BalanceInfo.DataEntity> {

    public class DataEntity {
        public double virtualbank;
    }
}
