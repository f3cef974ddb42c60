/*
 * A WebView whose four constructors pass the superclass the context from getBaseContext() when the
 * given context implements ContextWrapperProvider, and otherwise the given context. Attributes,
 * style attribute and style resource are passed through unchanged.
 */
package com.yd425.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.yd425.layout.resource.ContextWrapperProvider;

public class YLWebView extends WebView {
    public YLWebView(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public YLWebView(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

    public YLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public YLWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
    }
}
