/*
 * Checks that DatabaseHelper.onUpgrade brings a hand-built version 10 schema to the same tables
 * and columns that onCreate makes, keeping existing rows, and that an unknown old version drops
 * the data. Both databases live in memory and are compared column list against column list.
 */
package com.belviza.infinitemovies.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<String>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (c.moveToNext()) {
            names.add(c.getString(1));
        }
        c.close();
        return names;
    }

    @Test
    public void upgradeFromVersion10GivesTheSchemaOfANewDatabase() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // create(null) gives an in-memory database, so nothing is kept between runs.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);

        // the version 10 schema: favorite after upgradeToV2, no download table
        SQLiteDatabase old = SQLiteDatabase.create(null);
        old.execSQL("CREATE TABLE favorite (id integer primary key autoincrement,aid text unique, name text, desc text, vt text, src text)");
        old.execSQL("CREATE TABLE play_record (id integer primary key autoincrement,aid text unique, name text, url text, time long,episode text,vt text, category_name text,seekHistory long,porder text, site text,request_type text)");
        old.execSQL("CREATE TABLE search_record (id integer primary key autoincrement, name text unique)");
        old.execSQL("INSERT INTO favorite (aid,name) VALUES ('a1','kept')");
        helper.onUpgrade(old, 10, 13);

        for (String table : new String[] {"favorite", "play_record", "search_record", "download_playrecord"}) {
            // The table name is the assertion message, so a failure says which table's columns
            // differ.
            assertEquals(table, columns(fresh, table), columns(old, table));
        }
        Cursor c = old.rawQuery("SELECT name FROM favorite WHERE aid = ?", new String[] {"a1"});
        assertEquals(1, c.getCount());
        c.close();

        // an unknown old version starts again from an empty schema
        helper.onUpgrade(old, 5, 13);
        c = old.rawQuery("SELECT * FROM favorite", null);
        assertEquals(0, c.getCount());
        c.close();
        assertEquals(columns(fresh, "favorite"), columns(old, "favorite"));
    }
}
