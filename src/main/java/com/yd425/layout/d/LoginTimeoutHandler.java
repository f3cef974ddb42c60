/*
 * Receives the auto-login timer's message on the thread that created it. Any message, whatever its
 * what code, starts a login with the stored credentials, and the result goes to AutoLoginCallBack.
 */
package com.yd425.layout.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.yd425.layout.c.LoginService;

final class LoginTimeoutHandler extends Handler {
    final LoginService loginHelper;
    final String account;
    final String password;
    final Activity activity;
    
    LoginTimeoutHandler(LoginService loginService, String account, String password, Activity activity) {
        this.loginHelper = loginService;
        this.account = account;
        this.password = password;
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.loginHelper.login(this.account, this.password, new AutoLoginCallBack(this));
    }
}
