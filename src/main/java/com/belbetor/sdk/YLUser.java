/*
 * Adapts BelbeTorUserAdapter to XZGameSDK by delegating each supported user operation to the
 * YLProxySDK singleton, which it initializes on construction.
 */
package com.belbetor.sdk;

import android.app.Activity;

import com.belbetor.sdk.utils.Arrays;

public class YLUser extends BelbeTorUserAdapter {

    /**
     * isSupportMethod returns true only for these four names.
     */
    private String[] supportedMethods = {
        "login",
        "logout",
        "exit",
        "submitExtraData"
    };

    public YLUser(Activity context) {
        super();

        YLProxySDK.getInstance().initSDK(BelbeTorSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        YLProxySDK.getInstance().login();
    }

    @Override
    public void logout(boolean isCallback) {
        // The base logout runs before YLProxySDK's, which stores the callback flag and logs out of
        // XZGameSDK.
        super.logout(isCallback);
        YLProxySDK.getInstance().logout(isCallback);
    }

    @Override
    public void submitExtraData(BelbeTorUserExtraData extraData) {
        YLProxySDK.getInstance().submitGameData(extraData);
    }

    @Override
    public void exit() {
        YLProxySDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(this.supportedMethods, methodName);
    }

}
