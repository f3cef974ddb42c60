/* Stand-in for the host SDK's login callback. */
package com.xzgame.supersdk.callback;

import com.xzgame.supersdk.model.params.UserInfo;

public interface XZGameLoginCallBack {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed();

    void onLoginCanceled();
}
