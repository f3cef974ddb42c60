/*
 * Holds the channel's push plugin, if the config names one (plugin.push); this channel has none.
 */
package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

public class BelbeTorPush {
    private static BelbeTorPush instance;
    private Object plugin;

    public static BelbeTorPush getInstance() {
        if (instance == null) {
            instance = new BelbeTorPush();
        }
        return instance;
    }

    public void init() {
        plugin = BelbeTorPluginFactory.getInstance().initPlugin("push");
    }
}
