/*
 * Listener for four payment outcomes: success, failure, still checking, or cancelled.
 */
package com.yd425.layout.callback;

public interface PayCallBack
{
    /**
     * 支付成功
     */
    void onPaySuccess();
    
    /**
     * 支付失败
     */
    void onPayFailed();
    
    /**
     * 支付确认
     */
    void onPayChecking();
    
    /**
     * 取消支付
     */
    void onPayCancel();
}
