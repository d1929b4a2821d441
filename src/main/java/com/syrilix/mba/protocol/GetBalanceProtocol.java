/*
 * Fetches the account balance. It posts the inherited params map unchanged and returns the
 * BalanceInfo.DataEntity that NetUtil.getJsonResult extracts from the reply parsed by GsonUtil.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.BalanceInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class GetBalanceProtocol extends BaseProtocol<BalanceInfo.DataEntity> {
    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_GET_BALANCE;
    }

    @Override
    protected BalanceInfo.DataEntity parseFromJson(String json) {
        BalanceInfo info = GsonUtil.json2Bean(json, BalanceInfo.class);
        return NetUtil.getJsonResult(info);
    }

    @Override
    protected Map<String, String> getPostParams() {
        return params;
    }
}
