/*
 * Records where playback of a lesson stands: course and lesson ids and names, video id, list
 * position, progress and played time. It is Serializable and can be built empty, from explicit
 * ids, or from a lesson entry.
 */
package com.syrilix.mba.domain;

import java.io.Serializable;

public class PlayRecordInfo implements Serializable {
    public int type;
    public String courseId;
    public String lessonId;
    public String courseName;
    public String lessonName;
    public String vid;
    public int position;    // 课程列表的位置
    public int progress;
    public String playedTime;

    public PlayRecordInfo() {}

    public PlayRecordInfo(String courseId, String lessonId, String courseName, String lessonName, String vid) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.courseName = courseName;
        this.lessonName = lessonName;
        this.vid = vid;
    }

    /**
     * Copies lesson.bid to courseId, lid to lessonId, title to lessonName and url to vid. Type,
     * position, progress and playedTime stay 0 or null, and a null lesson throws
     * NullPointerException.
     */
    public PlayRecordInfo(String courseName, LessonInfo.DataEntity lesson) {
        this.courseId = lesson.bid;
        this.lessonId = lesson.lid;
        this.lessonName = lesson.title;
        this.vid = lesson.url;
        this.courseName = courseName;
    }
}
