/*
 * Stand-in for the host SDK (an outside sign-in and billing service). Auth succeeds when the app's
 * manifest names an XZGAME_APPID; login runs through the login kit (com.yd425.layout), so the
 * account the player gives is what logs in, and a second login switches accounts; pay always answers
 * unpaid (onPayFailed). The lifecycle calls only record their names in events, so a run can see that
 * they arrived.
 */
package com.xzgame.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belbetor.sdk.BelbeTorSDKTools;
import com.xzgame.supersdk.callback.XZGameAuthCallBack;
import com.xzgame.supersdk.callback.XZGameExitCallBack;
import com.xzgame.supersdk.callback.XZGameLoginCallBack;
import com.xzgame.supersdk.callback.XZGameLogoutCallBack;
import com.xzgame.supersdk.callback.XZGamePayCallBack;
import com.xzgame.supersdk.model.params.PayParams;
import com.xzgame.supersdk.model.params.UserInfo;
import com.yd425.layout.callback.LoginCallBack;
import com.yd425.layout.d.LoginManager;
import com.yd425.layout.i.SdkManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XZGameSDK {
    /** The names of the lifecycle calls received, oldest first. */
    public static final List<String> events = new CopyOnWriteArrayList<String>();
    /** The last role given to setUserGameRole: user, server id, server name, role name, role id, level. */
    public static String[] lastRole;
    private static boolean authed = false;
    private static XZGameLogoutCallBack logoutCallBack;

    public static void auth(Context context, Object params, XZGameAuthCallBack callBack) {
        authed = context != null && BelbeTorSDKTools.getMetaData(context, "XZGAME_APPID") != null;
        if (authed) callBack.onAuthSuccess();
        else callBack.onAuthFailed();
    }

    public static boolean isAuth() {
        return authed;
    }

    public static boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    public static String getUserName() {
        return isLogin() ? LoginManager.getUserInfo().getAccount() : "";
    }

    public static String getPId() {
        return BelbeTorSDKTools.getMetaData(SdkManager.getInstance().getContext(), "XZGAME_PID");
    }

    /**
     * Logs in with the remembered account if there is one, else shows the login view. A login while
     * one is active is an account switch: the active one ends first and the logout callback hears
     * onSwitch.
     */
    public static void login(Activity activity, final XZGameLoginCallBack callBack) {
        if (isLogin() && logoutCallBack != null) {
            LoginManager.setUserInfo(null);
            logoutCallBack.onSwitch();
        }
        SdkManager.getInstance().setLoginCallBack(activity, new LoginCallBack() {
            public void onLoginSuccess(com.yd425.layout.bean.UserInfo userInfo) {
                callBack.onLoginSuccess(new UserInfo(userInfo));
            }

            public void onLoginFail() {
                callBack.onLoginFailed();
            }

            public void onLoginCancel() {
                callBack.onLoginCanceled();
            }
        });
        LoginManager.autoLogin(activity);
    }

    public static void registerLogoutCallBack(XZGameLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void logoutAccount() {
        LoginManager.setUserInfo(null);
        LoginManager.clearSavedCredentials();
        if (logoutCallBack != null) logoutCallBack.onLogoutSuccess();
    }

    public static void exit(Activity activity, XZGameExitCallBack callBack) {
        callBack.onExit();
    }

    public static void setUserGameRole(Activity activity, String userName, String serverId, String serverName,
                                       String roleName, String roleId, int roleLevel) {
        lastRole = new String[] {userName, serverId, serverName, roleName, roleId, String.valueOf(roleLevel)};
    }

    public static void pay(Activity activity, PayParams params, XZGamePayCallBack callBack) {
        callBack.onPayFailed();
    }

    public static void appOnCreate(Application application) { events.add("appOnCreate"); }
    public static void appAttachBaseContext(Application application, Context base) { events.add("appAttachBaseContext"); }
    public static void onConfigurationChanged(Application application, Configuration config) { events.add("onConfigurationChanged"); }
    public static void onCreate(Activity activity) { events.add("onCreate"); }
    public static void onStart(Activity activity) { events.add("onStart"); }
    public static void onRestart(Activity activity) { events.add("onRestart"); }
    public static void onResume(Activity activity) { events.add("onResume"); }
    public static void onPause(Activity activity) { events.add("onPause"); }
    public static void onStop(Activity activity) { events.add("onStop"); }
    public static void onDestroy(Activity activity) { events.add("onDestroy"); }
    public static void onNewIntent(Activity activity, Intent intent) { events.add("onNewIntent"); }
    public static void onBackPressed() { events.add("onBackPressed"); }
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { events.add("onActivityResult"); }
}
