/*
 * Binds a String variable onto the layout's root TextView. setText and setVariable store the value
 * and set dirty bit 0x1, and invalidateAll sets bit 0x4. executeBindings writes the text whenever
 * either bit is present.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.selnelio.base.BR;

public class TextViewBindingImpl extends TextViewBinding {

    private final TextView textView;
    private long mDirtyFlags = -1L;

    public TextViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root; the null id table means no other view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[0];
        textView.setTag(null);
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

            // 0x4 is the full-refresh bit. The test mask 0x5 includes it, so after this call 0x4 &
            // 0x5 = 0x4 and the text is reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String text = this.text;
        // 0x5 combines 0x1 from setText with 0x4 from invalidateAll; a null text is still passed
        // to the adapter.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public void setText(String text) {
        // The value is stored before the bit is set, so a pass triggered by this bit sees the new
        // text.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.text is accepted, and any other id returns false. A non-null value that is not a
        // String makes the cast throw ClassCastException.
        if (variableId == BR.text) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
