/*
 * Loads the course list for one subject. The subject id is posted as subid, and the reply becomes
 * CourseInfo entries through GsonUtil and NetUtil.getJsonResult.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class CourseProtocol extends BaseProtocol<List<CourseInfo.DataEntity>> {
    private final String subjectId;

    public CourseProtocol(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_COURSE_LIST;
    }

    @Override
    protected List<CourseInfo.DataEntity> parseFromJson(String json) {
        CourseInfo courseInfo = GsonUtil.json2Bean(json, CourseInfo.class);
        return NetUtil.getJsonResult(courseInfo);
    }

    @Override
    protected Map<String, String> getPostParams() {
        // put replaces any subid already in the map, so repeated calls leave a single entry.
        params.put("subid", subjectId);
        return params;
    }
}
