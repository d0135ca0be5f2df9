/*
 * Task for the dao thread that replaces or adds a favorite keyed by the item's short title,
 * evicting the lowest id when the table holds exactly 100 rows.
 */
package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.TitleInfo;

class FavoriteSaveTask implements Runnable {
	final FavoriteDao owner;
	final TitleInfo item;
	
	FavoriteSaveTask(FavoriteDao favoriteDao, TitleInfo item) {
		owner = favoriteDao;
		this.item = item;
	}

	@Override
	public void run() {
		SQLiteDatabase db = owner.openDatabase();
		
		db.delete("favorite", "aid=?", new String[]{String.valueOf(item.getShortTitle())});
		Cursor cursor = db.rawQuery(
				String.format("Select * from %s;", "favorite"), null);
		// For example, with 100 rows and a new aid, the lowest id is removed and the insert
		// restores 100. Re-saving an existing aid drops the count to 99 first, so nothing is
		// evicted.
		if (cursor.getCount() == 100) {
			db.execSQL("delete from favorite where id=(select min(id) from favorite)");
		}
		ContentValues cv = new ContentValues();
		cv.put("aid", item.getShortTitle()); // aid
		cv.put("name", item.getSubtitle()); // title
		cv.put("src", item.getSummary());
		cv.put("desc", item.getTitle());
		cv.put("vt", item.getAlias()); // VT
		cv.put("nowepisode", item.getOriginalTitle());
		cv.put("isend",item.getExtra());
		// latestepisode is not set, so the inserted row holds null there until an update task
		// fills it.
		db.insert("favorite", null, cv);
		owner.closeDatabase();
		cursor.close();
	}
}
