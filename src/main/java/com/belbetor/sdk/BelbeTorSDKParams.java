/*
 * The SDK's settings, read by BelbeTorPluginFactory from the shipped config file.
 */
package com.belbetor.sdk;

import java.util.Properties;

public class BelbeTorSDKParams {
    private final Properties values;

    public BelbeTorSDKParams(Properties values) {
        this.values = values;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public int getInt(String key) {
        return Integer.parseInt(values.getProperty(key).trim());
    }
}
