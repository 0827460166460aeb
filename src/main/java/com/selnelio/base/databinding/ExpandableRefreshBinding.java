/*
 * Holds fixed references to the four views of a layout that puts an expandable list inside a
 * pull-to-refresh frame, with a top frame and a bottom frame around it. The concrete subclass
 * finds the views and passes them to this constructor, which stores each one in a final field.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public abstract class ExpandableRefreshBinding extends ViewDataBinding {

    public final ExpandableListView expandableList;
    public final FrameLayout bottomContainer;
    public final FrameLayout topContainer;
    public final PtrClassicFrameLayout pullRefresh;

    protected ExpandableRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       ExpandableListView expandableList, FrameLayout bottomContainer, FrameLayout topContainer, PtrClassicFrameLayout pullRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.expandableList = expandableList;
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.pullRefresh = pullRefresh;
    }

}
