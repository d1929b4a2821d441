/*
 * Requests the course endpoint with the inherited params unchanged, maps the reply onto
 * MyCourseInfo with Gson and returns the list of DataEntity entries that NetUtil.getJsonResult
 * yields for that bean.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.MyCourseInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class MyCourseProtocol extends BaseProtocol<List<MyCourseInfo.DataEntity>> {
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_MY_COURSE;
	}
	
	@Override
	protected List<MyCourseInfo.DataEntity> parseFromJson(String json) {
		MyCourseInfo courseInfo = GsonUtil.json2Bean(json, MyCourseInfo.class);
		return NetUtil.getJsonResult(courseInfo);
	}
	
	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
