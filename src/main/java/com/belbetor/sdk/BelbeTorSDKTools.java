/*
 * Stateless static helpers for blank-string checks, network state and the application's manifest
 * meta-data.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class BelbeTorSDKTools {
    public static boolean isNullOrEmpty(String str) {
        // Because of the trim, a whitespace-only string such as "  " counts as empty. A null
        // string returns true before trim is ever called.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If there is no ConnectivityManager or no active network, the result is false instead of
        // an exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The application's meta-data value for key, or null when the key or the package is missing. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Meta-data values may be numbers or booleans, so String.valueOf turns a value such as
            // 123 into "123".
            return meta == null || meta.get(key) == null ? null : String.valueOf(meta.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
