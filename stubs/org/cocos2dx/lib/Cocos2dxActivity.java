/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project): an
 * Activity that remembers the running instance for getContext(), with no GL view or Lua state.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
