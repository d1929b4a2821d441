/*
 * Sends edited profile fields and parses the reply into PerUpdateInfo, returning the DataEntity
 * from NetUtil.getJsonResult; getPostParams routes every field through the overridden put, so
 * fields that StringUtil.isEmpty reports as empty are left out of the params map.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PerUpdateInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.text.StringUtil;

import java.util.Map;

/**
 * 功能：提交个人信息到服务器
 */
public class PersonalInfoUpdateProtocol extends BaseProtocol<PerUpdateInfo.DataEntity> {

	private String nickname;
	private String qq;
	private String weixin;
	private String interSchool;
	private String interSubjects;

	/**
	 * The array needs at least five entries, read by position; a shorter one throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	public PersonalInfoUpdateProtocol(String[] params) {
		//nickname,qq,weixin, interSchool, interSubjects
		this.nickname = params[0];
		this.qq = params[1];
		this.weixin = params[2];
		this.interSchool = params[3];
		this.interSubjects = params[4];
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_SUBMIT_PERSONAL_INFO;
	}

	@Override
	protected PerUpdateInfo.DataEntity parseFromJson(String json) {
		PerUpdateInfo updateInfo = GsonUtil.json2Bean(json, PerUpdateInfo.class);
		return NetUtil.getJsonResult(updateInfo);
	}

	@Override
	protected Map<String, String> getPostParams() {
		put("nickname", nickname);
		put("qq", qq);
		put("weixin", weixin);
		put("interSchool", interSchool);
		put("interSubjects", interSubjects);
		return params;
	}

	@Override
	protected boolean confuseAllParams() {
		return false;
	}

	/**
	 * Skips empty values instead of storing them, so an empty qq, for example, leaves any "qq" key
	 * already in params as it was.
	 */
	@Override
	protected void put(String key, String value) {
		if (!StringUtil.isEmpty(value)) {
			params.put(key, value);
		}
	}
}
