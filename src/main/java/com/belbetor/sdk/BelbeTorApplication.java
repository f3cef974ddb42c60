/*
 * The app's Application: it relays attach, create, configuration change and terminate to
 * BelbeTorSDK, which builds the application listeners (YLProxyApplication) named in the meta-data.
 */
package com.belbetor.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class BelbeTorApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BelbeTorSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BelbeTorSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BelbeTorSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BelbeTorSDK.getInstance().onTerminate();
    }
}
