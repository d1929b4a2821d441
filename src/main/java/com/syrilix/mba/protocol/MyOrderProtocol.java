/*
 * Requests the order list with the inherited params as they are, converts the reply into an
 * OrderInfo bean with Gson and returns the DataEntity list that NetUtil.getJsonResult produces
 * from it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.OrderInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class MyOrderProtocol extends BaseProtocol<List<OrderInfo.DataEntity>> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_ORDER_LIST;
	}

	@Override
	protected List<OrderInfo.DataEntity> parseFromJson(String json) {
		OrderInfo orderInfo = GsonUtil.json2Bean(json, OrderInfo.class);
		return NetUtil.getJsonResult(orderInfo);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
