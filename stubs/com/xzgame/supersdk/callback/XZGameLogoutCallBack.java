/* Stand-in for the host SDK's logout callback. */
package com.xzgame.supersdk.callback;

public interface XZGameLogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
