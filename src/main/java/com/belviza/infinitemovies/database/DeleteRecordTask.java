/*
 * Runnable that deletes the play_record rows whose aid column equals the given value, opening and
 * closing the DAO's database around the statement.
 */
package com.belviza.infinitemovies.database;

import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.util.LogUtil;

class DeleteRecordTask implements Runnable {

    final PlayRecordDao dao;
    final String aid;

    DeleteRecordTask(PlayRecordDao dao, String aid) {
        this.dao = dao;
        this.aid = aid;
    }

    @Override
    public void run() {
        SQLiteDatabase db = dao.openDatabase();
        LogUtil.error("save", String.format("delete from %s where %s='%s'",
                "play_record", "aid", aid));
        // The logged line only shows the statement. The executed delete binds aid as a parameter,
        // so a null aid is matched as the text "null".
        db.execSQL(String.format("delete from %s where %s=?",
                "play_record", "aid"), new Object[] { String.valueOf(aid) });
        dao.closeDatabase();
    }

}
