/*
 * Starts a session from locally stored accounts and keeps the current user and saved credentials
 * in static fields shared by the whole process. autoLogin shows a cancellable auto-login dialog
 * for the most recent stored account and, after a 2000 ms timer, logs in through
 * LoginTimeoutHandler. The accessors only swap static references.
 */
package com.yd425.layout.d;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.c.LoginService;
import com.yd425.layout.i.SdkManager;

import java.util.Timer;

public class LoginManager {

    public static String savedAccount = "";    // 登陆账号
    public static String savedPassword = "";   // 登录密码
    private static UserInfo userInfo = null;
    private static UserInfo cachedUserInfo = null;

    /**
     * 本地存储获取用户信息
     * @param context
     */
    public static void autoLoginStored(Context context) {
        // closeDatabases leaves the DAO unusable, so each call builds a new one.
        UserInfoDao userInfoDao = new UserInfoDao(context);
        UserInfo userInfo = userInfoDao.queryFirstUser();
        userInfoDao.closeDatabases();
        SdkManager.getInstance().showLoginView(context, userInfo.getAccount(), userInfo.getPassword());
    }

    /**
     * 自动登录
     *
     * @param activity
     */
    public static void autoLogin(final Activity activity) {
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        UserInfo userInfo = userInfoDao.queryFirstUser();
        String account = userInfo.getAccount();
        String password = userInfo.getPassword();
        userInfoDao.closeDatabases();
        // With no stored rows, queryFirstUser returns a fresh UserInfo. TextUtils.isEmpty treats
        // null and empty alike, so that case falls back to a blank login form.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            SdkManager.getInstance().showLoginView(activity, "", "");
            return;
        }

        final LoginService loginHelper = new LoginService(activity);
        // Handler() binds to the calling thread's Looper, so this method must run on a thread that
        // has one; the login later starts on that thread.
        Handler handler = new LoginTimeoutHandler(loginHelper, account, password, activity);
        Timer timer = new Timer();
        LoginRetryListener retryListener = new LoginRetryListener(timer, loginHelper, activity, account, password);
        LoginSkipListener skipListener = new LoginSkipListener(timer, loginHelper, activity);
        SdkManager.getInstance().showAutoLoginDialog(activity, account, retryListener, skipListener);
        // Scheduled last: the task fires after 2000 ms on the Timer thread and posts to the
        // handler, unless a dialog button cancels the timer first.
        timer.schedule(new TimeoutTask(handler), 2000);
    }

    public static void loginWithAccount(Context context, String account, String password) {
        SdkManager.getInstance().showLoginView(context, account, password);
    }

    public static void setUserInfo(UserInfo userInfo) {
        LoginManager.userInfo = userInfo;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static UserInfo getCachedUserInfo() {
        return cachedUserInfo;
    }

    public static void setCachedUserInfo(UserInfo cachedUserInfo) {
        LoginManager.cachedUserInfo = cachedUserInfo;
    }

    public static void setSavedCredentials(String account, String password) {
        savedAccount = account;
        savedPassword = password;
    }

    public static void clearSavedCredentials() {
        savedAccount = "";
        savedPassword = "";
    }
}
