/*
 * An ImageView that implements Pullable by permitting both pull directions at all times, with no
 * check of content or scroll state. Its constructors take the context from getBaseContext() when
 * the given context implements ContextWrapperProvider.
 */
package com.yd425.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yd425.layout.resource.ContextWrapperProvider;

public class PullableImageView extends android.widget.ImageView implements Pullable {

    public PullableImageView(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
    }

    public PullableImageView(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
    }

    public PullableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyleAttr);
    }

    /**
     * Always true, so a pull down is never blocked by this view.
     */
    @Override
    public boolean canPullDown() {
        return true;
    }

    /**
     * Always true as well, so a pull up is never blocked either.
     */
    @Override
    public boolean canPullUp() {
        return true;
    }

}
