/*
 * Search-history store over the search_record table. New keywords are wrapped as AddSearchTask and
 * passed to postToThread. getAll and clear open the database, run one statement, then close it.
 */
package com.belviza.infinitemovies.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.model.StringListHolder;
import com.belviza.infinitemovies.model.StringHolder;

/**
 * 搜索记录操作类
 * 
 */
public class SearchRecordDao extends BaseDao<StringHolder> {

    private static final String TABLE_NAME = "search_record";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";

    public SearchRecordDao(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        // Wipes every stored search keyword in one statement, running immediately on the caller's
        // thread.
        openDatabase().execSQL("delete from " + TABLE_NAME);
        closeDatabase();
    }

    @Override
    public void save(StringHolder item) {
    }

    @Override
    public void delete(String key) {
    }

    public void add(String keyword) {
        // Only queues the insert, so getAll may not yet include this keyword.
        postToThread(new AddSearchTask(this, keyword));
    }

    public StringListHolder getAll() {
        StringListHolder list = new StringListHolder();
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
                + " order by id DESC", null);
        while (cursor.moveToNext()) {
            // Reads column index 1 of each row, newest id first. An empty table gives an empty
            // holder.
            list.addItem(cursor.getString(1));
        }
        closeDatabase();
        cursor.close();
        return list;
    }

}
