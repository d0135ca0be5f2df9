/*
 * Queued on the dao thread by DownloadRecordDao.delete. It removes the download record whose aid
 * column matches and pairs its openDatabase with a closeDatabase.
 */
package com.belviza.infinitemovies.database;

import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.util.LogUtil;

class DownloadDeleteTask implements Runnable {
	final DownloadRecordDao owner;
	final String aid;
	
	DownloadDeleteTask(DownloadRecordDao downloadRecordDao, String id) {
		owner = downloadRecordDao;
		aid = id;
	}

	@Override
	public void run() {
		SQLiteDatabase database = owner.openDatabase();
		LogUtil.error("save",String.format("delete from %s where %s='%s'", "download_playrecord",
				"aid", aid));
		// The value reaches SQLite as a bound argument; the formatted string above is only logged.
		database.delete("download_playrecord", "aid=?", new String[]{String.valueOf(aid)});
		owner.closeDatabase();
	}
}
