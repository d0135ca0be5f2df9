/*
 * Creates and migrates the app's SQLite schema at version 13, with four tables: favorites, play
 * records, search records and download play records. Upgrades start from the stored version and
 * run through the fall-through switch in onUpgrade. Any version without a case is wiped and
 * rebuilt through onCreate.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION = 13;
	private static final String DATABASE_NAME = "infinitemovie.db";
	
	/**
	 * IF NOT EXISTS lets this statement run from both onCreate and the version-10 upgrade path
	 * without failing when the table already exists.
	 */
	private final String createDownloadTableSql = "CREATE TABLE IF NOT EXISTS download_playrecord (id integer primary key autoincrement,aid text unique not null, "
			+ "name text, url text, time long,episode text,vt text, category_name text,seekHistory long,porder text, "
			+ "site text,request_type text)";
	
	private void createDownloadTable(SQLiteDatabase db) {
		db.execSQL(createDownloadTableSql);
	}
	/**
	 * Rebuilds favorite by copying aid, name, vt and src into a new table, which leaves desc null.
	 * It then adds five columns to play_record.
	 */
	private void upgradeToV2(SQLiteDatabase db) {
		
		//修改表名
		db.execSQL("ALTER TABLE favorite RENAME TO favoriteOld;");
		//创建新表
		db.execSQL("CREATE TABLE favorite (id integer primary key autoincrement,aid text unique, "
		+ "name text, desc text, vt text, src text)");
		//复制旧表的内容
		db.execSQL("INSERT INTO favorite (aid,name,vt,src) SELECT aid,name,vt,src FROM favoriteOld");
		//删除旧表
		db.execSQL("DROP TABLE favoriteOld;");
		
		//为播放记录表添加新的字段
		db.execSQL("ALTER TABLE play_record ADD COLUMN category_name text");
		db.execSQL("ALTER TABLE play_record ADD COLUMN seekHistory long");
		db.execSQL("ALTER TABLE play_record ADD COLUMN porder text");
		db.execSQL("ALTER TABLE play_record ADD COLUMN site text");
		db.execSQL("ALTER TABLE play_record ADD COLUMN request_type text");
	}
	
	public void addEpisodeColumns(SQLiteDatabase db) {
		db.execSQL(addColumnPrefix + "nowepisode text");
		db.execSQL(addColumnPrefix + "isend text");
	}
	
	public void addLatestEpisodeColumn(SQLiteDatabase db) {
		db.execSQL(addColumnPrefix + "latestepisode text");

	}

	/**
	 * As an instance field it is set during construction, so the add-column methods can use it
	 * even though it is declared after them.
	 */
	private final String addColumnPrefix = "ALTER TABLE favorite ADD COLUMN ";
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS favorite (id integer primary key autoincrement,aid text unique, "
				+ "name text, desc text, vt text, src text, nowepisode text, isend text,latestepisode text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS play_record (id integer primary key autoincrement,aid text unique, "
				+ "name text, url text, time long,episode text,vt text, category_name text,seekHistory long,porder text, "
				+ "site text,request_type text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS search_record (id integer primary key autoincrement, "
				+ "name text unique)");

		db.execSQL(createDownloadTableSql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The cases fall through, so each stored version runs every later step. From 11, it runs
		// addEpisodeColumns and then addLatestEpisodeColumn; from 2, it runs all four steps. From
		// 13, it does nothing.
		switch (oldVersion) {
		case 2:
			upgradeToV2(db);
		case 10:
			createDownloadTable(db);
		case 11:
			addEpisodeColumns(db);		
		case 12:
			addLatestEpisodeColumn(db);
			break;
		case 13: // 当前版本
			break;
		// Any other old version, for example 5, drops all four tables with their data and then
		// gets the current schema from onCreate.
		default:
			// 以前的版本
			db.execSQL("DROP TABLE IF EXISTS favorite;");
			db.execSQL("DROP TABLE IF EXISTS play_record;");
			db.execSQL("DROP TABLE IF EXISTS search_record;");
			db.execSQL("DROP TABLE IF EXISTS download_playrecord;");
			onCreate(db);
			break;
		}
	}
}
