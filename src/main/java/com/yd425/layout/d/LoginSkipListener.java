/*
 * Click handler that abandons the pending automatic login and sends the user to the switch-account
 * view without passing any stored credentials.
 */
package com.yd425.layout.d;

import android.app.Activity;
import android.view.View;

import com.yd425.layout.c.LoginService;
import com.yd425.layout.i.SdkManager;

import java.util.Timer;

final class LoginSkipListener implements View.OnClickListener {
    final Timer timer;
    final LoginService loginHelper;
    final Activity activity;
    
    LoginSkipListener(Timer timer, LoginService loginService, Activity activity) {
        this.timer = timer;
        this.loginHelper = loginService;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Stopping the timer first keeps TimeoutTask from starting a login once the dialog is
        // gone.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.loginHelper != null) {
            this.loginHelper.cancelLogin();
        }
        SdkManager.getInstance().dismissAutoLoginDialog();
        SdkManager.getInstance().showSwitchAccountView(this.activity);
    }
}
