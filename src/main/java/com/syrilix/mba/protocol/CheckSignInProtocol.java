/*
 * Asks whether the current user has signed in. It posts the inherited params map unchanged and
 * turns the reply into a SignInInfo.DataEntity through GsonUtil and NetUtil.getJsonResult.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.SignInInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class CheckSignInProtocol extends BaseProtocol<SignInInfo.DataEntity> {
    @Override
    protected String getURL() {
        return ConstantNetUtil.CHECK_SIGNED_IN;
    }

    @Override
    protected SignInInfo.DataEntity parseFromJson(String json) {
        SignInInfo info = GsonUtil.json2Bean(json, SignInInfo.class);
        return NetUtil.getJsonResult(info);
    }

    @Override
    protected Map<String, String> getPostParams() {
        return params;
    }
}
