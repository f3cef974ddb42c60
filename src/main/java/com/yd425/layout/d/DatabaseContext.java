/*
 * Wraps a Context so that SQLite databases opened through it live in a shared SDK folder instead
 * of the app's private database directory. getDatabasePath uses external storage when StorageUtils
 * reports an SD card, otherwise the app's files directory. It then makes sure the folder and an
 * empty file exist, and both openOrCreateDatabase overrides open that path.
 */
package com.yd425.layout.d;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.yd425.layout.constant.StorageConstants;
import com.yd425.layout.m.StorageUtils;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper
{

    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        String dbDir;
        // Example: with an SD card, 425SDK_SY.db resolves to
        // <external>/YLSuperSDK_425/Public/DataBase/425SDK_SY.db; without one, the same relative
        // tree sits under getFilesDir().
        if (StorageUtils.isSdCardAvailable()) {
            dbDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + StorageConstants.rootDir
                    + File.separator + StorageConstants.publicDir
                    + File.separator + StorageConstants.databaseDir;
        } else {
            dbDir = getFilesDir().getAbsolutePath() + File.separator
                    + StorageConstants.rootDir + File.separator + StorageConstants.publicDir  + File.separator
                    + StorageConstants.databaseDir;
        }
        String dbPath = dbDir + File.separator + name;
        File dirFile = new File(dbDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Stays true when the file already exists. It turns false only if createNewFile returns
        // false or throws, and then the method returns null instead of a File.
        boolean isFileCreateSuccess = true;
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                isFileCreateSuccess = false;
                e.printStackTrace();
            }
        }

        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return null;
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and factory arguments are not used; the database opens at the redirected path
        // with a null cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
