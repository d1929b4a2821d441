/*
 * Holds a list of notices, each with an id, a title and a creation date kept as a string.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class NoticeInfo extends BaseInfo<List<NoticeInfo.DataEntity>> {

    public static class DataEntity {
        public String id;
        public String title;
        public String createdate;
    }
}
