/*
 * Stand-in for CommonPullToRefresh's LoadMoreHandler (not served by Maven Central): what the
 * refresh layout asks of a content view to show a load-more footer.
 */
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface LoadMoreHandler {
    boolean attachFooter(View contentView, LoadMoreViewFactory.PtrHandler loadMoreFooter, View.OnClickListener loadMoreListener);

    void showFooter();

    void hideFooter();

    void addLoadMoreListener(View contentView, OnLoadMoreListener loadMoreListener);
}
