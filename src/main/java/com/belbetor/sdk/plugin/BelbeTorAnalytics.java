/*
 * Holds the channel's analytics plugin, if the config names one (plugin.analytics); this channel has none.
 */
package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

public class BelbeTorAnalytics {
    private static BelbeTorAnalytics instance;
    private Object plugin;

    public static BelbeTorAnalytics getInstance() {
        if (instance == null) {
            instance = new BelbeTorAnalytics();
        }
        return instance;
    }

    public void init() {
        plugin = BelbeTorPluginFactory.getInstance().initPlugin("analytics");
    }
}
