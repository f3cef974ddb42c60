/*
 * Group notices, stored with their type (the sub-command), handling status and read mark; the
 * notice itself is kept in its wire form and read back through ParseMsg.
 */
package com.iflytek.cloud.im.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cloud.im.entity.msg.GroupNotifyMsg.GroupMsgContent;
import com.iflytek.cloud.im.utils.ParseMsg;

import java.util.ArrayList;

/**
 * Every method uses DbManager's current database, so DbManager.init must have run.
 */
public class GroupMsgDb {

    public GroupMsgDb(Context context) {
    }

    private SQLiteDatabase db() {
        return DbManager.getInstance().getDb();
    }

    public boolean saveGroupMsg(GroupMsgContent msg) {
        ContentValues values = new ContentValues();
        values.put("cmsgid", msg.getCMsgID());
        values.put("gid", msg.getGid());
        values.put("gMsgType", msg.getgMsgType());
        values.put("handleStatus", msg.getHandleStatus());
        values.put("state", msg.getState());
        values.put("hasRead", msg.getHasRead());
        values.put("sendTime", msg.getSendTime());
        values.put("sender", msg.getSender());
        // The whole notice goes into content, while type, status, state and read mark also get
        // their own columns so they can be filtered on and sorted.
        values.put("content", msg.local2String());
        return db().insertWithOnConflict("group_msg", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    private ArrayList<GroupMsgContent> query(String where, String limit) {
        // Newest send time first; equal send times fall back to rowid, so the row inserted later
        // comes first; a null limit returns every row.
        Cursor c = db().query("group_msg", new String[]{"content", "gMsgType", "handleStatus", "state", "hasRead"},
                where, null, null, null, "sendTime DESC, rowid DESC", limit);
        ArrayList<GroupMsgContent> msgs = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // The stored type picks how the content is parsed; a null result is skipped, so
                // the list can be shorter than the number of rows.
                GroupMsgContent msg = ParseMsg.parse2GroupMsgContent(c.getString(0), c.getInt(1));
                if (msg != null) {
                    // The column values are set over whatever the parsed content held, so the
                    // columns decide these four fields.
                    msg.setgMsgType(c.getInt(1));
                    msg.setHandleStatus(c.getInt(2));
                    msg.setState(c.getInt(3));
                    msg.setHasRead(c.getInt(4));
                    msgs.add(msg);
                }
            }
        } finally {
            c.close();
        }
        return msgs;
    }

    public GroupMsgContent queryLastMsg() {
        // Only one row is read, so the result is null both for an empty table and for a newest row
        // that does not parse.
        ArrayList<GroupMsgContent> msgs = query(null, "1");
        return msgs.isEmpty() ? null : msgs.get(0);
    }

    /** Newest first. */
    public ArrayList<GroupMsgContent> queryMsgs() {
        return query(null, null);
    }

    public ArrayList<GroupMsgContent> queryUnreadMsgs() {
        // Kept newest first, in the order query returns.
        return query("hasRead = 0", null);
    }

    public boolean hasNotifyMsg() {
        // Goes through queryLastMsg, so a table whose newest row does not parse counts as empty.
        return queryLastMsg() != null;
    }

    public boolean clearAll() {
        // True whatever was deleted, zero rows included.
        db().delete("group_msg", null, null);
        return true;
    }

    private boolean deleteOfType(int type, String userId) {
        // Removes only the notices of that type whose sender is userId; types 1, 2 and 3 are the
        // three callers below.
        return db().delete("group_msg", "gMsgType = ? AND sender = ?",
                new String[]{String.valueOf(type), userId}) > 0;
    }

    public boolean deleteMsgsOfFirstType(String userId) {
        return deleteOfType(1, userId);
    }

    public boolean deleteMsgsOfSecondType(String userId) {
        return deleteOfType(2, userId);
    }

    public boolean deleteMsgsOfThirdType(String userId) {
        return deleteOfType(3, userId);
    }
}
