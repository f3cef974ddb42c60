/*
 * A RelativeLayout that watches pulls over its Pullable child: a pull down past the touch slop
 * where the child canPullDown asks the listener to refresh, a pull up where it canPullUp asks it to
 * load more. Until refreshFinish or loadmoreFinish is called, no other request starts.
 */
package com.yd425.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {
    private OnRefreshListener onRefreshListener;
    private float downY;
    private boolean busy;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !busy && onRefreshListener != null) {
            float pulled = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            Pullable pullable = getPullable();
            if (pullable != null && pulled > slop && pullable.canPullDown()) {
                busy = true;
                onRefreshListener.onRefresh(this);
            } else if (pullable != null && pulled < -slop && pullable.canPullUp()) {
                busy = true;
                onRefreshListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private Pullable getPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                return (Pullable) child;
            }
        }
        return null;
    }

    /** Ends a refresh; the result is the caller's own code. */
    public void refreshFinish(int refreshResult) {
        busy = false;
    }

    /** Ends a load-more; the result is the caller's own code. */
    public void loadmoreFinish(int loadResult) {
        busy = false;
    }
}
