/*
 * Receives the outcome of an authentication step: success or failure.
 */
package com.yd425.layout.callback;

public interface AuthCallBack
{
    /**
     * 认证成功
     */
    void onAuthSuccess();
    
    /**
     * 认证失败
     */
    void onAuthFailed();
}
