/*
 * Application listener, created by name in BelbeTorSDK.onAppAttachBaseContext, that passes attach,
 * create and configuration-change events to XZGameSDK with the Application stored in BelbeTorSDK;
 * terminate does nothing.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.xzgame.supersdk.api.XZGameSDK;

public class YLProxyApplication implements IJHToolsApplicationListener {
	@Override
	public void onProxyCreate() {
		XZGameSDK.appOnCreate(BelbeTorSDK.getInstance().getApplication());
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		// BelbeTorSDK stores the application before it builds this listener, so getApplication is
		// already set here.
		XZGameSDK.appAttachBaseContext(BelbeTorSDK.getInstance().getApplication(),base);
	}

	@Override
	public void onProxyConfigurationChanged(Configuration config) {
		XZGameSDK.onConfigurationChanged(BelbeTorSDK.getInstance().getApplication(),config);
	}

	@Override
	public void onProxyTerminate() {

	}
}
