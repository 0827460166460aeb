/*
 * Stand-in for CommonPullToRefresh's LoadMoreViewFactory (not served by Maven Central): a footer
 * handler is given a factory that inflates and adds its footer view.
 */
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface LoadMoreViewFactory {

    interface PtrHandler {
        void setFooterView(FooterViewFactory factory, View.OnClickListener onClickLoadMoreListener);
    }

    interface FooterViewFactory {
        View createView(int resId);
    }
}
