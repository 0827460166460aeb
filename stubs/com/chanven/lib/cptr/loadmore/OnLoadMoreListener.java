/*
 * Stand-in for CommonPullToRefresh's OnLoadMoreListener (not served by Maven Central).
 */
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
