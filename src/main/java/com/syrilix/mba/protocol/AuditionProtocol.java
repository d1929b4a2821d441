/*
 * Fetches the audition lesson list. It posts to the audition URL without the uid entry and turns
 * the JSON reply into LessonInfo entries through GsonUtil and NetUtil.getJsonResult.
 */
package com.syrilix.mba.protocol;

import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.utils.GsonUtil;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.costant.ConstantNetUtil;

import java.util.List;
import java.util.Map;

public class AuditionProtocol extends BaseProtocol<List<LessonInfo.DataEntity>> {
    @Override
    protected String getURL() {
        return ConstantNetUtil.URL_AUDITION;
    }

    @Override
    protected List<LessonInfo.DataEntity> parseFromJson(String json) {
        LessonInfo info = GsonUtil.json2Bean(json, LessonInfo.class);
        return NetUtil.getJsonResult(info);
    }

    @Override
    protected Map<String, String> getPostParams() {
        // uid is removed from the inherited params map before it is returned, so this request goes
        // out without a user id.
        params.remove("uid");
        return params;
    }
}
