/*
 * Runs on the dao thread to insert or replace one download record while capping the table's growth
 * at 100 rows.
 */
package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.util.LogUtil;

class DownloadSaveTask implements Runnable {
	final DownloadRecordDao owner;
	final PlayEntry item;

	DownloadSaveTask(DownloadRecordDao downloadRecordDao, PlayEntry entry) {
		owner =downloadRecordDao;
		item = entry;
	}

	@Override
	public void run(){
		SQLiteDatabase database = owner.openDatabase();
		LogUtil.error("save", "saving " + item.getSite());
		// Deleting any old row with this key first turns the insert into a replacement, so the
		// unique aid constraint is not hit.
		database.delete("download_playrecord", "aid=?", new String[]{String.valueOf(item.getSite())});
		
		Cursor cursor = database.rawQuery(String.format("Select * from %s;", "download_playrecord"), null);
		// Eviction happens only at exactly 100 rows. In that case the lowest id is removed and the
		// insert brings the count back to 100; a replacement leaves 99 rows after the delete, so
		// nothing is evicted.
		if (cursor.getCount() == 100){
			database.execSQL("delete from download_playrecord where id=(select min(id) from download_playrecord)");
		}
		ContentValues cv = new ContentValues();
		cv.put("aid", item.getSite());
		cv.put("name", item.getTitle());
		cv.put("url", item.getSource());
		// The stored time is the moment of saving, not the entry's own create time.
		cv.put("time", System.currentTimeMillis());
		cv.put("episode", item.getEpisodeNo());
		cv.put("vt", item.getPlayType());
		cv.put("category_name", item.getVideoType());
		cv.put("seekHistory", item.getDuration());
		cv.put("porder", item.getCid());
		cv.put("site", item.getVid());
		cv.put("request_type", item.getExt());
		database.insert("download_playrecord", null, cv);
		owner.closeDatabase();
		cursor.close();
	}
}
