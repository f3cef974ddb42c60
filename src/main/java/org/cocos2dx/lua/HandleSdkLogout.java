/*
 * Logs, then posts a platform SDK logout with argument false onto the activity's UI thread, and
 * returns an empty string without waiting for it to run.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.belbetor.sdk.platform.BelbeTorPlatform;

class HandleSdkLogout implements IHandler {

    @Override
    public String handle(final AppInterface appInterface, String funcName,
            String jsonParam, String callback) throws Exception{
        Log.d("SDKGameLog","logout");
        appInterface._activity.runOnUiThread(new Runnable() {
            public void run() {
                BelbeTorPlatform.getInstance().logout(false);
            }
        });
        return "";
    }

}
