/*
 * Holds a list of subjects, each with an id, title, description and image.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class SubjectInfo extends BaseInfo<List<SubjectInfo.DataEntity>> {
    public static class DataEntity {

        public String subid;
        public String subtitle;
        public String desc;
        public String img;
    }
}
