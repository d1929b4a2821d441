/*
 * Requests one news item by numeric id, then converts the reply into NewsInfo with Gson and
 * returns the DataEntity that NetUtil.getJsonResult yields for it.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.NewsInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.Map;

public class NewsProtocol extends BaseProtocol<NewsInfo.DataEntity> {
	private final int newsId;

	public NewsProtocol(int newsId) {
		this.newsId = newsId;
	}

	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_NEWS;
	}

	@Override
	protected NewsInfo.DataEntity parseFromJson(String json) {
		NewsInfo newsInfo = GsonUtil.json2Bean(json, NewsInfo.class);
		return NetUtil.getJsonResult(newsInfo);
	}

	/**
	 * The int id is sent as text, so an id of 42 becomes "42" under the key "newsid".
	 */
	@Override
	protected Map<String, String> getPostParams() {
		params.put("newsid", newsId + "");
		return params;
	}
}
