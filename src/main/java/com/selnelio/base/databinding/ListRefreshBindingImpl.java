/*
 * Resolves the list layout's views with mapBindings and passes all five, the root included, to the
 * parent. The layout declares no variables, so the only state is a dirty-flag word. Construction
 * ends by marking the binding invalid and requesting one rebind, and that rebind only clears the
 * flags.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.selnelio.base.R;

public class ListRefreshBindingImpl extends ListRefreshBinding {

    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ListRefreshBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root, and indices 1 to 4 follow the id table below, with
        // lvList at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListRefreshBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2], (FrameLayout) bindings[1], (ListView) bindings[4], (PtrClassicFrameLayout) bindings[3], (RelativeLayout) bindings[0]);
        // Works only because the parent constructor has already assigned rootLayout from slot 0.
        rootLayout.setTag(null);
        setRootTag(root);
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

            // Replaces the flags instead of ORing into them; hasPendingBindings only tests for a
            // nonzero value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing is the whole pass: this layout has no bound values to apply.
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
        sViewsWithIds.put(R.id.lvList, 4);
    }
}
