/*
 * Fetches the subject list: getURL names the endpoint, getPostParams hands back the inherited
 * params map untouched, and parseFromJson turns the reply into a SubjectInfo bean with Gson and
 * returns whatever NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.SubjectInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class MainSujectProtocol extends BaseProtocol<List<SubjectInfo.DataEntity>> {
	
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_SUBJECT_LIST;
	}
	
	@Override
	protected List<SubjectInfo.DataEntity> parseFromJson(String json) {
		SubjectInfo info = GsonUtil.json2Bean(json, SubjectInfo.class);
		return NetUtil.getJsonResult(info);
	}
	
	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
