/*
 * Requests point-shop items, parsing the reply into PointShopInfo with Gson and returning the
 * DataEntity that NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PointShopInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.SharedUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class PointShopItemProtocol extends BaseProtocol<PointShopInfo.DataEntity> {
	
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_POINT_SHOP_ITEM;
	}
	
	@Override
	protected PointShopInfo.DataEntity parseFromJson(String json) {
		PointShopInfo pointShopInfo = GsonUtil.json2Bean(json, PointShopInfo.class);
		return NetUtil.getJsonResult(pointShopInfo);
	}
	
	/**
	 * The stored "uid" preference is read again on each call and replaces any uid already in
	 * params; with none stored it is sent as "0". phonetype is fixed at "1".
	 */
	@Override
	protected Map<String, String> getPostParams() {
		int userId = SharedUtil.getInt("uid", 0);
		params.remove("uid");
		params.put("phonetype", "1");
		params.put("uid", userId + "");
		return params;
	}
}
