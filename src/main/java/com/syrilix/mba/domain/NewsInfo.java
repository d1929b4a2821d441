/*
 * Pairs a title and content with one free lesson and a list of further lessons, both in
 * LessonInfo's entry shape.
 */
package com.syrilix.mba.domain;

import com.syrilix.mba.base.BaseInfo;

import java.util.List;

public class NewsInfo extends BaseInfo<NewsInfo.DataEntity> {
    public static class DataEntity {
        public LessonInfo.DataEntity freelessons;
        public List<LessonInfo.DataEntity> lessons;
        public String title;
        public String content;
    }
}
