/*
 * The SDK's result callbacks; BelbeTorPlatform implements them once and translates their codes and
 * tokens into BelbeTorInitV2Listener calls.
 */
package com.belbetor.sdk.base;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

public interface IJHToolsSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(String result);

    void onSwitchAccount();

    void onSwitchAccount(String result);

    void onLogout();

    void onAuthResult(BelbeTorToken token);

    void onProductQueryResult(List<BelbeTorProductQueryResult> result);

    void onPreventAddictionResult(BelbeTorVerify verify);
}
