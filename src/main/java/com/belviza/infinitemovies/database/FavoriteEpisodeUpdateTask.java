/*
 * Task for the dao thread that rewrites nowepisode, isend and latestepisode of the favorite whose
 * aid equals the item's short title. When no row matches, the update changes nothing.
 */
package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.TitleInfo;

class FavoriteEpisodeUpdateTask implements Runnable {
	final FavoriteDao owner;
	final TitleInfo item;

	FavoriteEpisodeUpdateTask(FavoriteDao favoriteDao, TitleInfo item) {
		owner = favoriteDao;
		this.item = item;
	}

	@Override
	public void run() {
		SQLiteDatabase db = owner.openDatabase();
		ContentValues values = new ContentValues();
		values.put("nowepisode", item.getOriginalTitle());
		values.put("isend",item.getExtra());
		values.put("latestepisode",item.getDisplayTitle());
		// The short title is the same value FavoriteSaveTask stores as aid.
		db.update("favorite", values, "aid=?", new String[]{item.getShortTitle()});
		owner.closeDatabase();
	}
}
