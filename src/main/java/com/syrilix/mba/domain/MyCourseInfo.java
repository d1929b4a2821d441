/*
 * Holds a user's course list with title, description, expiry date as text, and lesson count.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class MyCourseInfo extends BaseInfo<List<MyCourseInfo.DataEntity>> {
    public static class DataEntity {
        public String courseId;
        public String img;
        public String title;
        public String desc;
        public String expiredate;
        public int lessoncount;
    }
}
