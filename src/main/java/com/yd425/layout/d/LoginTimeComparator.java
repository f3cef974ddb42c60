/*
 * Orders UserInfo records by plain string comparison of last_login_time with the operands
 * reversed, so the greatest time string comes first. A null or all-space time becomes "1000000".
 * queryAllUsers uses this ordering.
 */
package com.yd425.layout.d;

import android.text.TextUtils;

import com.yd425.layout.bean.UserInfo;

import java.util.Comparator;

class LoginTimeComparator implements Comparator<UserInfo> {
    final UserInfoDao userDao;
    
    LoginTimeComparator(UserInfoDao userDao) {
        this.userDao = userDao;
    }
    
    public int compareLoginTime(UserInfo userInfo, UserInfo otherUserInfo) {
        String otherTime;
        String time;
        if (otherUserInfo.getLastLoginTime() == null || (otherUserInfo.getLastLoginTime() != null && TextUtils.isEmpty(otherUserInfo.getLastLoginTime().replaceAll(" ", "")))) {
            otherTime = "1000000";
        } else {
            otherTime = otherUserInfo.getLastLoginTime();
        }
        if (userInfo.getLastLoginTime() == null || (userInfo.getLastLoginTime() != null && TextUtils.isEmpty(userInfo.getLastLoginTime().replaceAll(" ", "")))) {
            time = "1000000";
        } else {
            time = userInfo.getLastLoginTime();
        }
        // Example: "2000000" against a blank time computes "1000000".compareTo("2000000"), which
        // is negative, so the dated record sorts first. Strings compare by character, so "900"
        // sorts ahead of "1000".
        return otherTime.compareTo(time);
    }
    
    @Override
    public int compare(UserInfo userInfo, UserInfo otherUserInfo) {
        return compareLoginTime(userInfo, otherUserInfo);
    }
}
