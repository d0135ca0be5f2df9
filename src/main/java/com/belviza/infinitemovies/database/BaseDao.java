/*
 * Base class for the table DAOs. All instances share one background dao thread, started when the
 * class loads, and subclasses queue write tasks on it through postToThread; that thread runs the
 * tasks one at a time, in the order they were posted. Database access goes through the shared
 * DatabaseManager's reference count, so each openDatabase must be matched by exactly one
 * closeDatabase.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.util.LogUtil;
import com.letv.http.bean.LetvResponse;

public abstract class BaseDao<T extends LetvResponse> {
	public BaseDao(Context context){
		this.helper = new DatabaseHelper(context);
	}
	
	protected static final DaoThread thread = new DaoThread();
	
	static {
		thread.setName("dao-thread");
		thread.setPriority(Thread.NORM_PRIORITY - 1);
		thread.setUncaughtExceptionHandler(new LogExceptionHandler());
		thread.start();
	}
	
	protected DatabaseHelper helper;
	
	public abstract void clear();
	
	public abstract void save(T item);
	
	/**
	 * The default does nothing; subclasses may override it.
	 */
	public void update(T oldItem, T newItem) {
		
	}

	public void postToThread(Runnable runner) {
		thread.post(runner);
	}

	public abstract void delete(String aid);
	
	protected synchronized SQLiteDatabase openDatabase() {
		LogUtil.info("database", "open");
		return DatabaseManager.getInstance().openDatabase();
	}
	
	protected synchronized void closeDatabase() {
		LogUtil.error("database", "close");
		DatabaseManager.getInstance().closeDatabase();
	}
	
}
