/*
 * Groups courses by type: each entry has a type id and name, plus a childata list of courses with
 * prices, counts, payment and free flags.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class Subject extends BaseInfo<List<Subject.DataEntity>> {

    public static class DataEntity {

        public int typeid;
        public String typename;
        public List<CourseEntity> childata;

        public static class CourseEntity {

            public String bid;
            public String title;
            public String desc;
            /**
             * Prices are ints here, while LessonInfo keeps them as strings.
             */
            public int price;
            public int count;
            public int paid;
            public int yprice;
            public String expiredate;
            public int studytype;
            public int ccfree;
        }
    }
}
