/*
 * Binds the map screen. The search field shows viewModel.location's name and writes edits back
 * into that Position, and btnSearch forwards clicks to presenter.onSaveClick. The setters and the
 * observed location LiveData each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes the bits and touches only the views whose masks match.
 */
package com.selnelio.xposed.ding.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.model.Position;
import com.selnelio.xposed.ding.ui.MapActivity;
import com.selnelio.xposed.ding.ui.MapViewModel;

public class MapActivityBindingImpl extends ActivityMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two ids fill slots 3 and 4, which go to the parent type. Slots 1 and 2 are this
        // class's own etSearch and btnSearch, and slot 0 is the root.
        sViewsWithIds.put(R.id.etSearch, 3);
        sViewsWithIds.put(R.id.llMapViewLayout, 4);
    }
    // listeners
    private MapActivityBindingImpl.MapClickListener mSaveClickListener;
    // writes the edited text back into viewModel.location.name
    private InverseBindingListener mInverseBinding = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of this class's etSearch, which is slot 1.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);
            // viewModel
            MapViewModel viewModel = MapActivityBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Position> location = viewModel.getLocation();
                if (location != null) {
                    Position position = location.getValue();
                    if (position != null) {
                        // Assigns the field directly rather than through setValue, so the LiveData
                        // reports no change: bit 0 is not set and no rebind follows. Nothing is
                        // written while viewModel, location or its value is null.
                        position.name = callbackArg_0;
                    }
                }
            }
        }
    };
    // End of listeners.
    // state: bit 0 viewModel.location, bit 1 presenter, bit 2 viewModel, bit 3 initial binding
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final EditText etSearch;
    private final TextView btnSearch;

    public MapActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MapActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one observable slot that updateLiveDataRegistration(0,
        // ...) uses for the location LiveData.
        super(bindingComponent, root, 1
            , (EditText) bindings[3]
            , (FrameLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etSearch = (EditText) bindings[1];
        this.etSearch.setTag(null);
        this.btnSearch = (TextView) bindings[2];
        this.btnSearch.setTag(null);
        setRootTag(root);
        // Sets only bit 3, so the first pass runs every branch, because 0x8 matches masks 0xa, 0xd
        // and 0x8.
        invalidateAll();
    }

    private boolean onChangeViewModelLocation(MutableLiveData<Position> ViewModelLocation, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true; any other id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(MapActivity.MapClickHandler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MapViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 falls only in mask 0xd. A new viewModel therefore re-registers the location
            // LiveData and refreshes the text, but leaves the button listener as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    // 4 and 16 are the ids that the setters notify with
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setPresenter((MapActivity.MapClickHandler) variable);
        } else if (variableId == 16) {
            setViewModel((MapViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocation((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so a bit set by another thread after this
            // point waits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        MapActivity.MapClickHandler presenter = this.presenter;
        // viewModel
        MapViewModel viewModel = this.viewModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.onSaveClick(v);
        MapActivityBindingImpl.MapClickListener presenterOnSaveClick = null;
        // viewModel.location
        MutableLiveData<Position> viewModelLocation = null;
        // viewModel.location value
        Position viewModelLocationValue = null;
        // viewModel.location.name
        String locationName = null;

        presenterJavaLangObjectNull = (presenter) != (null);
        // Mask 0xa means presenter or initial. A non-null presenter gets the shared, lazily
        // created listener. A null presenter leaves presenterOnSaveClick null, so the
        // setOnClickListener call below clears btnSearch's listener.
        if ((dirtyFlags & 0xaL) != 0) {

                if (presenterJavaLangObjectNull) {
                    if (mSaveClickListener == null) {
                        mSaveClickListener = new MapActivityBindingImpl.MapClickListener();
                    }
                    presenterOnSaveClick = mSaveClickListener.setHandler(presenter);
                }
        }
        // Example: a new Position posted to location calls onFieldChange(0, ..., 0) and the flags
        // become 0x1. This pass then refreshes only the text, since 0x1 misses masks 0xa and 0x8.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelLocation = viewModel.getLocation();
            }
            // This runs even when viewModelLocation is null, so dropping the viewModel also drops
            // the observation of the old LiveData.
            updateLiveDataRegistration(0, viewModelLocation);

            if (viewModelLocation != null) {
                viewModelLocationValue = viewModelLocation.getValue();
            }
            // locationName stays null when the LiveData or its value is null, and the field is
            // then given null text.
            if (viewModelLocationValue != null) {
                locationName = viewModelLocationValue.name;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, locationName);
        }
        // The watcher is attached once, on the initial pass, and later passes keep the same
        // mInverseBinding.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mInverseBinding);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnSearch.setOnClickListener(presenterOnSaveClick);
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
        // Overwrites the flags instead of ORing them, leaving only the initial bit, which alone
        // matches every mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    public static class MapClickListener implements View.OnClickListener {
        private MapActivity.MapClickHandler value;
        public MapClickListener setHandler(MapActivity.MapClickHandler value) {
            this.value = value;
            // A null handler gives null, which the caller passes straight to setOnClickListener to
            // clear it. This binding calls setHandler only with a non-null presenter, so onClick
            // sees a non-null value here.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSaveClick(arg0);
        }
    }
}
