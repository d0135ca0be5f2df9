package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.util.LogUtil;

/**
 * Stores one search keyword. name is unique, so an earlier row of the same keyword is removed
 * first and the keyword comes back as the newest.
 */
class AddSearchTask implements Runnable {
	final SearchRecordDao owner;
	final String keyword;

	AddSearchTask(SearchRecordDao searchRecordDao, String key) {
		owner = searchRecordDao;
		keyword = key;
	}

	@Override
	public void run() {
		SQLiteDatabase database = owner.openDatabase();
		LogUtil.info("save", "search keyword " + keyword);
		database.delete("search_record", "name=?", new String[]{String.valueOf(keyword)});
		ContentValues cv = new ContentValues();
		cv.put("name", keyword);
		database.insert("search_record", null, cv);
		owner.closeDatabase();
	}
}
