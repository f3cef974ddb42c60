/*
 * Listener for the three outcomes of a login attempt; only success carries a UserInfo.
 */
package com.yd425.layout.callback;

import com.yd425.layout.bean.UserInfo;

public interface LoginCallBack
{
    /**
     * 登录成功
     *
     * @param userInfo
     */
    void onLoginSuccess(UserInfo userInfo);
    
    /**
     * 登录失败
     */
    void onLoginFail();
    
    /**
     * 登录取消
     */
    void onLoginCancel();
}
