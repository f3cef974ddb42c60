/*
 * Linear equals search; a null array or a null element throws NullPointerException.
 */
package com.belbetor.sdk.utils;

public class Arrays {
    public static boolean contain(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
