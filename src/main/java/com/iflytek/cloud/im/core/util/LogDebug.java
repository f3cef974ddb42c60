/*
 * Thin wrappers that pass tag and message straight to android.util.Log at the matching level; id
 * and i both log at info level.
 */
package com.iflytek.cloud.im.core.util;

import android.util.Log;

/** The client's log; id logs a message's identity at info level. */
public class LogDebug {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void id(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
