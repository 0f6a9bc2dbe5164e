/*
 * Reads and updates rows of the task table as TaskBean objects through one writable database held
 * by a static instance. instance() creates the object and opens the database with the application
 * object on first use. close() releases the database and clears the instance, so the next
 * instance() call opens it again. Column names come from TadkDBEntity and must match the table
 * that DBHelper creates.
 */
package com.teltania.ttznm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tortator.GameApp;

import java.util.HashMap;

public class TaskSqlDao {
	private SQLiteDatabase database;
	public static TaskSqlDao dao;
	
	public static final int REWARD_NO = 1;
	public static final int REWARD_CAN = 2;
	public static final int REWARD_ED = 3;
	
	public static TaskSqlDao instance(){
		if(dao == null){
			dao = new TaskSqlDao();
			dao.open(GameApp.instance());
		}
		return dao;
	}
	
	private void open(Context ctx) {
		DBHelper dbHelper = DBHelper.getInstance(ctx);
		database = dbHelper.getWritableDatabase();
	}
	
	public void close(){
		if(database != null){
			database.close();
			dao = null;
		}
	}
	
	public HashMap<Integer,TaskBean> getTaskBeans(){
		HashMap<Integer,TaskBean> downloadBeans = null;
		// Every column and row is read with no filter or order; on an empty table moveToFirst
		// leaves the cursor after the last row, so the loop is skipped and an empty map is
		// returned.
		Cursor mCursor = database.query(TABLE, null, null, null, null, null, null, null);
		if (mCursor != null) {
			downloadBeans = new HashMap<Integer,TaskBean>();
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				TaskBean tb = getTaskBeanFromCursor(mCursor);
				// task_id is the table's primary key, so each map key appears once.
				downloadBeans.put(tb.getTaskId(), tb);
				mCursor.moveToNext();
			}
			mCursor.close();
		}
		return downloadBeans;
	}
	
	public void updateTaskBean(TaskBean tb){
		ContentValues cv = new ContentValues();
		cv.put(TadkDBEntity.TASK_ID, tb.getTaskId());
		cv.put(TadkDBEntity.DAY_DATE, tb.getTday());
		cv.put(TadkDBEntity.DAY_TIMES, tb.getTime());
		cv.put(TadkDBEntity.DAY_REWARD, tb.getReward());
		String whereCause = TadkDBEntity.TASK_ID + "=" + "'"+tb.getTaskId()+"'";
		// Only an existing row with this task_id is changed; when none matches, nothing is written
		// and no row is inserted.
		database.update(TABLE, cv, whereCause, null);
	}
	
	
	private static final String TABLE = DBHelper.DBInfo.TABLE_DAY;
	
	private static TaskBean getTaskBeanFromCursor(Cursor mCursor) {
		TaskBean tb = new TaskBean();
		tb.setTaskId(mCursor.getInt(mCursor.getColumnIndexOrThrow(TadkDBEntity.TASK_ID)));
		tb.setTday(mCursor.getInt(mCursor.getColumnIndexOrThrow(TadkDBEntity.DAY_DATE)));
		tb.setTime(mCursor.getInt(mCursor.getColumnIndexOrThrow(TadkDBEntity.DAY_TIMES)));
		tb.setReward(mCursor.getInt(mCursor.getColumnIndexOrThrow(TadkDBEntity.DAY_REWARD)));
		return tb;
	}
	

	/**
	 * 任务表字段名
	 */
	public static final class TadkDBEntity {
		public static final String TASK_ID = "task_id";
		public static final String DAY_DATE = "tdate";
		public static final String DAY_TIMES = "time";
		public static final String DAY_REWARD = "reward";
	}
}
