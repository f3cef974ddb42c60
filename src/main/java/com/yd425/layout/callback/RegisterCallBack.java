/*
 * Listener for a registration attempt; success passes the resulting UserInfo, failure passes
 * nothing.
 */
package com.yd425.layout.callback;

import com.yd425.layout.bean.UserInfo;

public interface RegisterCallBack
{
    /**
     * 注册成功
     *
     * @param userInfo
     */
    void onRegisterSuccess(UserInfo userInfo);
    
    /**
     * 注册失败
     */
    void onRegisterFail();
}
