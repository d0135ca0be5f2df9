/*
 * Stores download play records as PlayEntry objects. save and delete post tasks to the shared dao
 * thread, while findByAid and listAll read synchronously on the calling thread, so a read right
 * after save may run before the queued insert. Rows are keyed by the entry's site value, which
 * DownloadSaveTask writes into the aid column.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.PlayEntry;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecordDao extends BaseDao<PlayEntry> {

	// 表名
	private static final String TABLE_NAME = "download_playrecord";
	// id列
	private final static String COLUMN_ID = "id";
	// name列
	private final static String COLUMN_NAME = "name";
	// time列
	private final static String COLUMN_TIME = "time";
	// url列
	private final static String COLUMN_URL = "url";
	private final static String COLUMN_AID = "aid";
	private final static String COLUMN_EPISODE = "episode";
	private final static String COLUMN_VT = "vt";
	private final static String COLUMN_CATEGORY_NAME = "category_name";
	private final static String COLUMN_SEEK_HISTORY = "seekHistory";
	private final static String COLUMN_PORDER = "porder";
	private final static String COLUMN_SITE = "site";
	private final static String COLUMN_REQUEST_TYPE = "request_type";

	private static DownloadRecordDao instance;

	private DownloadRecordDao(Context context) {
		super(context);
	}

	/**
	 * Creates the single instance lazily from the first context passed; later contexts are
	 * ignored.
	 */
	public static DownloadRecordDao getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadRecordDao(context);
		}
		return instance;
	}

	@Override
	public synchronized void clear() {

	}

	@Override
	public synchronized void save(PlayEntry item) {
		// Entries with a null or empty site are not saved, because the site value is the row key.
		if(!TextUtils.isEmpty(item.getSite())){
			postToThread(new DownloadSaveTask(this,item));
		}
	}

	@Override
	public synchronized void delete(String aid) {
		postToThread(new DownloadDeleteTask(this,aid));
	}

	public synchronized PlayEntry findByAid(String aid) {
		PlayEntry item = new PlayEntry();
		Cursor cursor = openDatabase().rawQuery("select * from "
				+ TABLE_NAME + " where " + COLUMN_AID + "=?", new String[]{String.valueOf(aid)});
		// When nothing matches it returns null rather than an empty entry. Because aid is unique,
		// at most one row is read.
		if (cursor.getCount() == 0) {
			closeDatabase();
			cursor.close();
			return null;
		} else {
			cursor.moveToNext();
			// The indices follow the table's column order (0 id, 1 aid, 2 name, 3 url, 4 time, up
			// to 11 request_type) and must mirror DownloadSaveTask's mapping; for example, column
			// 10, site, goes back into vid.
			item.setSite(cursor.getString(1));
			item.setTitle(cursor.getString(2));
			item.setCreateTime(cursor.getLong(4));
			item.setSource(cursor.getString(3));
			item.setEpisodeNo(cursor.getString(5));
			item.setPlayType(cursor.getString(6));
			item.setVideoType(cursor.getString(7));
			item.setDuration(cursor.getLong(8));
			item.setCid(cursor.getString(9));
			item.setVid(cursor.getString(10));
			item.setExt(cursor.getString(11));
			closeDatabase();
			cursor.close();
		}
		return item;
	}

	public synchronized List<PlayEntry> listAll() {
		List<PlayEntry> result = new ArrayList<PlayEntry>();
		Cursor cursor = openDatabase().rawQuery("select * from "
				+ TABLE_NAME + " order by " + COLUMN_ID + " DESC", null);
		while (cursor.moveToNext()) {
			PlayEntry item = new PlayEntry();
			item.setSite(cursor.getString(1));
			item.setTitle(cursor.getString(2));
			item.setCreateTime(cursor.getLong(4));
			item.setSource(cursor.getString(3));
			item.setEpisodeNo(cursor.getString(5));
			item.setPlayType(cursor.getString(6));
			item.setVideoType(cursor.getString(7));
			item.setDuration(cursor.getLong(8));
			item.setCid(cursor.getString(9));
			item.setVid(cursor.getString(10));
			item.setExt(cursor.getString(11));
			
			result.add(item);
		}

		closeDatabase();
		cursor.close();
		return result;
	}

}
