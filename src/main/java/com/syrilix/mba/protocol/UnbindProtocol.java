/*
 * Sends a username and password to the unbind endpoint, first removing any "uid" from params, and
 * turns the reply into an Android Message.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindProtocol extends BaseProtocol<Message> {

	private String username;
	private String password;

	public UnbindProtocol(String username, String password) {
		this.username = username;
		this.password = password;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_UNBIND;
	}

	/**
	 * what is 0 on a "success" result and 1 with the server's "msg" text in obj otherwise; a null
	 * reply or a JSONException gives 2. Because "msg" is read before the result is checked, a
	 * success reply without "msg" also gives 2.
	 */
	@Override
	protected Message parseFromJson(String json) {
		Message msg = Message.obtain();
		if (json == null) {
			msg.what = 2;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String resultCode = jsonObject.getString("result");
				String resultMsg = jsonObject.getString("msg");
				if (resultCode.equals("success")) {
					msg.what = 0;
				} else {
					msg.what = 1;
					msg.obj = resultMsg;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 2;
			}
		}
		return msg;
	}

	@Override
	protected Map<String, String> getPostParams() {
		params.remove("uid");
		params.put("username", username);
		params.put("password", password);
		return params;
	}
}
