/*
 * A ViewFlipper whose two constructors take the context from getBaseContext() when the given
 * context implements ContextWrapperProvider, and otherwise use the given context as it is.
 */
package com.yd425.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.yd425.layout.resource.ContextWrapperProvider;

public class YLViewFlipper extends ViewFlipper  {

    public YLViewFlipper(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public YLViewFlipper(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

}
