/*
 * Keeps the submit form in step with the handler and with SponsorSubmitViewModel's orderNo and
 * type LiveData. The setters and the two observed LiveData slots each set a dirty bit and request
 * a rebind. executeBindings takes the bits, and its masks pick which views to refresh. Pay-type
 * clicks arrive through onItemClick with index 1 or 2, and edits to orderNoInput flow back through
 * mInverseBinding.
 */
package com.selnelio.xposed.ding.binding;

import android.arch.lifecycle.MutableLiveData;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.listener.ClickListener;
import com.selnelio.xposed.ding.ui.SponsorSubmitActivity;
import com.selnelio.xposed.ding.ui.SponsorSubmitViewModel;

/**
 * Binds the submit form. The pay-type labels show a checked or unchecked drawable and report
 * clicks to the handler. The title follows the pay type, orderNoInput edits viewModel.orderNo both
 * ways, and submitText calls onSubmitClick.
 */
public class SponsorSubmitBindingImpl extends SponsorSubmitBinding implements ClickListener.Callback   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null, so no view is located by id alone.
        sViewsWithIds = null;
    }
    // listeners
    private SponsorSubmitBindingImpl.SponsorSubmitClickListener mClickListener;
    // writes the edited text back into viewModel.orderNo
    private InverseBindingListener mInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // An edit is dropped while viewModel or its order number is null.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(orderNoInput);
            // viewModel
            SponsorSubmitViewModel viewModel = SponsorSubmitBindingImpl.this.viewModel;
            // viewModel.orderNo
            MutableLiveData<String> viewModelOrderNo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelOrderNo = viewModel.getOrderNo();

                if (viewModelOrderNo != null) {

                    // LiveData.setValue must run on the main thread, which is where text-watcher
                    // callbacks arrive. When slot 0 is observing this LiveData, the change comes
                    // back as bit 0, and the next pass writes the text into orderNoInput again.
                    viewModelOrderNo.setValue(callbackArg_0);
                }
            }
        }
    };
    // End of listeners.
    // state: bit 0 viewModel.orderNo, bit 1 viewModel.type, bit 2 handler, bit 3 viewModel, bit 4 initial binding
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView aliPayText;
    private final TextView wxPayText;
    private final EditText orderNoInput;
    private final TextView submitText;
    private final View.OnClickListener wxClickListener;
    private final View.OnClickListener aliClickListener;

    public SponsorSubmitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 rootLayout, 1 aliPayText, 2 wxPayText, 3 titleText, 4 orderNoInput, 5
        // submitText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SponsorSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is viewModel.orderNo and 1 is viewModel.type.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.aliPayText = (TextView) bindings[1];
        this.aliPayText.setTag(null);
        this.wxPayText = (TextView) bindings[2];
        this.wxPayText.setTag(null);
        this.orderNoInput = (EditText) bindings[4];
        this.orderNoInput.setTag(null);
        this.submitText = (TextView) bindings[5];
        this.submitText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        wxClickListener = new ClickListener(this, 2);
        // aliClickListener carries 1 and wxClickListener carries 2. These are the indexes that
        // onItemClick turns into onTypeChanged(1) and onTypeChanged(2).
        aliClickListener = new ClickListener(this, 1);
        // Sets only bit 4 (0x10), which matches every mask in executeBindings. The first pass
        // therefore loads both LiveData values, draws the pay labels and sets all listeners.
        invalidateAll();
    }

    private boolean onChangeViewModelOrderNo(MutableLiveData<String> ViewModelOrderNo, int fieldId) {
        // fieldId 0 marks bit 0, which masks 0x1b and 0x19 pick up to reread orderNo; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPayType(MutableLiveData<Integer> ViewModelPayType, int fieldId) {
        // Bit 1 feeds mask 0x1a, so the next pass redraws both pay labels and the title from the
        // new type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int index, View callbackArg_0) {
        // Only indexes 1 and 2 act, and only while a handler is set. The click itself sets no
        // dirty bit, so the checked drawables move only when viewModel.type changes and slot 1
        // reports it.
        switch(index) {
            case 1: {
                // handler
                SponsorSubmitActivity.EventHandler handler = this.handler;
                if (handler != null) {

                    handler.onTypeChanged(1);
                }
                break;
            }
            case 2: {
                // handler
                SponsorSubmitActivity.EventHandler handler = this.handler;
                if (handler != null) {

                    handler.onTypeChanged(2);
                }
                break;
            }
        }
    }

    @Override
    public void setHandler(SponsorSubmitActivity.EventHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 2 is only in mask 0x14, so a new handler rebuilds the submit listener and
            // nothing else. The pay-label clicks read this.handler at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SponsorSubmitViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 3 falls in 0x19 and 0x1a but not in 0x14. A new viewModel re-registers both
            // LiveData slots and refreshes the order number, labels and title, but leaves the
            // submit listener alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    // 4 and 16 are the ids that the setters notify with
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setHandler((SponsorSubmitActivity.EventHandler) variable);
        } else if (variableId == 16) {
            setViewModel((SponsorSubmitViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds viewModel.orderNo.
                return onChangeViewModelOrderNo((MutableLiveData) object, fieldId);
            case 1 :
                // Slot 1 holds viewModel.type; any other slot is ignored.
                return onChangeViewModelPayType((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap under the lock keeps a bit set by another thread after this point for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handler
        SponsorSubmitActivity.EventHandler handler = this.handler;
        // viewModel
        SponsorSubmitViewModel viewModel = this.viewModel;
        // handler.onSubmitClick(v)
        SponsorSubmitBindingImpl.SponsorSubmitClickListener handlerOnSubmitClick = null;
        // viewModel.orderNo value
        String viewModelOrderNoValue = null;
        // label text for the selected pay type
        String titleString = null;
        // aliPayText drawable
        Drawable aliPayDrawable = null;
        // wxPayText drawable
        Drawable wxPayDrawable = null;

        // Mask 0x14 means handler or initial. With a null handler, handlerOnSubmitClick stays
        // null, so the setOnClickListener call at the end clears submitText's listener.
        if ((dirtyFlags & 0x14L) != 0 && handler != null) {
            if (mClickListener == null) {
                mClickListener = new SponsorSubmitBindingImpl.SponsorSubmitClickListener();
            }
            handlerOnSubmitClick = mClickListener.setHandler(handler);
        }
        // 0x1b covers the order number, type, viewModel and initial bits. The inner masks split
        // it: 0x19 drives the order number and 0x1a drives the pay type.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // viewModel.orderNo
                MutableLiveData<String> viewModelOrderNo = null;
                if (viewModel != null) {
                    viewModelOrderNo = viewModel.getOrderNo();
                }
                // Keeps slot 0 on the current order-number LiveData, or on nothing when it is null.
                updateLiveDataRegistration(0, viewModelOrderNo);

                if (viewModelOrderNo != null) {
                    viewModelOrderNoValue = viewModelOrderNo.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // viewModel.type
                MutableLiveData<Integer> viewModelPayType = null;
                if (viewModel != null) {
                    viewModelPayType = viewModel.getType();
                }
                // Registration is redone even for null, so a replaced or null viewModel stops slot
                // 1 from observing the old type LiveData.
                updateLiveDataRegistration(1, viewModelPayType);

                // safeUnbox turns a null LiveData or a null value into 0. Example: type 1 gives
                // ic_checked on aliPayText, ic_check on wxPayText and the aliOrderNo title. Type 2
                // reverses the drawables and uses the wxTransactionNo title. 0, null or any other
                // value leaves both labels unchecked with the wxTransactionNo title.
                int viewModelPayTypeValue = ViewDataBinding.safeUnbox(viewModelPayType != null ? viewModelPayType.getValue() : null);
                boolean viewModelPayTypeInt1 = (viewModelPayTypeValue) == (1);
                boolean viewModelPayTypeInt2 = (viewModelPayTypeValue) == (2);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelPayTypeInt1) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelPayTypeInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The title string comes from titleText's resources, and each drawable is loaded
                // through getDrawableFromResource for its own view.
                Resources resources = titleText.getResources();
                titleString = resources.getString(viewModelPayTypeInt1 ? R.string.aliOrderNo : R.string.wxTransactionNo);
                aliPayDrawable = viewModelPayTypeInt1 ? getDrawableFromResource(aliPayText, R.drawable.ic_checked) : getDrawableFromResource(aliPayText, R.drawable.ic_check);
                wxPayDrawable = viewModelPayTypeInt2 ? getDrawableFromResource(wxPayText, R.drawable.ic_checked) : getDrawableFromResource(wxPayText, R.drawable.ic_check);
            }
        }
        // Mask 0x1a leaves out bits 0 and 2, so order-number edits and handler changes never
        // redraw the labels or title.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.aliPayText, aliPayDrawable);
            TextViewBindingAdapter.setDrawableLeft(this.wxPayText, wxPayDrawable);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Click listeners and the order-number watcher are attached only on the initial pass.
            this.aliPayText.setOnClickListener(aliClickListener);
            this.wxPayText.setOnClickListener(wxClickListener);
            // The watcher calls mInverseBinding, which pushes each edit into viewModel.orderNo.
            TextViewBindingAdapter.setTextWatcher(this.orderNoInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mInverseBinding);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: setViewModel(null) sets bit 3, viewModelOrderNoValue stays null, and the
            // field is given null text.
            TextViewBindingAdapter.setText(this.orderNoInput, viewModelOrderNoValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.submitText.setOnClickListener(handlerOnSubmitClick);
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
                // Overwrites any pending bits with the initial bit, which alone triggers every
                // refresh in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class SponsorSubmitClickListener implements View.OnClickListener {
        private SponsorSubmitActivity.EventHandler value;
        public SponsorSubmitClickListener setHandler(SponsorSubmitActivity.EventHandler value) {
            this.value = value;
            // A null handler gives null, so the caller's setOnClickListener clears the listener.
            // This binding calls it only with a non-null handler, so onClick receives no null
            // value from here.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
}
