/*
 * Click handler that abandons the pending automatic login and opens the login view prefilled with
 * the same account and password.
 */
package com.yd425.layout.d;

import android.app.Activity;
import android.view.View;

import com.yd425.layout.c.LoginService;
import com.yd425.layout.i.SdkManager;

import java.util.Timer;

final class LoginRetryListener implements View.OnClickListener {
    final Timer timer;
    final LoginService loginHelper;
    final Activity activity;
    final String account;
    final String password;
    
    LoginRetryListener(Timer timer, LoginService loginService, Activity activity, String account, String password) {
        this.timer = timer;
        this.loginHelper = loginService;
        this.activity = activity;
        this.account = account;
        this.password = password;
    }
    
    @Override
    public void onClick(View view) {
        // The timer and the login are cancelled before the dialog is dismissed, so neither the
        // delayed TimeoutTask nor a running request can act after the user chose. Null references
        // are skipped.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.loginHelper != null) {
            this.loginHelper.cancelLogin();
        }
        SdkManager.getInstance().dismissAutoLoginDialog();
        SdkManager.getInstance().showLoginView(this.activity, this.account, this.password);
    }
}
