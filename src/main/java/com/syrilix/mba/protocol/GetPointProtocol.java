/*
 * Fetches the user's points. It posts the inherited params unchanged to the point URL and returns
 * the PointInfo.DataEntity that NetUtil.getJsonResult extracts from the reply parsed by GsonUtil.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PointInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class GetPointProtocol extends BaseProtocol<PointInfo.DataEntity> {

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_MY_POINT;
    }

    @Override
    protected PointInfo.DataEntity parseFromJson(String json) {
        PointInfo pointInfo = GsonUtil.json2Bean(json, PointInfo.class);
        return NetUtil.getJsonResult(pointInfo);
    }

    @Override
    protected Map<String, String> getPostParams() {
        return params;
    }
}
