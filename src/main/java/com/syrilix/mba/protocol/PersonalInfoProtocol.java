/*
 * Requests the personal info endpoint with the inherited params unchanged, maps the reply onto
 * UserInfo with Gson and returns the DataEntity that NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

/**
 * 功能：获取个人信息的接口
 */
public class PersonalInfoProtocol extends BaseProtocol<UserInfo.DataEntity> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_GET_PERSONAL_INFO;
	}

	@Override
	protected UserInfo.DataEntity parseFromJson(String json) {
		UserInfo userInfo = GsonUtil.json2Bean(json, UserInfo.class);
		return NetUtil.getJsonResult(userInfo);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
