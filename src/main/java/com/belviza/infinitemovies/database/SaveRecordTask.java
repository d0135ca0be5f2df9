/*
 * Runnable that writes one PlayEntry into play_record, keyed by the entry's site. It first deletes
 * any row with the same key, so each site keeps one row. It then trims the oldest row when the
 * table holds 100. Finally it inserts a fresh row stamped with the current time.
 */
package com.belviza.infinitemovies.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.PlayEntry;
import com.belviza.infinitemovies.util.LogUtil;

class SaveRecordTask implements Runnable {

    final PlayRecordDao dao;
    final PlayEntry item;

    SaveRecordTask(PlayRecordDao dao, PlayEntry item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public void run() {
        SQLiteDatabase db = dao.openDatabase();
        LogUtil.error("save", "saving " + item.getSite());
        // 先清理相同
        db.execSQL(String.format("delete from %s where %s=?",
                "play_record", "aid"), new Object[] { String.valueOf(item.getSite()) });
        // Counting every row happens after the duplicate delete. Example: with 100 rows and no
        // duplicate, the smallest id is removed and the insert brings the table back to 100.
        Cursor cursor = db.rawQuery(String.format("Select * from %s;",
                "play_record"), null);
        if (cursor.getCount() == 100) {
            db.execSQL("delete from play_record where id=(select min(id) from play_record)");
        }
        ContentValues values = new ContentValues();
        // The site goes into the aid column and the vid into the site column. The time column gets
        // System.currentTimeMillis(), not the entry's createTime.
        values.put("aid", item.getSite());
        values.put("name", item.getTitle());
        values.put("url", item.getSource());
        values.put("time", System.currentTimeMillis());
        values.put("episode", item.getEpisodeNo());
        values.put("vt", item.getPlayType());
        values.put("category_name", item.getVideoType());
        values.put("seekHistory", item.getDuration());
        values.put("porder", item.getCid());
        values.put("site", item.getVid());
        values.put("request_type", item.getExt());
        db.insert("play_record", null, values);
        dao.closeDatabase();
        cursor.close();
    }

}
