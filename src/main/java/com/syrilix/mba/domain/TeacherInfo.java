/*
 * Describes teachers with profile text, selling courses in LessonInfo's entry shape, and free
 * lessons given as a title, URL and image.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class TeacherInfo extends BaseInfo<List<TeacherInfo.DataEntity>> {
    public static class DataEntity {

        public String name;
        public String headImg;
        public String readCount;
        public String profile;
        public String teachInfo;
        public String teachSub;
        /**
         * Shares LessonInfo.DataEntity, so these entries carry the same price, payment and free
         * fields as lesson lists.
         */
        public List<LessonInfo.DataEntity> sellingCourseData;
        public List<FreeLessonData> freeLessonData;

        public static class FreeLessonData {
            public String title;
            public String url;
            public String img;
        }
    }
}
