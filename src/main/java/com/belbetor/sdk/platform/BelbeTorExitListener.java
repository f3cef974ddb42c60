/*
 * BelbeTorPlatform.exitGame calls onGameExit through runOnMainThread.
 */
package com.belbetor.sdk.platform;

public interface BelbeTorExitListener {
    void onGameExit();
}
