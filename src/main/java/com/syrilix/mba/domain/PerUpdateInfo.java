/*
 * Wraps a single int flag, isCompletive, as the BaseInfo payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

public class PerUpdateInfo extends BaseInfo<PerUpdateInfo.DataEntity> {

    public static class DataEntity {
        public int isCompletive;
    }
}
