/*
 * Opens the local IM database of one user (one file per uid) and creates its tables: messages,
 * sequence ids, groups and group notices. init replaces the open database; release closes it.
 */
package com.iflytek.cloud.im.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A singleton helper: the database file is not opened here but on the first getDb call, and the
 * tables are made at that point.
 */
public class DbManager extends SQLiteOpenHelper {
    private static DbManager instance;
    private final String uid;

    private DbManager(Context context, String uid) {
        // The file name carries the uid, so uid u42 opens im_u42.db and each user's data stays in
        // its own file; with schema version 1, onUpgrade is not called.
        super(context, "im_" + uid + ".db", null, 1);
        this.uid = uid;
    }

    public static synchronized void init(Context context, String uid) {
        // The old helper is closed before it is replaced, so switching users never leaves the
        // previous file open; calling init again for the same uid also gives a fresh helper.
        release();
        instance = new DbManager(context, uid);
    }

    public static synchronized DbManager getInstance() {
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public String getUid() {
        return uid;
    }

    public SQLiteDatabase getDb() {
        // SQLiteOpenHelper creates the file and runs onCreate on the first call, then hands back
        // the same open database while it stays open.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table's primary key is what the DAOs' CONFLICT_REPLACE inserts match on, so a
        // second save under the same cmsgid, title or gid overwrites the row.
        db.execSQL("CREATE TABLE messages (cmsgid TEXT PRIMARY KEY, contact TEXT, seqid INTEGER,"
                + " state INTEGER, hasRead INTEGER, sendTime INTEGER, kind INTEGER, content TEXT)");
        db.execSQL("CREATE TABLE seq (title TEXT PRIMARY KEY, seqid INTEGER)");
        db.execSQL("CREATE TABLE groups (gid TEXT PRIMARY KEY, name TEXT, intro TEXT, dismissed INTEGER)");
        db.execSQL("CREATE TABLE group_msg (cmsgid TEXT PRIMARY KEY, gid TEXT, gMsgType INTEGER,"
                + " handleStatus INTEGER, state INTEGER, hasRead INTEGER, sendTime INTEGER, sender TEXT,"
                + " content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
