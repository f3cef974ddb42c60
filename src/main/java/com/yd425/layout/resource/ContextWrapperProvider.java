/*
 * Implemented by a context that wraps another: the YL* widgets build themselves on the context it
 * returns.
 */
package com.yd425.layout.resource;

import android.content.Context;

public interface ContextWrapperProvider {
    Context getBaseContext();
}
