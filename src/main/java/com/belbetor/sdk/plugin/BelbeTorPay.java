/*
 * Holds the channel's pay plugin (plugin.pay in the config, e.g. YLPay).
 */
package com.belbetor.sdk.plugin;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.IJHToolsPay;
import com.belbetor.sdk.base.BelbeTorPluginFactory;

/**
 * Call init before pay; until then payPlugin is null and every pay is dropped.
 */
public class BelbeTorPay {
    private static BelbeTorPay instance;
    private IJHToolsPay payPlugin;

    public static BelbeTorPay getInstance() {
        if (instance == null) {
            instance = new BelbeTorPay();
        }
        return instance;
    }

    public void init() {
        // A configured class that does not implement IJHToolsPay throws ClassCastException here. A
        // missing or failed plugin leaves the field null.
        payPlugin = (IJHToolsPay) BelbeTorPluginFactory.getInstance().initPlugin("pay");
    }

    public void pay(BelbeTorPayParams data) {
        // Without a supporting plugin, the request is dropped with no callback.
        if (payPlugin != null && payPlugin.isSupportMethod("pay")) {
            payPlugin.pay(data);
        }
    }
}
