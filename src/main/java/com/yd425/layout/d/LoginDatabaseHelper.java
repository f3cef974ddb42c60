/*
 * SQLite helper for the table of saved accounts. The table is keyed by account name, so each
 * account has one row. The schema is version 1 and onUpgrade does nothing, so raising the version
 * leaves the table as it is.
 */
package com.yd425.layout.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存登录过的账号
 */
public class LoginDatabaseHelper extends SQLiteOpenHelper
{
    public static String databaseName = "425SDK_SY.db";

    public LoginDatabaseHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS User_info (account TEXT PRIMARY KEY, userid TEXT, username TEXT,"
                + " password TEXT, img TEXT, tele TEXT, token TEXT, last_login_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
