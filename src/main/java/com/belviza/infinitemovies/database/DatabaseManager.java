/*
 * Holds one shared SQLite connection behind a reference count. The first openDatabase opens the
 * helper's writable database, and the close that brings the count back to zero closes it.
 * initializeInstance must run before getInstance, and later initialize calls keep the first
 * helper.
 */
package com.belviza.infinitemovies.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * SQLite数据库管理
 * 
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private static SQLiteOpenHelper openHelper;

	private SQLiteDatabase database;

	private AtomicInteger openCount = new AtomicInteger();

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class
					.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}

		return instance;
	}

	public static synchronized void initializeInstance(DatabaseHelper databaseHelper) {
		if (instance == null) {
			instance = new DatabaseManager();
			openHelper = databaseHelper;
		}
	}

	public synchronized SQLiteDatabase openDatabase() {
		if (openCount.incrementAndGet() == 1) {
			// Opening new database
			database = openHelper.getWritableDatabase();
		}
		return database;
	}

	public synchronized void closeDatabase() {
		// For example, after two opens and one close the count is 1 and the database stays open;
		// the second close shuts it.
		if (openCount.decrementAndGet() == 0) {
			// Closing database
			database.close();
		}
	}
}
