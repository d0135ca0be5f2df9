/*
 * Task for the dao thread that deletes the favorite row with the given aid; when no row matches,
 * nothing is deleted.
 */
package com.belviza.infinitemovies.database;

class FavoriteDeleteTask implements Runnable {
	final FavoriteDao owner;
	final String aid;

	FavoriteDeleteTask(FavoriteDao favoriteDao, String id) {
		owner = favoriteDao;
		aid = id;
	}

	@Override
	public void run() {
		owner.openDatabase().delete("favorite", "aid=?", new String[]{String.valueOf(aid)});
		owner.closeDatabase();
	}
}
