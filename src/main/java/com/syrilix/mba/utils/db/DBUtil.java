/*
 * Reads and writes the play-record tables created by DBHelper. save stores a lesson's position,
 * progress and related fields under its course. The find methods rebuild PlayRecordInfo objects,
 * either grouped by course name or for a single lesson or course. Each public method that reaches
 * the database opens it through openDatabase, runs the private query helpers on the shared static
 * handle, then closes it, so those helpers may only run inside such a method. delete removes a
 * course together with its lessons.
 */
package com.syrilix.mba.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrilix.mba.domain.PlayRecordInfo;
import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.utils.text.StringUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 数据库管理类
 *
 * 
 */
public class DBUtil {


	private static final String TAG = "DBUtil";
	/**
	 * Joins each lesson to its course row and keeps only the given course id, so lessons without a
	 * record_course row are left out; there is no ORDER BY.
	 */
	private static final String QUERY_LESSON = "SELECT * FROM record_course AS A,record_lesson AS B WHERE A" +
			"." + ConstantUtil.DB_COURSE_ID + "=B." + ConstantUtil.DB_COURSE_ID + " AND A" +
			"." + ConstantUtil.DB_COURSE_ID + "=?;";
	/**
	 * 只读模式
	 */
	private static final int MODE_READABLE = 0;
	/**
	 * 读写模式
	 */
	private static final int MODE_WRITABLE = 1;
	/**
	 * A single static handle that every public method reopens and closes. The private helpers use
	 * whatever handle is current, so they work only between openDatabase and close, and calls must
	 * not overlap.
	 */
	private static SQLiteDatabase db;

	/**
	 * 课程名和课时名都不为空时保存，已有该课时则更新
	 */
	public static void save(Context ctx, PlayRecordInfo info) {
		// Both names are required; a record with an empty lessonName, for example, is logged and
		// dropped without opening the database.
		if (StringUtil.isEmpty(info.courseName) || StringUtil.isEmpty(info.lessonName)) {
			LogUtil.e(TAG, "courseName或lessonName是空的");
			return;
		}
		openDatabase(ctx, MODE_WRITABLE);
		// The course row is written first, so the lesson's course_id refers to a stored course
		// (none for an empty course id).
		checkCourseExist(info.courseId,info.courseName);
		ContentValues contentValue = getLessonContentValue(info);
		// lesson_id is the primary key, so an existing lesson is updated in place and keeps one
		// row holding its latest position and progress; a new id is inserted.
		if (hasLessonByLessonId(info.lessonId)) {
			db.update(DBHelper.TB_RECORD_LESSON, contentValue, ConstantUtil.DB_LESSON_ID + "=?", new String[]{info.lessonId});
		} else {
			db.insert(DBHelper.TB_RECORD_LESSON, null, contentValue);
		}
		db.close();
	}

	/**
	 * 查找所有记录，按课程名分组
	 */
	public static Map<String, LinkedList<PlayRecordInfo>> findAll(Context context) {
		openDatabase(context, MODE_READABLE);
		Map<String, LinkedList<PlayRecordInfo>> map = new HashMap<>();
		// A course with no lesson rows still appears in the map, mapped to an empty list.
		Cursor cursorCourse = db.rawQuery("SELECT * FROM " + DBHelper.TB_RECORD_COURSE,null);
		while (cursorCourse.moveToNext()){
			String course_id = cursorCourse.getString(cursorCourse.getColumnIndex(ConstantUtil.DB_COURSE_ID));
			// Reads the name column via COURSE_NAME, which has the same value as DB_COURSE_NAME.
			String course_name = cursorCourse.getString(cursorCourse.getColumnIndex(ConstantUtil.COURSE_NAME));
			LinkedList<PlayRecordInfo> lessons = findLessonRecordListByCourseId(course_id);
			map.put(course_name,lessons);
		}
		cursorCourse.close();
		db.close();
		return map;
	}

	public static PlayRecordInfo findRecordByLessonName(Context context, String lessonName) {
		openDatabase(context, MODE_READABLE);
		PlayRecordInfo pInfo = null;
		// Matches by name, not id, so if several lessons share a name only the first row returned
		// is used; lessonId, courseId and courseName stay unset, and null is returned when nothing
		// matches.
		Cursor c = db.rawQuery("SELECT * FROM " + DBHelper.TB_RECORD_LESSON + " WHERE " + ConstantUtil.DB_LESSON_NAME + "=?", new String[]{lessonName});
		if (c.moveToFirst()) {
			String lesson_name = c.getString(c.getColumnIndex(ConstantUtil.DB_LESSON_NAME));
			String played_time = c.getString(c.getColumnIndex(ConstantUtil.DB_PLAYED_TIME));
			int position = c.getInt(c.getColumnIndex(ConstantUtil.DB_POSITION));
			int progress = c.getInt(c.getColumnIndex(ConstantUtil.DB_PROGRESS));
			String vid = c.getString(c.getColumnIndex(ConstantUtil.DB_VID));

			pInfo = new PlayRecordInfo();
			pInfo.lessonName = lesson_name;
			pInfo.playedTime = played_time;
			pInfo.position = position;
			pInfo.progress = progress;
			pInfo.vid = vid;
		}
		c.close();
		db.close();
		return pInfo;
	}

	/**
	 * Runs on the handle opened by findAll, which closes it afterwards.
	 */
	private static LinkedList<PlayRecordInfo> findLessonRecordListByCourseId(String courseId) {
		Cursor c = db.rawQuery("SELECT * FROM " + DBHelper.TB_RECORD_LESSON + " WHERE " + ConstantUtil.DB_COURSE_ID + "=?"
				, new String[]{courseId});
		LinkedList<PlayRecordInfo> playRecordInfos = new LinkedList<>();
		while (c.moveToNext()){
			playRecordInfos.add(getRecordInfo(c));
		}
		c.close();
		return playRecordInfos;
	}

	/**
	 * Reads the current row by column name, so it works both on plain record_lesson cursors and on
	 * the QUERY_LESSON join, where both course_id columns hold the same value; courseName is not
	 * filled.
	 */
	private static PlayRecordInfo getRecordInfo(Cursor c) {
		String lesson_id = c.getString(c.getColumnIndex(ConstantUtil.DB_LESSON_ID));
		String lesson_name = c.getString(c.getColumnIndex(ConstantUtil.DB_LESSON_NAME));
		String played_time = c.getString(c.getColumnIndex(ConstantUtil.DB_PLAYED_TIME));
		int position = c.getInt(c.getColumnIndex(ConstantUtil.DB_POSITION));
		int progress = c.getInt(c.getColumnIndex(ConstantUtil.DB_PROGRESS));
		String vid = c.getString(c.getColumnIndex(ConstantUtil.DB_VID));
		String courseId = c.getString(c.getColumnIndex(ConstantUtil.DB_COURSE_ID));
		PlayRecordInfo pInfo = new PlayRecordInfo();
		pInfo.lessonId = lesson_id;
		pInfo.lessonName = lesson_name;
		pInfo.playedTime = played_time;
		pInfo.position = position;
		pInfo.progress = progress;
		pInfo.vid = vid;
		pInfo.courseId = courseId;
		return pInfo;
	}

	/**
	 * Removes the course of this record with all its lesson records.
	 */
	public static void delete(PlayRecordInfo record) {
		// Takes the application context from UIUtil, since the caller passes none.
		openDatabase(UIUtil.getContext(), MODE_WRITABLE);
		String[] args = {record.courseId};
		// Lessons are deleted before their course, so no lesson row is left pointing at a removed
		// course.
		db.delete(DBHelper.TB_RECORD_LESSON, ConstantUtil.DB_COURSE_ID + "=?", args);
		db.delete(DBHelper.TB_RECORD_COURSE, ConstantUtil.DB_COURSE_ID + "=?", args);
		db.close();
	}

	private static void openDatabase(Context context, int mode) {
		DBHelper dbHelper = new DBHelper(context);
		// Each call creates a new DBHelper and replaces the static handle; SQLiteOpenHelper may
		// return a writable database even for a readable request.
		db = mode == MODE_READABLE ? dbHelper.getReadableDatabase() : dbHelper.getWritableDatabase();
	}

	private static boolean hasLessonByLessonId(String lessonId) {
		Cursor cursor = db.query(DBHelper.TB_RECORD_LESSON, null, ConstantUtil.DB_LESSON_ID + "=?", new String[]{lessonId}, null, null, null);
		// Only tests whether a row exists; as the primary key, lesson_id matches at most one row.
		boolean hasLesson = cursor.moveToFirst();
		cursor.close();
		return hasLesson;
	}

	private static ContentValues getLessonContentValue(PlayRecordInfo info) {
		ContentValues cv = new ContentValues();
		cv.put(ConstantUtil.DB_LESSON_NAME, info.lessonName);
		cv.put(ConstantUtil.DB_POSITION, info.position);
		cv.put(ConstantUtil.DB_PROGRESS, info.progress);
		cv.put(ConstantUtil.DB_PLAYED_TIME, info.playedTime);
		cv.put(ConstantUtil.DB_VID, info.vid);
		cv.put(ConstantUtil.DB_LESSON_ID, info.lessonId);
		cv.put(ConstantUtil.DB_COURSE_ID, info.courseId);
		LogUtil.i(TAG, "getLessonContentValue: " + cv.toString());
		return cv;
	}

	/**
	 * Inserts the course only if its id is not stored yet, and none for an empty id. An existing row
	 * keeps its first name.
	 */
	private static void checkCourseExist(String courseId,String courseName) {
		Cursor cursor = getCursorWhichFindCourseNameByCourseId(courseId);
		// An empty courseId gives a null cursor here, so no course row is written, and the lesson
		// is still saved with that course_id.
		if (cursor == null) return;
		if (!cursor.moveToFirst()) {
			ContentValues cv = new ContentValues();
			cv.put(ConstantUtil.DB_COURSE_ID,courseId);
			cv.put(ConstantUtil.DB_COURSE_NAME,courseName);
			db.insert(DBHelper.TB_RECORD_COURSE, null, cv);
		}
		cursor.close();
	}

	private static Cursor getCursorWhichFindCourseNameByCourseId(String courseId) {
		// Callers get null for an empty id and must check for it before using the cursor.
		return StringUtil.isEmpty(courseId) ? null:db.query(DBHelper.TB_RECORD_COURSE, null, ConstantUtil.DB_COURSE_ID + "=?", new String[]{courseId}, null, null, null);
	}

	public static PlayRecordInfo findLastLessonByCourseId(Context context, String courseId) {
		openDatabase(context, MODE_READABLE);
		PlayRecordInfo record = null;
		Cursor cursor = db.rawQuery(QUERY_LESSON, new String[]{courseId});
		// With no ORDER BY in the join, the last row follows SQLite's row order, not played_time.
		if (cursor.moveToLast()) {
			record = getRecordInfo(cursor);
		}
		if (record != null){
			// The join cursor is closed before the course cursor replaces it; the close below then
			// closes whichever cursor is current.
			cursor.close();
			// Reaching here means a course row matched this id, and save stores course rows only
			// for non-empty ids, so this cursor is not null.
			cursor = getCursorWhichFindCourseNameByCourseId(courseId);
			if(cursor.moveToFirst()){
				// courseName comes from record_course because getRecordInfo does not fill it.
				record.courseName = cursor.getString(cursor.getColumnIndex(ConstantUtil.DB_COURSE_NAME));
			}
		}
		cursor.close();
		db.close();
		return record;
	}

	public static List<PlayRecordInfo> findLessonListByCourseId(Context ctx, String courseId) {
		// An empty id returns null rather than an empty list, and the database is not opened.
		if(StringUtil.isEmpty(courseId)) return null;
		openDatabase(ctx,MODE_READABLE);
		// Unlike findLastLessonByCourseId, this reads record_lesson alone, so lessons are listed
		// even without a matching course row.
		Cursor cursor = db.query(DBHelper.TB_RECORD_LESSON,null,ConstantUtil.DB_COURSE_ID + "=?", new String[]{courseId},null,null,null);
		LinkedList<PlayRecordInfo> infos = new LinkedList<>();
		while(cursor.moveToNext()) {
			infos.add(getRecordInfo(cursor));
		}
		cursor.close();
		db.close();
		return infos;
	}
}
