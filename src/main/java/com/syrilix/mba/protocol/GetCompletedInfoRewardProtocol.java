/*
 * Posts the inherited params unchanged to the completed-info-reward URL. The whole PerUpdateInfo
 * parsed by GsonUtil is returned without going through NetUtil.getJsonResult, so callers read its
 * result fields themselves.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PerUpdateInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class GetCompletedInfoRewardProtocol extends BaseProtocol<PerUpdateInfo> {
    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_GET_COMPLETED_INFO_REWARD;
    }

    @Override
    protected PerUpdateInfo parseFromJson(String json) {
        return GsonUtil.json2Bean(json, PerUpdateInfo.class);
    }

    @Override
    protected Map<String, String> getPostParams() {
        return params;
    }

}
