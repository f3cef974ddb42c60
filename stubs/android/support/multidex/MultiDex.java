/*
 * Stand-in for the support library's MultiDex, which is served only as an AAR that Maven leaves off
 * the class path. On API 21 and later the runtime loads every dex file itself, so install does nothing.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
