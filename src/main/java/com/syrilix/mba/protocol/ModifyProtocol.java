/*
 * Submits a password change and reduces the reply to an Android Message: the three constructor
 * values go into the params map under username, password and newpassword, and parseFromJson
 * reports the outcome through msg.what.
 */
package com.syrilix.mba.protocol;

import android.os.Message;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数: username, password, newpassword
 */
public class ModifyProtocol extends BaseProtocol<Message> {

	private String username;
	private String oldPwd;
	private String newPwd;

	public ModifyProtocol(String username, String oldPwd, String newPWD) {
		this.username = username;
		this.oldPwd = oldPwd;
		this.newPwd = newPWD;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_MODIFY_USER_INFO;
	}

	/**
	 * No result field is checked: what is 0 with the reply's "message" text in obj whenever that
	 * key can be read, while a null reply, malformed JSON or a missing "message" key gives 3 and
	 * no obj.
	 */
	@Override
	protected Message parseFromJson(String json) {
		Message msg = Message.obtain();
		if (json == null) {
			msg.what = 3;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(json);
				String content = jsonObject.getString("message");
				msg.what = 0;
				msg.obj = content;
			} catch (JSONException e) {
				e.printStackTrace();
				msg.what = 3;
			}
		}
		return msg;
	}

	@Override
	protected Map<String, String> getPostParams() {
		params.put("username", username);
		params.put("password", oldPwd);
		params.put("newpassword", newPwd);
		return params;
	}
}
