/*
 * Reports the chosen photo source: true means camera, false otherwise.
 */
package com.yd425.layout.callback.function;

public interface ChoosePhotoFromCallBack
{
    void onChooseResult(boolean isCamera);
}
