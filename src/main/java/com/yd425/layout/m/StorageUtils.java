/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.yd425.layout.m;

import android.os.Environment;

public class StorageUtils
{
    /**
     * 外部存储是否可用
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
