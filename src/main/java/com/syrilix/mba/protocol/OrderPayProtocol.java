/*
 * Submits an order for one lesson, adding "couponid" only when the coupon code is not empty, and
 * turns the reply into an Android Message.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayProtocol extends BaseProtocol<Message> {

	private String couponCode;
	private String bid;
	private String lid;

	/**
	 * lesson must not be null, because its bid and lid are read here.
	 */
	public OrderPayProtocol(String couponCode, LessonInfo.DataEntity lesson) {
		this.couponCode = couponCode;//代金券
		this.bid = lesson.bid;
		this.lid = lesson.lid;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_ORDER_SUBMIT;
	}

	/**
	 * what is 7 with the "orderid" from the "data" object in obj on a "success" result, 1 with the
	 * server's "msg" text for any other result, and 2 for a null reply or a JSONException, such as
	 * a missing "data" or "msg".
	 */
	@Override
	protected Message parseFromJson(String json) {
		Message msg = Message.obtain();
		if (json == null) {
			msg.what = 2;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				boolean isOk = "success".equals(result);
				msg.what = isOk? 7 : 1;
				if (isOk) {
					JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
					String orderId = dataObject.getString("orderid");
					msg.obj = orderId;
				} else { 
					msg.obj = jsonObject.getString("msg");
				}
			} catch (JSONException e) {
				msg.what = 2;
			}
		}
		return msg;
	}

	@Override
	protected Map<String, String> getPostParams() {
		params.put("bid", bid);
		params.put("lid", lid);
		if (!StringUtil.isEmpty(couponCode)) {
			params.put("couponid", couponCode);
		}
		return params;
	}
}
