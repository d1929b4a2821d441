/*
 * Describes a playback request: one of three mode constants, a list position, a course name, an
 * optional play record and the lesson list.
 */
package com.syrilix.mba.domain;

import java.util.List;

public class PlayEvent {

    public static final int MODE_PLAY_DEFAULT = 1000;
    public static final int MODE_PLAY_SPECIFIED = 1001;
    public static final int MODE_PLAY_RECORD = 1002;

    public int mode;
    public int position;
    public String courseName;
    public PlayRecordInfo playRecord;

    public List<LessonInfo.DataEntity> list;

    /**
     * Sets only mode, position and name, and list and playRecord keep whatever they held, so
     * callers must set those separately.
     */
    public void setSpecifiedMode(int mode, String courseName, int position) {
        this.mode = mode;
        this.position = position;
        this.courseName = courseName;
    }
}
