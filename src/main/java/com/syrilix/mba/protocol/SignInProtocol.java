/*
 * Calls the sign-in endpoint with the inherited params unchanged and returns the whole SignInInfo
 * bean that Gson builds from the reply, with no NetUtil.getJsonResult step.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.SignInInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class SignInProtocol extends BaseProtocol<SignInInfo> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.SIGN_IN;
	}

	@Override
	protected SignInInfo parseFromJson(String json) {
		return GsonUtil.json2Bean(json, SignInInfo.class);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
