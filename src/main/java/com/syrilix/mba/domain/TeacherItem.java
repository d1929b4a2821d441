/*
 * Lists teacher cards with id, name, job title, description, like count and image links, and
 * HomeInfo reuses DataEntity for its teachers.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class TeacherItem extends BaseInfo<List<TeacherItem.DataEntity>> {

    public static class DataEntity {
        public String teacherId;
        public String headImg;
        public String name;
        public String jobTitle;
        public String desc;
        public int likeCount;
        public List<ItemData> itemData;

        public static class ItemData {
            public String img;
            public String uri;
        }
    }
}
