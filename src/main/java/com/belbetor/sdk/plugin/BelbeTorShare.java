/*
 * Holds the channel's share plugin, if the config names one (plugin.share); this channel has none.
 */
package com.belbetor.sdk.plugin;

import com.belbetor.sdk.base.BelbeTorPluginFactory;

public class BelbeTorShare {
    private static BelbeTorShare instance;
    private Object plugin;

    public static BelbeTorShare getInstance() {
        if (instance == null) {
            instance = new BelbeTorShare();
        }
        return instance;
    }

    public void init() {
        plugin = BelbeTorPluginFactory.getInstance().initPlugin("share");
    }
}
