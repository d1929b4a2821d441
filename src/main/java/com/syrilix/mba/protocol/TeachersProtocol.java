/*
 * Requests the teacher list with the inherited params unchanged, maps the reply onto TeacherItem
 * with Gson and returns the DataEntity list that NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.TeacherItem;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class TeachersProtocol extends
		BaseProtocol<List<TeacherItem.DataEntity>> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_TEACHER_LIST;
	}

	@Override
	protected List<TeacherItem.DataEntity> parseFromJson(String json) {
		TeacherItem teacherItem = GsonUtil.json2Bean(json, TeacherItem.class);
		return NetUtil.getJsonResult(teacherItem);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
