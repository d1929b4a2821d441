/*
 * Loads the home screen data. It posts the inherited params unchanged to the main-home URL and
 * returns the HomeInfo.DataEntity that NetUtil.getJsonResult extracts from the reply parsed by
 * GsonUtil.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.HomeInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class MainHomeProtocol extends BaseProtocol<HomeInfo.DataEntity> {

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_MAIN_HOME;
    }

    @Override
    protected HomeInfo.DataEntity parseFromJson(String json) {
        HomeInfo homeInfo = GsonUtil.json2Bean(json, HomeInfo.class);
        return NetUtil.getJsonResult(homeInfo);
    }

    @Override
    protected Map<String, String> getPostParams() {
        return params;
    }
}
