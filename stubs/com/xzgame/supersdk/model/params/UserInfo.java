/* Stand-in for the host SDK's user: the login kit's user as the login gave it. */
package com.xzgame.supersdk.model.params;

public class UserInfo extends com.yd425.layout.bean.UserInfo {
    public UserInfo(com.yd425.layout.bean.UserInfo user) {
        super(user, true);
    }
}
