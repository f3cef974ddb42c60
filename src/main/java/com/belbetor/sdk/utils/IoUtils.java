/*
 * Closes a Closeable, skipping null and swallowing IOException, so finally blocks need no try of
 * their own.
 */
package com.belbetor.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more to do
            }
        }
    }
}
