/*
 * A WebView that implements Pullable by comparing its vertical scroll offset with the top and with
 * the scaled content height. Its constructors unwrap a ContextWrapperProvider context through
 * getBaseContext().
 */
package com.yd425.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.yd425.layout.resource.ContextWrapperProvider;

public class PullableWebView extends WebView implements Pullable {
    public PullableWebView(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public PullableWebView(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

    public PullableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        // A pull down is allowed only at scroll offset 0.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {

        // The content height is multiplied by getScale() before comparison. For example, content
        // of 1000 at scale 2.0 with a view height of 800 needs an offset of at least 1200.
        if (getScrollY() >= getContentHeight() * getScale()
                - getMeasuredHeight())
            return true;
        else
            return false;

    }

}
