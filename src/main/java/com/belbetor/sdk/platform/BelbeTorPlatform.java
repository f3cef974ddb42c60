/*
 * The game's entry to the SDK. init registers one SDK listener that turns the SDK's results into the
 * game's listener calls: pay codes 10, 11, 33 and 34 become pay results, code 5 a failed login, a
 * verified token a login (or, after a switch, a switched account), and other codes init results.
 */
package com.belbetor.sdk.platform;

import android.app.Activity;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.base.IJHToolsSDKListener;
import com.belbetor.sdk.plugin.BelbeTorPay;
import com.belbetor.sdk.plugin.BelbeTorUser;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

/**
 * Call init before the other methods. It installs the listener that turns SDK results into game
 * callbacks, then runs the SDK's init and onCreate.
 */
public class BelbeTorPlatform {
    private static BelbeTorPlatform instance;

    public static BelbeTorPlatform getInstance() {
        if (instance == null) {
            instance = new BelbeTorPlatform();
        }
        return instance;
    }

    public void init(Activity context, final BelbeTorInitV2Listener callback) {
        BelbeTorSDK.getInstance().setSDKListener(new IJHToolsSDKListener() {
            // Set by the String form of onSwitchAccount and cleared by onLoginResult. onAuthResult
            // uses it to tell a switched account from a login. Each init builds a new listener, so
            // this starts at false again.
            private boolean switching = false;

            @Override
            public void onResult(int code, String msg) {
                // Worked cases: code 33 becomes onPayResult(33, msg). Code 5 becomes
                // onLoginResult(5, null), and msg is dropped. Code 4 is ignored, because login
                // code 4 reaches the game only from onAuthResult with a token. Code 1 and every
                // other code become onInitResult.
                switch (code) {
                    case 10:
                    case 11:
                    case 33:
                    case 34:
                        callback.onPayResult(code, msg);
                        break;
                    case 5:
                        callback.onLoginResult(5, null);
                        break;
                    case 4:
                        break;
                    default:
                        callback.onInitResult(code, msg);
                }
            }

            @Override
            public void onLoginResult(String result) {
                // Clears any pending switch, so a token verified after this is reported as a
                // login.
                switching = false;
            }

            @Override
            public void onSwitchAccount() {
            }

            @Override
            public void onSwitchAccount(String result) {
                switching = true;
            }

            @Override
            public void onLogout() {
                callback.onLogout();
            }

            @Override
            public void onAuthResult(BelbeTorToken token) {
                // A failed verification always reports code 5 with the failed token, even during a
                // switch. switching is left as it was.
                if (!token.isSuccess()) {
                    callback.onLoginResult(5, token);
                } else if (switching) {
                    // switching stays true after this, so later verified tokens are also reported
                    // as switches until onLoginResult runs.
                    callback.onSwitchAccount(token);
                } else {
                    callback.onLoginResult(4, token);
                }
            }

            @Override
            public void onProductQueryResult(List<BelbeTorProductQueryResult> result) {
                callback.onProductQueryResult(result);
            }

            @Override
            public void onPreventAddictionResult(BelbeTorVerify verify) {
                callback.onPreventAddictionResult(verify);
            }
        });
        // The listener is set first, so any result the SDK reports during init or onCreate finds
        // it already in place.
        BelbeTorSDK.getInstance().init(context);
        BelbeTorSDK.getInstance().onCreate();
    }

    public void login(Activity context) {
        // Updating the SDK's context first means anything that reads BelbeTorSDK.getContext during
        // login gets this activity.
        BelbeTorSDK.getInstance().setContext(context);
        BelbeTorUser.getInstance().login();
    }

    public void logout(boolean isCallback) {
        // This is a no-op when there is no user plugin or the plugin does not support logout.
        BelbeTorUser.getInstance().logout(isCallback);
    }

    public void pay(Activity context, BelbeTorPayParams params) {
        BelbeTorSDK.getInstance().setContext(context);
        // If there is no pay plugin, or it refuses "pay", nothing happens and no pay result comes
        // back.
        BelbeTorPay.getInstance().pay(params);
    }

    public void submitExtraData(BelbeTorUserExtraData data) {
        BelbeTorUser.getInstance().submitExtraData(data);
    }

    /** Hands control back to the game, which asks the player to confirm. */
    public void exitGame(final BelbeTorExitListener listener) {
        // The listener is stored in the SDK and also called here, through runOnMainThread rather
        // than on the caller's thread.
        BelbeTorSDK.getInstance().setExitListener(listener);
        BelbeTorSDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                listener.onGameExit();
            }
        });
    }
}
