/*
 * Exposes the five views of a pull-to-refresh list layout: a list view inside the refresh frame, a
 * top and a bottom container frame, and the root relative layout. Unlike the expandable and
 * recycler variants, the root is a public field here, and this constructor assigns it before the
 * subclass constructor body uses it.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public abstract class ListRefreshBinding extends ViewDataBinding {

    public final FrameLayout bottomContainer;
    public final FrameLayout topContainer;
    public final ListView listView;
    public final PtrClassicFrameLayout pullRefresh;
    public final RelativeLayout rootLayout;

    protected ListRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 FrameLayout bottomContainer, FrameLayout topContainer, ListView listView, PtrClassicFrameLayout pullRefresh, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.listView = listView;
        this.pullRefresh = pullRefresh;
        this.rootLayout = rootLayout;
    }

}
