/*
 * Listener told either that the account logged out or that it switched.
 */
package com.yd425.layout.callback;

public interface LogoutAccountCallBack
{
    /**
     * logout成功
     */
    void onLogout();
    
    /**
     * 切换账户
     */
    void onSwitch();
}
