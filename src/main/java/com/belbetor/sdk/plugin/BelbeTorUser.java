/*
 * Holds the channel's user plugin (plugin.user in the config, e.g. YLUser) and hands it each call
 * that it supports.
 */
package com.belbetor.sdk.plugin;

import com.belbetor.sdk.BelbeTorUserAdapter;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * supports guards every call, so with no plugin, or a plugin that refuses a method, that call does
 * nothing.
 */
public class BelbeTorUser {
    private static BelbeTorUser instance;
    private BelbeTorUserAdapter userPlugin;

    public static BelbeTorUser getInstance() {
        if (instance == null) {
            instance = new BelbeTorUser();
        }
        return instance;
    }

    public void init() {
        // Stays null when plugin.user is missing or fails to build. A class that does not extend
        // BelbeTorUserAdapter throws ClassCastException here.
        userPlugin = (BelbeTorUserAdapter) BelbeTorPluginFactory.getInstance().initPlugin("user");
    }

    private boolean supports(String method) {
        // The plugin is asked again on every call, using the exact method name, for example
        // "submitExtraData".
        return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (supports("login")) userPlugin.login();
    }

    public void logout(boolean isCallback) {
        if (supports("logout")) userPlugin.logout(isCallback);
    }

    public void submitExtraData(BelbeTorUserExtraData data) {
        if (supports("submitExtraData")) userPlugin.submitExtraData(data);
    }

    public void exit() {
        if (supports("exit")) userPlugin.exit();
    }
}
