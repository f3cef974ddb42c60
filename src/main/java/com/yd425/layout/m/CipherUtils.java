/*
 * Encodes text for local saving as Base64 of its UTF-8 bytes with no line breaks, and decode
 * reverses it exactly; null passes through both methods as null.
 */
package com.yd425.layout.m;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 本地保存密码的编码: decode(encode(x)) == x
 */
public class CipherUtils
{
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
    }
}
