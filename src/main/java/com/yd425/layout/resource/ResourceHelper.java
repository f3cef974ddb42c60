/*
 * Gives the Resources that the widgets load their drawables from: those of the given context.
 */
package com.yd425.layout.resource;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
    public static Resources getResources(Context context) {
        return context.getResources();
    }
}
