/* Stand-in for the host SDK's pay callback: the same as its login kit's PayCallBack. */
package com.xzgame.supersdk.callback;

public interface XZGamePayCallBack extends com.yd425.layout.callback.PayCallBack {
}
