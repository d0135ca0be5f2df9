/*
 * Stores favorites as TitleInfo objects in the favorite table. save, delete and the two episode
 * updates post tasks to the shared dao thread, while findByAid, exists and listAll query
 * synchronously on the caller's thread. Because it extends the raw BaseDao type, the inherited
 * save accepts any LetvResponse.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.Cursor;

import com.belviza.infinitemovies.model.StreamUrl;
import com.belviza.infinitemovies.model.TitleInfo;
import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDao extends BaseDao {
	
	public FavoriteDao(Context context){
		super(context);
	}
	
	// 表名
	private static final String TABLE_NAME = "favorite";
	// id列
	private final static String COLUMN_ID = "id";
	// name列
	private final static String COLUMN_NAME = "name";
	// desc列
	private final static String COLUMN_DESC = "desc";
	// vt列
	private static final String COLUMN_VT = "vt";
	// src列
	private static final String COLUMN_SRC = "src";
	private final static String COLUMN_AID = "aid";
	private final static String COLUMN_NOW_EPISODE = "nowepisode";
	private final static String COLUMN_LATEST_EPISODE = "latestepisode";
	private final static String COLUMN_IS_END = "isend";
	
	@Override
	public void clear() {
		
	}
	
	/**
	 * The update is asynchronous: the row changes only when the dao thread runs the task, and an
	 * aid with no row updates nothing.
	 */
	public void updateLatestEpisode(StreamUrl mediaSource) {
		postToThread(new FavoriteLatestUpdateTask(this,mediaSource));
	}
	
	public void updateEpisode(TitleInfo item){
		postToThread(new FavoriteEpisodeUpdateTask(this,item));
	}
	
	/**
	 * It casts to TitleInfo, so any other LetvResponse throws ClassCastException. After the cast,
	 * the call resolves to the TitleInfo overload below.
	 */
	@Override
	public void save(LetvResponse item) {
		TitleInfo tif = (TitleInfo) item;
		save(tif);
	}
	
	@Override
	public void delete(String aid) {
		postToThread(new FavoriteDeleteTask(this,aid));
	}
	
	public TitleInfo findByAid(String aid) {
		TitleInfo item = null;
		Cursor cursor = openDatabase().rawQuery(
				"select * from favorite where aid = ?", new String[]{String.valueOf(aid)});
		// These indices hold both for a fresh database and for one upgraded from version 2,
		// because the migrations add nowepisode, isend and latestepisode in onCreate's order. With
		// a unique aid at most one row matches, and no match returns null.
		while (cursor.moveToNext()) {
			item = new TitleInfo();
			item.setShortTitle(cursor.getString(1)); //aid
			item.setSubtitle(cursor.getString(2)); // 名字
			item.setSummary(cursor.getString(5)); // src
			item.setTitle(cursor.getString(3)); // desc
			item.setAlias(cursor.getString(4)); // VT
			item.setOriginalTitle(cursor.getString(6)); // 当前播放集数
			item.setExtra(cursor.getString(7)); // 是否已播完
			item.setDisplayTitle(cursor.getString(8));  // 最新播放集数
		}
		closeDatabase();
		cursor.close();
		return item;
	}

	public void save(TitleInfo item) {
		postToThread(new FavoriteSaveTask(this,item));
	}
	
	/**
	 * Selects only aid and returns true for any non-empty result.
	 */
	public boolean exists(String aid) {
		Cursor cursor = openDatabase().rawQuery(
				"select " + COLUMN_AID + " from " + TABLE_NAME +" where " + COLUMN_AID + " = ?",
				new String[]{String.valueOf(aid)});
		if (cursor.getCount() == 0) {
			cursor.close();
			closeDatabase();
			return false;
		} else {
			cursor.close();
			closeDatabase();
			return true;
		}
	}
	
	public List<TitleInfo> listAll(){
		List<TitleInfo> result = new ArrayList<TitleInfo>();
		Cursor cursor = openDatabase().rawQuery(
				"select * from " + TABLE_NAME  + " order by "  + COLUMN_ID + " DESC" , null);
		while (cursor.moveToNext()) {
			TitleInfo item = new TitleInfo();
			item.setShortTitle(cursor.getString(1)); //aid
			item.setSubtitle(cursor.getString(2)); // 名字
			item.setSummary(cursor.getString(5)); // src
			item.setTitle(cursor.getString(3)); // desc
			item.setAlias(cursor.getString(4)); // VT
			item.setOriginalTitle(cursor.getString(6)); // 当前播放集数
			item.setExtra(cursor.getString(7)); // 是否已播完
			item.setDisplayTitle(cursor.getString(8));  // 最新播放集数

			result.add(item);
		}
		closeDatabase();
		cursor.close();
		return result;
	}

}
