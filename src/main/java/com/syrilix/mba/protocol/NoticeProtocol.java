/*
 * Requests the notice list with the inherited params unchanged, maps the reply onto NoticeInfo
 * with Gson and returns the DataEntity list that NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.NoticeInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class NoticeProtocol extends
		BaseProtocol<List<NoticeInfo.DataEntity>> {

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_NOTICE_MSG;
	}

	@Override
	protected List<NoticeInfo.DataEntity> parseFromJson(String json) {
		NoticeInfo noticeInfo = GsonUtil.json2Bean(json, NoticeInfo.class);
		return NetUtil.getJsonResult(noticeInfo);
	}

	@Override
	protected Map<String, String> getPostParams() {
		return params;
	}
}
