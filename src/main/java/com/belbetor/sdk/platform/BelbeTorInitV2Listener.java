/*
 * The game's callbacks from BelbeTorPlatform. Login code 4 means a verified token and 5 means
 * failure. Pay results carry code 10, 11, 33 or 34, and other SDK codes arrive as init results.
 */
package com.belbetor.sdk.platform;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

public interface BelbeTorInitV2Listener {
    void onInitResult(int code, String msg);

    void onPreventAddictionResult(BelbeTorVerify verify);

    void onProductQueryResult(List<BelbeTorProductQueryResult> list);

    void onSwitchAccount(BelbeTorToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onLoginResult(int code, BelbeTorToken token);
}
