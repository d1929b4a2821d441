/*
 * Loads a course's lesson list. courseId is posted as courseid to the lesson-list URL, and the
 * reply becomes LessonInfo entries through GsonUtil and NetUtil.getJsonResult.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class LessonProtocol extends BaseProtocol<List<LessonInfo.DataEntity>> {
    private String courseId;

    public LessonProtocol(String courseId) {
        this.courseId = courseId;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_LESSON_LIST;
    }

    @Override
    protected List<LessonInfo.DataEntity> parseFromJson(String json) {
        LessonInfo lesson = GsonUtil.json2Bean(json, LessonInfo.class);
        return NetUtil.getJsonResult(lesson);
    }

    @Override
    protected Map<String, String> getPostParams() {
        // Unlike LessonDetailProtocol, the id is put as given, so a null courseId goes into the
        // map as null.
        params.put("courseid", courseId);
        return params;
    }
}
