/*
 * A ListView that implements Pullable. A pull down is allowed when the list is empty or scrolled
 * fully to the top. A pull up is allowed when load-more is enabled and the last item is fully
 * visible. Its constructors unwrap a ContextWrapperProvider context.
 */
package com.yd425.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.yd425.layout.resource.ContextWrapperProvider;

/**
 *支持上拉加载的ListView
 */
public class PullableListView extends ListView implements Pullable {
    /**
     * 每页加载40条数据
     */
    public static int PAGE_SIZE = 40;
    /**
     * Set to true in every constructor. While it is false, canPullUp returns false at any scroll
     * position.
     */
    private boolean isCanLoadMore;

    public PullableListView(Context context) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context);
        isCanLoadMore = true;
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs);
        isCanLoadMore = true;
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super((context instanceof ContextWrapperProvider)? ((ContextWrapperProvider) context).getBaseContext() : context, attrs, defStyle);
        isCanLoadMore = true;
    }

    @Override
    public boolean canPullDown() {
        // The empty case is checked first because getChildAt(0) below needs at least one child.
        if (getCount() == 0) {
            // 没有item的时候也可以下拉刷新
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildAt(0).getTop() >= 0) {
            // 滑到ListView的顶部了
            return true;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        if (!isCanLoadMore)
            return false;
        // The last adapter position must be visible, and the bottom of its child must lie within
        // the measured height. For example, a bottom of 800 with a height of 800 passes, and 801
        // fails. The null check skips a missing child at that index.
        if (isCanLoadMore && getLastVisiblePosition() == (getCount() - 1)) {
            // 滑到底部了
            if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                    && getChildAt(
                    getLastVisiblePosition() - getFirstVisiblePosition())
                    .getBottom() <= getMeasuredHeight())
                return true;
        }
        return false;
    }

    public void setCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }
}
