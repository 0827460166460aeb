/*
 * Adds a footer and a load-more trigger to a RecyclerView whose adapter implements FooterAdapter.
 * attachFooter must run first: it stores the adapter and, when a footer factory is given, hands
 * that factory a view factory whose inflated view is remembered. showFooter and hideFooter later
 * add or remove that same view. addLoadMoreListener separately registers a scroll listener that
 * calls onLoadMore when scrolling settles and the list cannot scroll further down.
 */
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

public class RecyclerLoadMoreHandler implements LoadMoreHandler {

    /**
     * Set only by createView; while it is null, showFooter and hideFooter do nothing.
     */
    private View footerView;
    private FooterAdapter footerAdapter;

    @Override
    public void showFooter() {
        if (footerView != null) {
            footerAdapter.addFooter(footerView);
        }
    }

    @Override
    public void addLoadMoreListener(View contentView, OnLoadMoreListener loadMoreListener) {
        RecyclerView recyclerView = (RecyclerView) contentView;
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(loadMoreListener));
    }

    @Override
    public boolean attachFooter(View contentView, LoadMoreViewFactory.PtrHandler loadMoreFooter, View.OnClickListener loadMoreListener) {
        RecyclerView recyclerView = (RecyclerView) contentView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        // Throwing here means every FooterAdapter call below sees a non-null adapter.
        if (!(adapter instanceof FooterAdapter)) {
            throw new UnsupportedOperationException("To use RecyclerView in PtfFramelayout must be implement HaeaderAndFooter interface");
        }
        footerAdapter = (FooterAdapter) adapter;

        if (loadMoreFooter != null) {
            // Inflating with the application context gives the footer the application theme rather
            // than the activity's.
            final Context context = recyclerView.getContext().getApplicationContext();
            loadMoreFooter.setFooterView(new LoadMoreViewFactory.FooterViewFactory() {
                @Override
                public View createView(int resId) {
                    // Passing recyclerView with attachToRoot false gives the footer layout params
                    // from the list without adding it as a child; the adapter adds it instead.
                    final View footer = LayoutInflater.from(context).inflate(resId, recyclerView, false);
                    footerView = footer;
                    return addFooter(footer);
                }

                public View addFooter(View view) {
                    footerAdapter.addFooter(view);
                    return view;
                }
            }, loadMoreListener);
            // True only when a footer factory was supplied; with null, nothing is inflated and
            // false is returned, though the adapter is still stored.
            return true;
        }
        return false;
    }

    @Override
    public void hideFooter() {
        if (footerView != null) {
            footerAdapter.removeFooter(footerView);
        }
    }

    private static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        private OnLoadMoreListener listener;

        public LoadMoreScrollListener(OnLoadMoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /**
         * Bottom means the list can no longer scroll toward its end.
         */
        private boolean reachedBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        private boolean canScrollDown(RecyclerView recyclerView) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // older platforms also compare the scroll offset with the view height
                return ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
            } else {
                // Direction 1 is downward, so this is false once the last content is fully shown.
                return ViewCompat.canScrollVertically(recyclerView, 1);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Checking only the idle state fires load more once each time scrolling stops at the
            // bottom, rather than on every scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && reachedBottom(recyclerView)) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }
    }

    public static interface FooterAdapter {
        void addFooter(View footView);

        void removeFooter(View footView);
    }

}
