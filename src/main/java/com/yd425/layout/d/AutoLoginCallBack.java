package com.yd425.layout.d;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.i.SdkManager;

class AutoLoginCallBack implements ActionCallBack {
    final LoginTimeoutHandler parentHandler;
    
    AutoLoginCallBack(LoginTimeoutHandler loginTimeoutHandler) {
        this.parentHandler = loginTimeoutHandler;
    }
    
    @Override
    public void onActionResult(int i, Object obj) {
        SdkManager.getInstance().dismissAutoLoginDialog();
        if (i != 1) {
            SdkManager.getInstance().showLoginView(this.parentHandler.activity, this.parentHandler.account, this.parentHandler.password);
        }
    }
}
