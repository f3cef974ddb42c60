/*
 * Stores remembered accounts in the User_info table, with passwords passed through CipherUtils on
 * write and read; saveUser keeps one row per account. The constructor picks the database name and
 * location from UrlConstants.useZfDatabase. Both query methods read every row and sort by
 * last_login_time, descending; one returns the list and the other a copy of the top row.
 * closeDatabases must be the last call on an instance.
 */
package com.yd425.layout.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.m.CipherUtils;

import java.util.ArrayList;
import java.util.Collections;

public class UserInfoDao
{
    private LoginDatabaseHelper dbHelper;
    
    public UserInfoDao(Context context) {
        if (UrlConstants.useZfDatabase) {
            // databaseName is a static field of LoginDatabaseHelper, so each new DAO overwrites it
            // for every later helper. The ZF database keeps the plain Context and its default
            // database location.
            LoginDatabaseHelper.databaseName = "425SDK_SY_ZF.db";
        }
        else {
            LoginDatabaseHelper.databaseName = "425SDK_SY.db";
            // Only this branch wraps the Context, which sends the file to the shared SDK folder
            // chosen by DatabaseContext.
            context = new DatabaseContext(context);
        }
        dbHelper = new LoginDatabaseHelper(context, LoginDatabaseHelper.databaseName);
    }
    
    public ArrayList<UserInfo> queryAllUsers() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        // Null columns and selection return every row in an unspecified order; the sort below sets
        // the order.
        Cursor cursor = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            userInfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            userInfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            // decode pairs with the CipherUtils.encode applied in saveUser.
            userInfo.setPassword(CipherUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
            userInfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
            userInfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            userInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
            userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            users.add(userInfo);
        }
        cursor.close();
        // Lists of zero or one need no sort; otherwise LoginTimeComparator puts the greatest
        // last_login_time first.
        if (users.size() > 1) {
            Collections.sort(users, new LoginTimeComparator(this));
        }
        return users;
    }
    
    public UserInfo queryFirstUser() {
        UserInfo userInfo;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        Cursor cursor = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            UserInfo storedUser = new UserInfo();
            storedUser.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            storedUser.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            storedUser.setUserName(cursor.getString(cursor.getColumnIndex("username")));
            storedUser.setPassword(CipherUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
            storedUser.setImg(cursor.getString(cursor.getColumnIndex("img")));
            storedUser.setTele(cursor.getString(cursor.getColumnIndex("tele")));
            storedUser.setToken(cursor.getString(cursor.getColumnIndex("token")));
            storedUser.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
            users.add(storedUser);
        }
        cursor.close();
        if (users.size() > 1) {
            Collections.sort(users, new LoginTimeSortComparator(this));
        }
        if (users.size() > 0) {
            try {
                // Hands back a clone of the top row, falling back to the two-argument UserInfo
                // constructor if clone throws CloneNotSupportedException.
                userInfo = (UserInfo) users.get(0).clone();
            }
            catch (CloneNotSupportedException e) {
                e.printStackTrace();
                userInfo = new UserInfo(users.get(0), true);
            }
        }
        else {
            // With no rows, a fresh UserInfo is returned, so callers never receive null from this
            // method.
            userInfo = new UserInfo();
        }
        return userInfo;
    }
    
    public void closeDatabases() {
        SQLiteDatabase readDatabase = dbHelper.getReadableDatabase();
        SQLiteDatabase writeDatabase = dbHelper.getWritableDatabase();
        if (readDatabase.isOpen()) {
            readDatabase.close();
        }
        if (writeDatabase.isOpen()) {
            writeDatabase.close();
        }
        dbHelper.close();
        // With dbHelper null, any later call on this instance throws NullPointerException; create
        // a new DAO instead.
        dbHelper = null;
    }
    
    public void saveUser(UserInfo userInfo) {
        // A null record or an empty account is ignored without notice, since the account is the
        // key used for the delete below.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccount())) {
            return;
        }
        SQLiteDatabase writeDatabase = dbHelper.getWritableDatabase();
        ContentValues localContentValues = new ContentValues();
        // Delete then insert replaces any existing row for this account. For example, saving
        // account a twice leaves a single row holding the second values.
        writeDatabase.delete("User_info", "account=?", new String[] {
            userInfo.getAccount()
        });
        localContentValues.put("account", userInfo.getAccount());
        localContentValues.put("userid", userInfo.getUserId());
        localContentValues.put("username", userInfo.getUserName());
        localContentValues.put("password", CipherUtils.encode(userInfo.getPassword()));
        localContentValues.put("img", userInfo.getImg());
        localContentValues.put("tele", userInfo.getTele());
        localContentValues.put("token", userInfo.getToken());
        localContentValues.put("last_login_time", userInfo.getLastLoginTime());
        writeDatabase.insert("User_info", null, localContentValues);
        localContentValues.clear();
    }
    
    public void deleteUser(String account) {
        // Removes every row whose account matches; an unknown account deletes nothing and is not
        // reported.
        dbHelper.getWritableDatabase().delete("User_info", "account=?", new String[] {
            account
        });
    }
}
