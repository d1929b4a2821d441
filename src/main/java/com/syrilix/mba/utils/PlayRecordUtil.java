/*
 * Stores and reads video play records per course and lesson through DBUtil. savePlayRecord fills a
 * record's position, formatted played time and percentage progress from a CCPlayer before saving
 * it. The finder methods delegate to DBUtil, and getPlayRecord falls back to a fresh record when
 * none matches.
 */
package com.syrilix.mba.utils;

import android.app.Activity;
import android.content.Context;

import com.example.playersdk.CCPlayer;
import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.utils.db.DBUtil;
import com.syrilix.mba.utils.text.StringUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlayRecordUtil {

    /**
     * The lookup uses only the lesson name (subTitle). title is used only to fill the fallback
     * record, so a stored match keeps its own course name.
     */
    public static PlayRecordInfo getPlayRecord(String title, String subTitle) {
        PlayRecordInfo playRecordInfo = new PlayRecordInfo();
        playRecordInfo.courseName = title;
        playRecordInfo.lessonName = subTitle;

        PlayRecordInfo info = DBUtil.findRecordByLessonName(UIUtil.getContext(), subTitle);
        return info == null ? playRecordInfo : info;
    }

    public static void savePlayRecord(Activity activity, PlayRecordInfo rInfo, CCPlayer player) {
        // Records without a course id are logged and dropped, so no row is written without one.
        if (rInfo == null || StringUtil.isEmpty(rInfo.courseId)) {
            LogUtil.e("PlayRecordUtil: NullPointException: " + (rInfo == null ? "playerInfo" : "courseId") + " is null");
            return;
        }

        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        rInfo.playedTime = TimeUtil.getTimeFormat(position);
        rInfo.position = position;
        // Progress is a whole percentage, truncated. For example, position 30000 with duration
        // 120000 gives 3000000 / 120000 = 25. A zero duration yields 0 instead of dividing by
        // zero.
        rInfo.progress = duration == 0 ? 0 : position * 100 / duration;
        DBUtil.save(activity, rInfo);
    }

    public static PlayRecordInfo findLessonByCourseId(Context context, String courseId) {
        // An empty course id returns null without querying the database.
        return StringUtil.isEmpty(courseId) ? null : DBUtil.findLastLessonByCourseId(context, courseId);
    }

    public static Map<String,LinkedList<PlayRecordInfo>> findAll(Context context) {
        return DBUtil.findAll(context);
    }

    public static List<PlayRecordInfo> findCourseRecordByCourseId(Context ctx, String courseId) {
        return DBUtil.findLessonListByCourseId(ctx, courseId);
    }
}
