package com.iflytek.cloud.im.core.util;

public class StringUtil {
    /** Equal strings, or both null. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
