/*
 * Task for the dao thread that copies StreamUrl fields into the favorite table. The format becomes
 * latestepisode and the url becomes isend, while the size selects the row by its aid.
 */
package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.StreamUrl;

class FavoriteLatestUpdateTask implements Runnable {
	final FavoriteDao owner;
	final StreamUrl latest;

	FavoriteLatestUpdateTask(FavoriteDao favoriteDao, StreamUrl mediaSource) {
		owner = favoriteDao;
		latest = mediaSource;
	}

	@Override
	public void run() {
		SQLiteDatabase db = owner.openDatabase();
		ContentValues values = new ContentValues();
		values.put("latestepisode", latest.getFormat());
		values.put("isend",latest.getUrl());
		db.update("favorite", values, "aid=?", new String[]{latest.getSize()});
		owner.closeDatabase();
	}
}
