/*
 * Play-history store over the play_record table. Saves and deletes are wrapped as SaveRecordTask
 * or DeleteRecordTask Runnables and handed to the inherited postToThread; those tasks open and
 * close the database themselves. Lookups run directly under this object's lock, opening the
 * database, reading, then closing it. Each row maps to a PlayEntry by column position, indices 1
 * to 11 with index 0 skipped, in the same order for findByAid and getAll.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belviza.infinitemovies.model.PlayEntry;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordDao extends BaseDao<PlayEntry> {

    /**
     * Matches the table name written as a literal inside SaveRecordTask and DeleteRecordTask, so a
     * rename must change all three.
     */
    private static final String TABLE_NAME = "play_record";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_TIME = "time";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_AID = "aid";
    private static final String COLUMN_EPISODE = "episode";
    private static final String COLUMN_VT = "vt";
    private static final String COLUMN_CATEGORY_NAME = "category_name";
    private static final String COLUMN_SEEK_HISTORY = "seekHistory";
    private static final String COLUMN_PORDER = "porder";
    private static final String COLUMN_SITE = "site";
    private static final String COLUMN_REQUEST_TYPE = "request_type";

    public PlayRecordDao(Context context) {
        super(context);
    }

    @Override
    public synchronized void clear() {
    }

    @Override
    public synchronized void save(PlayEntry item) {
        // TextUtils.isEmpty is true for null or "", so entries without a site are dropped with no
        // write and no error. The site is the key SaveRecordTask stores in the aid column.
        if (TextUtils.isEmpty(item.getSite())) {
            return;
        }
        postToThread(new SaveRecordTask(this, item));
    }

    @Override
    public synchronized void delete(String aid) {
        // Only queues the deletion. The row may still be visible to findByAid or getAll until the
        // task has run.
        postToThread(new DeleteRecordTask(this, aid));
    }

    public synchronized PlayEntry findByAid(String aid) {
        PlayEntry item = new PlayEntry();
        SQLiteDatabase db = openDatabase();
        // A null aid is bound as the text "null" through String.valueOf.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " where " + COLUMN_AID + "=?",
                new String[] { String.valueOf(aid) });
        // No match returns null rather than an empty PlayEntry, so callers must null-check.
        if (cursor.getCount() == 0) {
            closeDatabase();
            cursor.close();
            return null;
        }
        // Only the first matching row is read. Index 4 is read as a long creation time before
        // index 3, so the getter order differs from column order.
        cursor.moveToNext();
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
        return item;
    }

    public synchronized List<PlayEntry> getAll() {
        List<PlayEntry> list = new ArrayList<PlayEntry>();
        SQLiteDatabase db = openDatabase();
        // Highest id first, so the newest insert leads. An empty table yields an empty list, never
        // null.
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " order by "
                + COLUMN_ID +" DESC", null);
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
            list.add(item);
        }
        closeDatabase();
        cursor.close();
        return list;
    }

}
