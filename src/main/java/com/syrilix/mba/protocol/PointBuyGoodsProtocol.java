/*
 * Requests a points purchase of one product and returns the whole PointBuyGoodsInfo bean parsed by
 * Gson, without passing it through NetUtil.getJsonResult as the list and detail protocols do.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PointBuyGoodsInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class PointBuyGoodsProtocol extends BaseProtocol<PointBuyGoodsInfo> {
	private String shoppingType;
	private String productId;
	
	public PointBuyGoodsProtocol(String shoppingType, String productId) {
		this.shoppingType = shoppingType;
		this.productId = productId;
	}
	
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_POINT_BUY_GOODS;
	}
	
	@Override
	protected PointBuyGoodsInfo parseFromJson(String json) {
		return GsonUtil.json2Bean(json, PointBuyGoodsInfo.class);
	}
	
	/**
	 * shoppingtype and productid come from the constructor, while phonetype is always the fixed
	 * "1".
	 */
	@Override
	protected Map<String, String> getPostParams() {
		params.put("shoppingtype", shoppingType);
		params.put("phonetype", "1");
		params.put("productid", productId);
		return params;
	}
}
