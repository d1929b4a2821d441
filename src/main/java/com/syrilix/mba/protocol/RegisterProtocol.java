/*
 * Registers a new account: getPostParams fills params from the constructor values plus a UUID from
 * PackageUtil, parseFromJson returns the whole UserInfo bean parsed by Gson, and canCache returns
 * false.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.UserInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.PackageUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.utils.text.StringUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class RegisterProtocol extends BaseProtocol<UserInfo> {
	private String username;
	private String password;
	private String phoneNum;
	private String email;
	private String cityId;
	private String authCode;
	private String referrerNum;
	
	public RegisterProtocol(String password, String phoneNum, String email,
	                        String cityId, String authCode, String referrerNum) {
		this.password = password;
		this.phoneNum = phoneNum;
		this.email = email;
		this.cityId = cityId;
		this.authCode = authCode;
		this.referrerNum = referrerNum;
	}
	
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_REGIST;
	}
	
	@Override
	protected UserInfo parseFromJson(String json) {
        return GsonUtil.json2Bean(json, UserInfo.class);
	}
	
	/**
	 * Any "uid" already present is dropped first, so the map holds no uid; phonetype is fixed at
	 * "0", and the referrer entry is added only when referrerNum is not empty according to
	 * StringUtil.
	 */
	@Override
	protected Map<String, String> getPostParams() {
        params.remove("uid");
		params.put("uuid", PackageUtil.getUUID());
		params.put("vercode", authCode);
		params.put("phoneno", phoneNum);
		params.put("email", email);
		params.put("password", password);
		params.put("phonetype", "0");
		if (!StringUtil.isEmpty(referrerNum)) {
			params.put(ConstantUtil.REFERRER, referrerNum);
		}
		return params;
	}
	
	@Override
	protected boolean canCache() {
		return false;
	}
}
