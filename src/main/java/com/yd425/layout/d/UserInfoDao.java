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
            LoginDatabaseHelper.databaseName = "425SDK_SY_ZF.db";
        }
        else {
            LoginDatabaseHelper.databaseName = "425SDK_SY.db";
            context = new DatabaseContext(context);
        }
        dbHelper = new LoginDatabaseHelper(context, LoginDatabaseHelper.databaseName);
    }
    
    public ArrayList<UserInfo> queryAllUsers() {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor query = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (query.moveToNext()) {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(query.getString(query.getColumnIndex("userid")));
            userInfo.setAccount(query.getString(query.getColumnIndex("account")));
            userInfo.setUserName(query.getString(query.getColumnIndex("username")));
            userInfo.setPassword(CipherUtils.decode(query.getString(query.getColumnIndex("password"))));
            userInfo.setImg(query.getString(query.getColumnIndex("img")));
            userInfo.setTele(query.getString(query.getColumnIndex("tele")));
            userInfo.setToken(query.getString(query.getColumnIndex("token")));
            userInfo.setLastLoginTime(query.getString(query.getColumnIndex("last_login_time")));
            arrayList.add(userInfo);
        }
        query.close();
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, new LoginTimeComparator(this));
        }
        return arrayList;
    }
    
    public UserInfo queryFirstUser() {
        UserInfo userInfo = null;
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor query = sqLiteDatabase.query("User_info", null, null, null, null, null, null);
        while (query.moveToNext()) {
            UserInfo userInfo2 = new UserInfo();
            userInfo2.setAccount(query.getString(query.getColumnIndex("account")));
            userInfo2.setUserId(query.getString(query.getColumnIndex("userid")));
            userInfo2.setUserName(query.getString(query.getColumnIndex("username")));
            userInfo2.setPassword(CipherUtils.decode(query.getString(query.getColumnIndex("password"))));
            userInfo2.setImg(query.getString(query.getColumnIndex("img")));
            userInfo2.setTele(query.getString(query.getColumnIndex("tele")));
            userInfo2.setToken(query.getString(query.getColumnIndex("token")));
            userInfo2.setLastLoginTime(query.getString(query.getColumnIndex("last_login_time")));
            arrayList.add(userInfo2);
        }
        query.close();
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, new LoginTimeSortComparator(this));
        }
        if (arrayList.size() > 0) {
            try {
                userInfo = (UserInfo) ((UserInfo) arrayList.get(0)).clone();
            }
            catch (CloneNotSupportedException e) {
                e.printStackTrace();
                userInfo = new UserInfo((UserInfo) arrayList.get(0), true);
            }
        }
        else {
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
        dbHelper = null;
    }
    
    public void saveUser(UserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccount())) {
            return;
        }
        SQLiteDatabase writeDatabase = dbHelper.getWritableDatabase();
        ContentValues localContentValues = new ContentValues();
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
        dbHelper.getWritableDatabase().delete("User_info", "account=?", new String[] {
            account
        });
    }
}
