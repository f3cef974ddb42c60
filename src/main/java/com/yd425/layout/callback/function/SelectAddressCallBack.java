package com.yd425.layout.callback.function;

public interface SelectAddressCallBack
{
    /**
     * 回调动作
     *
     * @param provinceCode
     * @param cityCode
     */
    void onSelectAddressResult(String provinceCode,String cityCode);
}
