/*
 * A TextSwitcher whose constructors take the context from getBaseContext() when the given context
 * implements ContextWrapperProvider, and otherwise use the given context as it is.
 */
package com.yd425.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

import com.yd425.layout.resource.ContextWrapperProvider;

public class YLTextSwitcher extends TextSwitcher  {

    /**
     * The choice is made inside the super call because Java requires the superclass constructor to
     * run first.
     */
    public YLTextSwitcher(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public YLTextSwitcher(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

}
