/* Stand-in for the host SDK's auth callback: the same as its login kit's AuthCallBack. */
package com.xzgame.supersdk.callback;

public interface XZGameAuthCallBack extends com.yd425.layout.callback.AuthCallBack {
}
