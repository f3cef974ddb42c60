/*
 * The user's chat messages and tips, each under its contact: the group for a group message, the
 * receiver for a message this user sent, else the sender. The message is kept in its wire form
 * and read back through ParseMsg; state, read mark and seq id have their own columns.
 */
package com.iflytek.cloud.im.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cloud.im.entity.msg.MessageContent;
import com.iflytek.cloud.im.entity.msg.TipMsg;
import com.iflytek.cloud.im.utils.ParseMsg;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method uses DbManager's current database, whose uid also decides which messages count as
 * this user's own.
 */
public class MessageDb {
    private static final int KIND_COMMON = 0;
    private static final int KIND_TIP = 1;

    public MessageDb(Context context) {
    }

    private SQLiteDatabase db() {
        return DbManager.getInstance().getDb();
    }

    public boolean saveMsg(MessageContent msg) {
        // DbManager must have been initialised, since its uid is compared with the sender.
        boolean mine = DbManager.getInstance().getUid().equals(msg.getSender());
        ContentValues values = new ContentValues();
        values.put("cmsgid", msg.getCMsgID());
        // For u1 sending to u2, u1's file stores the row under u2 and u2's file stores it under
        // u1; a group message, recvType 1, goes under its receiver.
        values.put("contact", msg.getRecvType() == 1 || mine ? msg.getReceiver() : msg.getSender());
        values.put("seqid", msg.getSeqID());
        values.put("state", msg.getState());
        values.put("hasRead", msg.getHasRead());
        values.put("sendTime", msg.getSendTime());
        // The kind column is what query later uses to choose the tip parser or the common one.
        values.put("kind", msg instanceof TipMsg ? KIND_TIP : KIND_COMMON);
        values.put("content", msg.local2String());
        // A second save of the same cmsgid replaces the row, columns and content alike.
        return db().insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Newest first. */
    private ArrayList<MessageContent> query(String where, String[] args, String limit) {
        // Newest send time first, with later inserted rows first on a tie; a null limit returns
        // all matches.
        Cursor c = db().query("messages", new String[]{"kind", "content", "state", "hasRead", "seqid", "sendTime"},
                where, args, null, null, "sendTime DESC, rowid DESC", limit);
        ArrayList<MessageContent> msgs = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                try {
                    // A row whose content fails to parse is logged and skipped, so the result can
                    // hold fewer than the limit.
                    MessageContent msg = c.getInt(0) == KIND_TIP ? ParseMsg.parse2TipMsg(c.getString(1))
                            : ParseMsg.parse2CommonContent(c.getString(1));
                    // The columns overwrite the parsed fields, so state, read mark, seq id and
                    // send time come from the columns, not from the content.
                    msg.setState(c.getInt(2));
                    msg.setHasRead(c.getInt(3));
                    msg.setSeqID(c.getLong(4));
                    msg.setSendTime(c.getLong(5));
                    msgs.add(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            c.close();
        }
        return msgs;
    }

    private static MessageContent first(List<MessageContent> msgs) {
        return msgs.isEmpty() ? null : msgs.get(0);
    }

    public MessageContent queryLastMsg(String contact) {
        return first(query("contact = ?", new String[]{contact}, "1"));
    }

    public MessageContent queryMsgById(String cMsgID) {
        return first(query("cmsgid = ?", new String[]{cMsgID}, "1"));
    }

    /** Marks the contact's messages up to seq as read. */
    public boolean markRead(String contact, long seq) {
        ContentValues values = new ContentValues();
        values.put("hasRead", 1);
        // Seq 10 marks rows with seqid 3 and 10 but not 11; the count includes rows that were read
        // already, so true means some row matched.
        return db().update("messages", values, "contact = ? AND seqid <= ?",
                new String[]{contact, String.valueOf(seq)}) > 0;
    }

    /** Up to count messages sent before msg (the newest ones when msg is null), oldest first. */
    public ArrayList<MessageContent> loadMessages(String contact, int count, MessageContent msg) {
        // With count 20 and a message sent at T, this takes the 20 newest rows sent strictly
        // before T, so rows sharing T are left out; the contact's newest count rows when msg is
        // null.
        ArrayList<MessageContent> msgs = msg == null
                ? query("contact = ?", new String[]{contact}, String.valueOf(count))
                : query("contact = ? AND sendTime < ?", new String[]{contact, String.valueOf(msg.getSendTime())},
                        String.valueOf(count));
        // The query gives newest first; the reversal makes the page run oldest to newest.
        Collections.reverse(msgs);
        return msgs;
    }

    /** Oldest first. */
    public ArrayList<MessageContent> queryMessages(String contact) {
        ArrayList<MessageContent> msgs = query("contact = ?", new String[]{contact}, null);
        Collections.reverse(msgs);
        return msgs;
    }

    public ArrayList<MessageContent> queryUnreadMsgs(String contact) {
        // Not reversed, so unread messages come newest first.
        return query("contact = ? AND hasRead = 0", new String[]{contact}, null);
    }

    public boolean hasMessages(String contact) {
        return queryLastMsg(contact) != null;
    }

    public List<String> queryContactIds() {
        // Each contact once, in no order the query sets.
        Cursor c = db().rawQuery("SELECT DISTINCT contact FROM messages", null);
        List<String> ids = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    public boolean deleteConversation(String contact) {
        return db().delete("messages", "contact = ?", new String[]{contact}) > 0;
    }

    public boolean clearMessages(String contact) {
        // The same delete as deleteConversation.
        return deleteConversation(contact);
    }

    public boolean clearAll() {
        // True whatever was deleted.
        db().delete("messages", null, null);
        return true;
    }

    public boolean updateAckState(String cMsgID, long seqID, long sendTime, int state) {
        ContentValues values = new ContentValues();
        values.put("seqid", seqID);
        values.put("sendTime", sendTime);
        values.put("state", state);
        // Stores the server's seq id, send time and state on the one row with that cmsgid; false
        // when no such row exists.
        return db().update("messages", values, "cmsgid = ?", new String[]{cMsgID}) > 0;
    }

    public boolean updateMsgState(String cMsgID, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        return db().update("messages", values, "cmsgid = ?", new String[]{cMsgID}) > 0;
    }

    /** Stores seqID on the contact's messages. */
    public boolean updateSeqId(String contact, long seqID) {
        ContentValues values = new ContentValues();
        values.put("seqid", seqID);
        // Every message of the contact gets the same seqid.
        return db().update("messages", values, "contact = ?", new String[]{contact}) > 0;
    }
}
