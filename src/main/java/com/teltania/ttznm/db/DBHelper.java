/*
 * Opens the app's SQLite database through one shared helper and defines its only table, the task
 * table. The constructor is private, so getInstance is the only way to get the helper.
 */
package com.teltania.ttznm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


public class DBHelper extends SQLiteOpenHelper{
	private DBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	/**
	 * Changing this number makes the platform call onUpgrade, which drops every stored task row.
	 */
	private static int DB_VERSION = 4;
	
	private static DBHelper helper = null;
	
	public static DBHelper getInstance(Context ctx){
		// The first caller's Context builds the helper; later calls return that same instance and
		// ignore the Context they pass.
		if(helper == null){
			helper = new DBHelper(ctx, DBInfo.DB_NAME, null, DB_VERSION);
		}
		return helper;
	}
	
	@Override
	public void onCreate(SQLiteDatabase sqLite) {
		sqLite.execSQL("create table "+ DBInfo.TABLE_DAY + "(task_id integer PRIMARY KEY,tdate integer, time integer,reward integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+DBInfo.TABLE_DAY);
		onCreate(db);
	}
	
	public static class DBInfo {
		private static final String DB_NAME = "zjh.db";
		
		public static final String TABLE_DAY = "table_day";
	}
}
