/*
 * Creates and opens the SQLite database syrilix.db for play records. It holds a record_course
 * table of course ids and names, and a record_lesson table of per-lesson playback state linked to
 * a course by course_id. DBUtil builds a new helper for each operation.
 */
package com.syrilix.mba.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrilix.mba.utils.costant.ConstantUtil;

/**
 * 播放记录数据库助手
 *
 * 
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String TB_RECORD_COURSE = "record_course";
	public static final String TB_RECORD_LESSON = "record_lesson";

	public static final String DB_NAME = "syrilix.db";

	public DBHelper(Context context) {
		// Version 1 with the default cursor factory; onUpgrade runs only when this number is
		// raised.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// course_name is UNIQUE, so inserting a second course id under an existing name fails.
		db.execSQL("CREATE TABLE IF NOT EXISTS record_course(" + ConstantUtil.DB_COURSE_ID + " VARCHAR PRIMARY KEY," + ConstantUtil.DB_COURSE_NAME + " VARCHAR UNIQUE" + ")");
		// course_id may be null, and SQLite enforces the foreign key only when foreign key support
		// is switched on for the connection.
		db.execSQL("CREATE TABLE IF NOT EXISTS record_lesson(" + ConstantUtil.DB_LESSON_ID + " VARCHAR PRIMARY KEY," + ConstantUtil.DB_LESSON_NAME + " VARCHAR NOT NULL," + ConstantUtil.DB_PLAYED_TIME + " VARCHAR NOT NULL," + ConstantUtil.DB_POSITION + " INTEGER NOT NULL," + ConstantUtil.DB_PROGRESS + " INTEGER NOT NULL," + ConstantUtil.DB_VID + " VARCHAR NOT NULL," + ConstantUtil.DB_COURSE_ID + " VARCHAR," + "FOREIGN KEY(" + ConstantUtil.DB_COURSE_ID + ")REFERENCES " + TB_RECORD_COURSE + "(" + ConstantUtil.DB_COURSE_ID + ")" + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {

	}

}
