/*
 * enabled starts false, so every d and e call made before init is dropped. The context passed to
 * init is not used.
 */
package com.belbetor.sdk.log;

import android.content.Context;

/** The SDK's log: android.util.Log while enabled, from init until destroy. */
public class Log {
    private static boolean enabled = false;

    public static void init(Context context) {
        enabled = true;
    }

    public static void destroy() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) android.util.Log.e(tag, msg);
    }
}
