/*
 * Handles the result of the delayed automatic login. It always closes the auto-login dialog, and
 * on any result code other than 1 it reopens the login view prefilled with the stored account and
 * password.
 */
package com.yd425.layout.d;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.i.SdkManager;

class AutoLoginCallBack implements ActionCallBack {
    final LoginTimeoutHandler parentHandler;
    
    AutoLoginCallBack(LoginTimeoutHandler loginTimeoutHandler) {
        this.parentHandler = loginTimeoutHandler;
    }
    
    @Override
    public void onActionResult(int resultCode, Object resultObject) {
        SdkManager.getInstance().dismissAutoLoginDialog();
        if (resultCode != 1) {
            SdkManager.getInstance().showLoginView(this.parentHandler.activity, this.parentHandler.account, this.parentHandler.password);
        }
    }
}
