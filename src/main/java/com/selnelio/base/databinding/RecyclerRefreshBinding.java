/*
 * Holds the views of a layout that puts a RecyclerView inside a pull-to-refresh frame, with a top
 * and a bottom container frame around it. The subclass supplies each view to this constructor,
 * which stores it in a final field. The root layout stays private to the subclass.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final FrameLayout bottomContainer;
    public final FrameLayout topContainer;
    public final PtrClassicFrameLayout pullRefresh;
    public final RecyclerView recyclerView;

    protected RecyclerRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     FrameLayout bottomContainer, FrameLayout topContainer, PtrClassicFrameLayout pullRefresh, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.pullRefresh = pullRefresh;
        this.recyclerView = recyclerView;
    }

}
