package com.belbetor.sdk.analytics;

import android.content.Context;

/** The SDK's own analytics agent; it holds the context it was started with. */
public class BelbeTorAgent {
    private static BelbeTorAgent instance;
    private Context context;

    public static BelbeTorAgent getInstance() {
        if (instance == null) {
            instance = new BelbeTorAgent();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
