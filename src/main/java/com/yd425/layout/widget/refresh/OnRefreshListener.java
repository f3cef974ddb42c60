/*
 * Callback that receives the PullToRefreshLayout on which a refresh or a load-more operation is
 * requested.
 */
package com.yd425.layout.widget.refresh;

public interface OnRefreshListener {

    /**
     * 刷新操作
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 加载操作
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);

}
