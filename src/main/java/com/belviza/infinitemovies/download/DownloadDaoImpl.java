/*
 * Implements DownloadDao over the download_job table of the shared app database, which the
 * constructor creates if it is missing. DownloadEntityDBBuilder converts rows both ways:
 * deconstruct turns an entity into column values, and build turns a cursor row into a DownloadJob.
 * Every method opens the database through DatabaseManager and closes it before returning. Status
 * and ifWatch changes update the entity object first and then its row, matched by hashId, which
 * holds the entity id.
 */
package com.belviza.infinitemovies.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.database.DatabaseManager;
import com.belviza.infinitemovies.util.LogUtil;

import java.util.ArrayList;

/**
 * Keeps the download jobs in the app database (DatabaseManager), in a table of the columns that
 * DownloadEntityDBBuilder reads and writes. The table is made on first use.
 */
public class DownloadDaoImpl implements DownloadDao {

    private static final String TABLE_NAME = "download_job";

    /**
     * hashId as primary key is what lets add replace an existing record with the same id.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (hashId text primary key, media_mid text, display_name text, media_name text,"
            + " file_length long, download_url text, media_taskname text, request_downloadInfo_url text,"
            + " media_clarity text, media_type text, downloaded integer, position integer, path text,"
            + " language text, download_type text, request_site text, site text, porder text, letvMid text,"
            + " ifWatch text, addTime integer, folderName text, vt text, mp4api text, m3u8api text,"
            + " snifferUrl text, rule text, cloudId text, src text, globaVid text, m3u8Rule text,"
            + " category text, ismp4slice text)";

    /**
     * One builder shared by every call made on this instance.
     */
    private DownloadEntityDBBuilder mBuilder = new DownloadEntityDBBuilder();

    public DownloadDaoImpl() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.execSQL(CREATE_TABLE_SQL);
        DatabaseManager.getInstance().closeDatabase();
    }

    private ArrayList<DownloadJob> query(String selection, String[] args) {
        ArrayList<DownloadJob> jobs = new ArrayList<DownloadJob>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Rows come back ordered by position, ascending.
        Cursor cursor = db.query(TABLE_NAME, null, selection, args, null, null, "position ASC");
        try {
            // build receives this query's total row count along with each row.
            int allJobSize = cursor.getCount();
            while (cursor.moveToNext()) {
                jobs.add(mBuilder.build(cursor, allJobSize));
            }
        } finally {
            // finally closes the cursor and releases the database even if build throws.
            cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return jobs;
    }

    @Override
    public ArrayList<DownloadJob> getAllDownloadJobs() {
        return query(null, null);
    }

    @Override
    public ArrayList<DownloadJob> getDownloadJobsByMid(String mid) {
        // Jobs whose media_mid matches, in position order; the list is empty when none match.
        return query("media_mid=?", new String[]{String.valueOf(mid)});
    }

    @Override
    public boolean selectDownloadJobByMid(String mid) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Only hashId is selected, because the caller needs nothing beyond whether a row exists.
        Cursor cursor = db.rawQuery("select hashId from " + TABLE_NAME + " where media_mid=?",
                new String[]{String.valueOf(mid)});
        boolean found = cursor.getCount() > 0;
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return found;
    }

    @Override
    public boolean add(DownloadEntity entity) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // With CONFLICT_REPLACE, SQLite deletes any row with the same hashId and inserts the new
        // one, so re-adding an entity overwrites all of its stored columns.
        long row = db.insertWithOnConflict(TABLE_NAME, null, mBuilder.deconstruct(entity),
                SQLiteDatabase.CONFLICT_REPLACE);
        DatabaseManager.getInstance().closeDatabase();
        LogUtil.info("downLocal", "download record saved " + entity.getId() + " row " + row);
        // insertWithOnConflict returns -1 on failure, so false means nothing was stored.
        return row != -1;
    }

    @Override
    public void remove(DownloadJob job) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Matches on the entity id only; a job whose id is not stored removes nothing.
        db.delete(TABLE_NAME, "hashId=?", new String[]{String.valueOf(job.getEntity().getId())});
        DatabaseManager.getInstance().closeDatabase();
    }

    @Override
    public void setStatus(DownloadEntity entity, int status) {
        // The object is changed first; if no row has its id, only the object changes.
        entity.setStatus(status);
        ContentValues values = new ContentValues();
        // The status is stored in the downloaded column.
        values.put("downloaded", status);
        update(entity, values);
    }

    @Override
    public void setIfWatch(DownloadEntity entity, String ifWatch) {
        entity.setIfWatch(ifWatch);
        ContentValues values = new ContentValues();
        values.put("ifWatch", ifWatch);
        update(entity, values);
    }

    private void update(DownloadEntity entity, ContentValues values) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Rows are matched by hashId, which holds the entity id.
        db.update(TABLE_NAME, values, "hashId=?", new String[]{String.valueOf(entity.getId())});
        DatabaseManager.getInstance().closeDatabase();
    }
}
