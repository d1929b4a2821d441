/*
 * Requests the coupon endpoint with only the inherited params, parses the reply into a
 * MyCouponInfo bean via Gson and returns the single DataEntity that NetUtil.getJsonResult yields
 * for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class MyCouponsProtocol extends BaseProtocol<MyCouponInfo.DataEntity> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_MY_COUPONS;
	}

	@Override
	protected MyCouponInfo.DataEntity parseFromJson(String json) {
		MyCouponInfo info = GsonUtil.json2Bean(json, MyCouponInfo.class);
		return NetUtil.getJsonResult(info);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
