/*
 * The groups the user belongs to; a dismissed group stays with its mark.
 */
package com.iflytek.cloud.im.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cloud.im.entity.group.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method goes through DbManager's current instance, so it works on the file of the uid last
 * passed to DbManager.init, which must have run first.
 */
public class GroupDb {

    public GroupDb(Context context) {
    }

    private SQLiteDatabase db() {
        return DbManager.getInstance().getDb();
    }

    public boolean saveGroup(Group group) {
        ContentValues values = new ContentValues();
        values.put("gid", group.getGid());
        values.put("name", group.getName());
        values.put("intro", group.getIntro());
        values.put("dismissed", group.isDismissed() ? 1 : 0);
        // A gid already stored is overwritten whole, dismissed mark included; insertWithOnConflict
        // gives -1 on failure, which becomes false.
        return db().insertWithOnConflict("groups", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    private List<Group> query(String where, String... args) {
        // The clause is pasted onto the SQL text, so it must start with a space, as " WHERE ..."
        // does; an empty string selects every group.
        Cursor c = db().rawQuery("SELECT gid, name, intro, dismissed FROM groups" + where, args);
        List<Group> groups = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // Only a stored 1 reads back as dismissed; any other value counts as a normal
                // group.
                groups.add(new Group(c.getString(0), c.getString(1), c.getString(2), c.getInt(3) == 1));
            }
        } finally {
            // Closed in finally so the cursor is freed even when reading a row throws.
            c.close();
        }
        return groups;
    }

    public Group getGroup(String name) {
        // Names are not a key, so with two groups of one name, whichever row the query yields
        // first is returned; null when none matches.
        List<Group> groups = query(" WHERE name = ?", name);
        return groups.isEmpty() ? null : groups.get(0);
    }

    private Group byId(String gid) {
        List<Group> groups = query(" WHERE gid = ?", gid);
        return groups.isEmpty() ? null : groups.get(0);
    }

    public String getGroupName(String gid) {
        Group group = byId(gid);
        return group == null ? null : group.getName();
    }

    public String getGroupIntro(String gid) {
        Group group = byId(gid);
        return group == null ? null : group.getIntro();
    }

    public boolean deleteGroup(String gid) {
        // True only when a row was removed, so an unknown gid gives false.
        return db().delete("groups", "gid = ?", new String[]{gid}) > 0;
    }

    public List<Group> getGroups() {
        return query("");
    }

    public List<Group> getNormalGroups() {
        return query(" WHERE dismissed = 0");
    }

    public List<Group> getDismissedGroups() {
        return query(" WHERE dismissed = 1");
    }
}
