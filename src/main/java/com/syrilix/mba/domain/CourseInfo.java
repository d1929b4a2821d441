/*
 * Holds a list of course entries, each with an id, image, name and description, as the BaseInfo
 * payload.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class CourseInfo extends BaseInfo<List<CourseInfo.DataEntity>> {
    public static class DataEntity implements Serializable{

        public String courseId;
        public String img;
        public String courseName;
        public String desc;
    }
}
