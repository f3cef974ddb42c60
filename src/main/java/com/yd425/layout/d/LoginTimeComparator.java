package com.yd425.layout.d;

import android.text.TextUtils;

import com.yd425.layout.bean.UserInfo;

import java.util.Comparator;

class LoginTimeComparator implements Comparator {
    final UserInfoDao userDao;
    
    LoginTimeComparator(UserInfoDao userDao) {
        this.userDao = userDao;
    }
    
    public int compareLoginTime(UserInfo userInfo, UserInfo userInfo2) {
        String str;
        String str2 = "1000000";
        if (userInfo2.getLastLoginTime() == null || (userInfo2.getLastLoginTime() != null && TextUtils.isEmpty(userInfo2.getLastLoginTime().replaceAll(" ", "")))) {
            str = "1000000";
        } else {
            str = userInfo2.getLastLoginTime();
        }
        if (userInfo.getLastLoginTime() == null || (userInfo.getLastLoginTime() != null && TextUtils.isEmpty(userInfo.getLastLoginTime().replaceAll(" ", "")))) {
            str2 = "1000000";
        } else {
            str2 = userInfo.getLastLoginTime();
        }
        return str.compareTo(str2);
    }
    
    @Override
    public int compare(Object obj, Object obj2) {
        return compareLoginTime((UserInfo) obj, (UserInfo) obj2);
    }
}
