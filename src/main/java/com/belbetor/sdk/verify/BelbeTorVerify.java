package com.belbetor.sdk.verify;

/** The player's prevent-addiction state from the verify server. */
public class BelbeTorVerify {
    private boolean openPreventAddiction;

    public boolean isOpenPreventAddiction() {
        return openPreventAddiction;
    }
}
