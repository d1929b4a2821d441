/*
 * Requests the lessons of one course: the id passed to the constructor is stored and added to
 * params as "courseid" each time getPostParams runs, and the reply is parsed into LessonInfo and
 * passed through NetUtil.getJsonResult to give the lesson list.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class MyLessonProtocol extends BaseProtocol<List<LessonInfo.DataEntity>> {
	private String courseId;
	
	public MyLessonProtocol(String courseId) {
		this.courseId = courseId;
	}
	
	@Override
	protected String getURL() {
		return ConstantNetUtil.URL_MY_LESSON;
	}
	
	@Override
	protected List<LessonInfo.DataEntity> parseFromJson(String json) {
		LessonInfo lessonInfo = GsonUtil.json2Bean(json, LessonInfo.class);
		return NetUtil.getJsonResult(lessonInfo);
	}
	
	@Override
	protected Map<String, String> getPostParams() {
		params.put("courseid", courseId);
		return params;
	}
}
