/*
 * Loads the lessons of one course. It posts the id as courseid to the same lesson-list URL that
 * LessonProtocol uses, and returns LessonInfo entries through GsonUtil and NetUtil.getJsonResult.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class LessonDetailProtocol extends BaseProtocol<List<LessonInfo.DataEntity>> {
    private final String bid;

    public LessonDetailProtocol(String bid) {
        super();
        // Concatenating with "" turns a null bid into the text "null", so courseid always holds a
        // string.
        this.bid = "" + bid;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_LESSON_LIST;
    }

    @Override
    protected List<LessonInfo.DataEntity> parseFromJson(String json) {
        LessonInfo lessonInfo = GsonUtil.json2Bean(json, LessonInfo.class);
        return NetUtil.getJsonResult(lessonInfo);
    }

    @Override
    protected Map<String, String> getPostParams() {
        params.put("courseid", bid);
        return params;
    }

}
