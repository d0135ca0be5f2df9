/*
 * Opens the download database at schema version 2, with one table of download records keyed by
 * package name.
 */
package com.qihoo.gamead.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qihoo.gamead.AdLogger;
import com.qihoo.gamead.UrlConfig;

public class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "qihoo_gamead_download", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	    // A fresh install gets softCredit in the create statement, so onUpgrade only has to add it
	    // to databases made at version 1.
	    String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS qh_download_manager("
				+ "softId INTEGER, "
				+ "softName VARCHAR, "
				+ "softPackageName CHAR(64) PRIMARY KEY, "
				+ "softVersionCode INTEGER, "
				+ "softVersionName CHAR(32), "
				+ "softSize INTEGER, "
				+ "softCredit INTEGER, "
				+ "softLogo VARCHAR, "
				+ "softDownloadUrl VARCHAR, "
				+ "softDownloadStatus INTEGER, "
				+ "softDownloadProgress INTEGER, "
				+ "time INTEGER, "
				+ "toInstall INTEGER)";
		if(UrlConfig.ENABLE_DEBUG) {
		    AdLogger.log("DownloadDBHelper", CREATE_TABLE);
		}
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // Only the step from 1 to 2 is handled; any other version pair leaves the table unchanged.
	    if(oldVersion == 1 && newVersion == 2){
	        // Alter from 1 to 2
	        // add new column - softCredit
    		String ALTER_TABLE = "ALTER TABLE qh_download_manager ADD COLUMN softCredit INTEGER";
            db.execSQL(ALTER_TABLE);
	    }
	}
}
