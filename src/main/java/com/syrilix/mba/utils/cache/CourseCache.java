/*
 * Keeps a single course list in a static field; each saveCache call replaces the stored reference
 * with the list it is given.
 */
package com.syrilix.mba.utils.cache;

import com.syrilix.mba.domain.Subject;

import java.util.List;

/**
 * @file com.syrilix.mba.utils.cache.CourseCache.java
 * @function 缓存课程列表
 */
public class CourseCache {

    private static List<Subject.DataEntity> mSubjects;

    public static void saveCache(List<Subject.DataEntity> courses) {
        mSubjects = courses;
    }

}
