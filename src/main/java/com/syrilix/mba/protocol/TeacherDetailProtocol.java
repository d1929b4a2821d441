/*
 * Requests details for one teacher: the id from the constructor is put in params under
 * ConstantUtil.TEACHER_ID, and the reply is parsed into TeacherInfo and passed through
 * NetUtil.getJsonResult, giving a list of DataEntity entries.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.TeacherInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;

import java.util.List;
import java.util.Map;

public class TeacherDetailProtocol extends
		BaseProtocol<List<TeacherInfo.DataEntity>> {
	private final String teacherId;

	public TeacherDetailProtocol(String thacherId) {
		this.teacherId = thacherId;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_TEACHER_DETAIL;
	}

	@Override
	protected List<TeacherInfo.DataEntity> parseFromJson(String json) {
		TeacherInfo teacherInfo = GsonUtil.json2Bean(json, TeacherInfo.class);
		return NetUtil.getJsonResult(teacherInfo);
	}

	/**
	 * The id is put again on every call, overwriting any earlier value under the same key.
	 */
	@Override
	protected Map<String, String> getPostParams() {
		params.put(ConstantUtil.TEACHER_ID, teacherId);
		return params;
	}
}
