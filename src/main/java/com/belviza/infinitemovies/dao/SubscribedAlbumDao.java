/*
 * Stores followed albums in the subscribed_album table of the shared app database and creates the
 * table in the constructor if it is missing. Each method opens the database through
 * DatabaseManager and closes it when done, so the open and close calls must stay paired. Reads
 * turn each row into a SubscribedAlbum. Writes only change the synced flag of an existing row, and
 * no method here inserts rows.
 */
package com.belviza.infinitemovies.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belviza.infinitemovies.database.DatabaseManager;
import com.belviza.infinitemovies.model.AlbumUpdateInfo;
import com.belviza.infinitemovies.model.SubscribedAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums followed for new episodes, in the app database (table made on first use). synced is 0
 * until the album was sent to the server.
 */
public class SubscribedAlbumDao {

    private static final String TABLE_NAME = "subscribed_album";

    public SubscribedAlbumDao(Context context) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // aid is the primary key, so the table holds at most one row per album.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (aid text primary key,"
                + " nowepisode text, latestepisode text, isend text, synced integer default 0)");
        DatabaseManager.getInstance().closeDatabase();
    }

    private List<SubscribedAlbum> query(String selection, String[] args) {
        List<SubscribedAlbum> albums = new ArrayList<SubscribedAlbum>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Null columns selects every column; no order is given, so queryAll returns rows in
        // whatever order the database yields.
        Cursor cursor = db.query(TABLE_NAME, null, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            SubscribedAlbum album = new SubscribedAlbum();
            album.setAid(cursor.getString(cursor.getColumnIndex("aid")));
            album.setNowEpisodes(cursor.getString(cursor.getColumnIndex("nowepisode")));
            album.setLatestEpisodes(cursor.getString(cursor.getColumnIndex("latestepisode")));
            album.setIsend(cursor.getString(cursor.getColumnIndex("isend")));
            albums.add(album);
        }
        // The cursor is closed before the database is released, since it reads through that
        // connection.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return albums;
    }

    public List<SubscribedAlbum> queryAll() {
        return query(null, null);
    }

    public SubscribedAlbum query(String aid) {
        // String.valueOf turns a null aid into the text "null" instead of a null argument.
        List<SubscribedAlbum> albums = query("aid=?", new String[]{String.valueOf(aid)});
        // At most one row can match the primary key; null means the album is not followed.
        return albums.isEmpty() ? null : albums.get(0);
    }

    /**
     * An album with new episodes needs syncing again.
     */
    public void update(AlbumUpdateInfo info) {
        // Only synced is reset to 0; the episode columns are not written from info.
        ContentValues values = new ContentValues();
        values.put("synced", 0);
        write(info.getAid(), values);
    }

    public void markSynced(String aid) {
        ContentValues values = new ContentValues();
        values.put("synced", 1);
        write(aid, values);
    }

    private void write(String aid, ContentValues values) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Touches no row when the aid is not in the table, and the row count returned by update is
        // not checked.
        db.update(TABLE_NAME, values, "aid=?", new String[]{String.valueOf(aid)});
        DatabaseManager.getInstance().closeDatabase();
    }
}
