/*
 * Binds the position screen. The floating button's click goes to handler.onAddClick, and the list
 * view is handed to the parent type. setHandler sets dirty bit 0 and requests a rebind.
 * executeBindings then reuses one PositionClickListener and attaches it, or clears the button's
 * listener when the handler is null.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.ui.PositionActivity;

public class PositionActivityBindingImpl extends PositionActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id, into slot 2; the root and fab fill slots 0 and 1.
        sViewsWithIds.put(R.id.lvPosition, 2);
    }
    // listeners
    private PositionActivityBindingImpl.PositionClickListener mAddClickListener;
    // End of listeners.
    // state: bit 0 handler, bit 1 initial binding
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout rootLayout;
    private final FloatingActionButton fab;

    public PositionActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PositionActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fab = (FloatingActionButton) bindings[1];
        this.fab.setTag(null);
        setRootTag(root);
        // Sets bit 1 alone. Mask 0x3 matches it, so the first pass calls setOnClickListener even
        // before a handler is set, passing null then.
        invalidateAll();
    }

    @Override
    public void setHandler(PositionActivity.PositionClickHandler handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    // 4 is the id that setHandler notifies with
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setHandler((PositionActivity.PositionClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped under the lock, so a setHandler on another thread after this
            // point is kept for the next pass.
            mDirtyFlags = 0;
        }
        // handler
        PositionActivity.PositionClickHandler handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler.onAddClick(v);
        PositionActivityBindingImpl.PositionClickListener handlerOnAddClick = null;

        handlerJavaLangObjectNull = (handler) != (null);
        // Example: setHandler(h) gives flags 0x1, which matches 0x3, and the shared listener is
        // created once and pointed at h. A later setHandler(null) leaves handlerOnAddClick null,
        // and the fab's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handlerJavaLangObjectNull) {
                    if (mAddClickListener == null) {
                        mAddClickListener = new PositionActivityBindingImpl.PositionClickListener();
                    }
                    handlerOnAddClick = mAddClickListener.setHandler(handler);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fab.setOnClickListener(handlerOnAddClick);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class PositionClickListener implements View.OnClickListener {
        private PositionActivity.PositionClickHandler value;
        public PositionClickListener setHandler(PositionActivity.PositionClickHandler value) {
            this.value = value;
            // A null handler gives null, so the result can go straight to setOnClickListener. This
            // binding calls it only with a non-null handler, so onClick sees a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAddClick(arg0);
        }
    }
}
