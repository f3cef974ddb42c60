/*
 * Receives the Application lifecycle events that BelbeTorApplication relays: attach, create,
 * configuration change and terminate.
 */
package com.belbetor.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IJHToolsApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);

    void onProxyTerminate();
}
