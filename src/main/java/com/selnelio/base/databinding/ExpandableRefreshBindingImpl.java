/*
 * Finds the expandable refresh layout's views with mapBindings and passes four of them to the
 * parent, keeping the root relative layout private. The layout has no variables and no observed
 * fields, so the only state is one dirty-flag word. invalidateAll sets that word and
 * executeBindings clears it.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.selnelio.base.R;

public class ExpandableRefreshBindingImpl extends ExpandableRefreshBinding {

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit is set; hasPendingBindings stays true until the first
     * executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ExpandableRefreshBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root, and indices 1 to 4 come from the id table at the end of
        // the class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpandableRefreshBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ExpandableListView) bindings[4], (FrameLayout) bindings[2], (FrameLayout) bindings[1], (PtrClassicFrameLayout) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is queued only after every field is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only swaps the flags for zero, so hasPendingBindings turns false; no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTop, 1);
        sViewsWithIds.put(R.id.flBottom, 2);
        sViewsWithIds.put(R.id.pullRefresh, 3);
        sViewsWithIds.put(R.id.elv, 4);
    }
}
