/*
 * Single-method listener notified when the exit action happens; it takes no arguments.
 */
package com.yd425.layout.callback;

public interface ExitCallBack
{
    /**
     * 退出接口
     */
    void onExit();
}
