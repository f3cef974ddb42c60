/*
 * Reads the shipped config file (assets/belbetor_config.properties): SDK settings, and plugin class
 * names under plugin.user, plugin.pay, plugin.push, plugin.share, plugin.analytics, plugin.download.
 * A plugin is built with the SDK's current activity.
 */
package com.belbetor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorSDKParams;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A single shared Properties object holds the config file. Call loadPluginInfo before getSDKParams
 * or initPlugin, otherwise both of them see an empty config.
 */
public class BelbeTorPluginFactory {
    private static final String CONFIG_FILE = "belbetor_config.properties";
    private static BelbeTorPluginFactory instance;
    private final Properties config = new Properties();

    public static BelbeTorPluginFactory getInstance() {
        if (instance == null) {
            instance = new BelbeTorPluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        // Clearing first means a reload replaces the old keys instead of merging with them.
        config.clear();
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            config.load(in);
        } catch (IOException e) {
            // A missing file is logged, not thrown, so initPlugin then returns null for every
            // plugin type.
            Log.e("BelbeTorPluginFactory", "no " + CONFIG_FILE);
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    public BelbeTorSDKParams getSDKParams(Context context) {
        // The params wrap this same Properties object rather than a copy, so a later
        // loadPluginInfo changes what earlier params read.
        return new BelbeTorSDKParams(config);
    }

    public Bundle getMetaData(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Never returns null: a missing meta-data block or a missing package both give an
            // empty Bundle.
            return meta == null ? new Bundle() : meta;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** Builds the plugin configured under plugin.<type>, or null when none is configured or it fails. */
    public Object initPlugin(String type) {
        // For example, the type "pay" reads the key plugin.pay.
        String name = config.getProperty("plugin." + type);
        if (name == null) {
            return null;
        }
        try {
            // The plugin class needs a public constructor that takes one Activity, and it receives
            // BelbeTorSDK's current context. trim removes spaces around the class name in the
            // file.
            return Class.forName(name.trim()).getConstructor(Activity.class)
                    .newInstance(BelbeTorSDK.getInstance().getContext());
        } catch (Exception e) {
            // Any failure returns null: an unknown class, no matching constructor, a context that
            // is not an Activity, or a constructor that throws. Callers must handle a missing
            // plugin.
            Log.e("BelbeTorPluginFactory", "plugin " + name + " failed: " + e);
            return null;
        }
    }
}
