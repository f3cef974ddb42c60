/*
 * The highest sequence id seen under each title (a contact, a group or one of ImDbCore's keys).
 */
package com.iflytek.cloud.im.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SeqDb {

    public SeqDb(Context context) {
    }

    public boolean saveSeqId(long seqId, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("seqid", seqId);
        return DbManager.getInstance().getDb()
                .insertWithOnConflict("seq", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** 0 when nothing is stored under the title. */
    public long getSeqId(String title) {
        Cursor c = DbManager.getInstance().getDb().rawQuery("SELECT seqid FROM seq WHERE title = ?",
                new String[]{title});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }
}
