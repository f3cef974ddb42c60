/*
 * A ZoomButton whose four constructors pass the superclass the context from getBaseContext() when
 * the given context implements ContextWrapperProvider, and otherwise the given context.
 * Attributes, style attribute and style resource are passed through unchanged.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ZoomButton;

import com.yd425.layout.resource.ContextWrapperProvider;

public class YLZoomButton extends ZoomButton {
    public YLZoomButton(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public YLZoomButton(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

    public YLZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public YLZoomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
