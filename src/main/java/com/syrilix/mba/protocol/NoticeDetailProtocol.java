/*
 * Requests one notice by id, sent as "nid", and pulls only its text content out of the reply with
 * org.json rather than mapping it onto a Gson bean.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailProtocol extends
		BaseProtocol<String> {
	private String noticeId;

	public NoticeDetailProtocol(String noticeId) {
		this.noticeId = noticeId;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_NOTICE_MSG_DETAIL;
	}

	/**
	 * Returns the "content" string of the object held in "data" only when "result" equals
	 * "success"; a null reply, any other result, or a missing or malformed field all give null.
	 */
	@Override
	protected String parseFromJson(String json) {
		String content = null;
		if(json==null){
			content = null;
		}else{
			try {
				JSONObject jsonObject = new JSONObject(json);
				String result = jsonObject.getString("result");
				if(result.equals("success")){
					JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
					content = dataObject.getString("content");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		return content;
	}

	@Override
	protected Map<String, String> getPostParams() {
		params.put("nid", noticeId);
		return params;
	}
}
