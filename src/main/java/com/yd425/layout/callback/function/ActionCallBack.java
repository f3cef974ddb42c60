package com.yd425.layout.callback.function;

public interface ActionCallBack
{
    /**
     * 回调动作
     *
     * @param resultCode
     * @param resultObject
     */
    void onActionResult(int resultCode,Object resultObject);
}
