/*
 * Base of a channel's user plugin: every operation does nothing until the channel overrides it.
 */
package com.belbetor.sdk;

public abstract class BelbeTorUserAdapter {
    public void login() {
    }

    public void logout(boolean isCallback) {
    }

    public void submitExtraData(BelbeTorUserExtraData extraData) {
    }

    public void exit() {
    }

    public abstract boolean isSupportMethod(String methodName);
}
