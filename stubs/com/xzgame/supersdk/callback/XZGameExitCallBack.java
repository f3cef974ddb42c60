/* Stand-in for the host SDK's exit callback: the same as its login kit's ExitCallBack. */
package com.xzgame.supersdk.callback;

public interface XZGameExitCallBack extends com.yd425.layout.callback.ExitCallBack {
}
