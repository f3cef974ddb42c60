/*
 * A ScrollView that implements Pullable by comparing its scroll offset with the limits of its
 * content. Its constructors unwrap a ContextWrapperProvider context through getBaseContext().
 */
package com.yd425.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.yd425.layout.resource.ContextWrapperProvider;

/**
 * 可下拉刷新的ScrollView
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // A pull down is allowed only at scroll offset 0, the top of the content.
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {
        // The bottom is reached when the offset reaches child height minus view height. For
        // example, a child of 1500 and a view of 600 gives 900. A first child must exist.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }
}
