/*
 * Posts the platform SDK login onto the activity's UI thread and returns an empty string at once,
 * without waiting for it to run.
 */
package org.cocos2dx.lua;

import com.belbetor.sdk.platform.BelbeTorPlatform;

class HandleSdkLogin implements IHandler {

	@Override
	public String handle(final AppInterface appInterface, String funcName,
			String jsonParam, String callback) throws Exception{
        appInterface._activity.runOnUiThread(new Runnable() {
            public void run() {
                BelbeTorPlatform.getInstance().login(appInterface._activity);
            }
        });
        return "";
	}
}
