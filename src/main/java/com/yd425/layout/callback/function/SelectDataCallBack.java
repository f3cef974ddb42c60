/*
 * Receives the single string the user picked from a selection.
 */
package com.yd425.layout.callback.function;

public interface SelectDataCallBack
{
    /**
     * 回调选择结果
     *
     * @param result
     */
    void onSelectDataResult(String result);
}
