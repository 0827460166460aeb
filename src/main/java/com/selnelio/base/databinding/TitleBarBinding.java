/*
 * Drives a title bar and a loading overlay from three variables. Setters and observer callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings then swaps the flags for
 * zero, reads the current NavigationBar, ClickHandler and Loading, and updates only the views
 * whose masks match. The NavigationBar is observed as local field 0 and the showLoading
 * ObservableField as local field 1, so their changes come back through onFieldChange. Two click
 * listeners are cached across passes and re-pointed at the current handler.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnelio.base.BR;
import com.selnelio.base.R;
import com.selnelio.base.activity.BaseActivity.ClickHandler;
import com.selnelio.base.view.ImageUtils;
import com.selnelio.base.view.ViewUtils;
import com.selnelio.base.viewmodel.Loading;
import com.selnelio.base.viewmodel.NavigationBar;

public class TitleBarBinding extends TitleBarBaseBinding {

    private final RelativeLayout rootView;

    private final ImageView leftButton;
    private final ImageView rightButton;
    private final TextView rightTextView;
    private final TextView titleView;
    private final ImageView centerIconView;

    /**
     * Created on the first pass with a non-null handler and reused afterwards; each rebind
     * re-points the same object.
     */
    private PrimaryClickListener primaryClickListener;

    private SecondaryClickListener secondaryClickListener;
    /**
     * Bits: 0x1 for a replaced or wholly changed navigationBar, 0x2 for a changed showLoading
     * value, 0x4 for a new handler, 0x8 for a new loading object, 0x10 through 0x1000 for one
     * NavigationBar property each from showHeader to centerIcon, and 0x2000 for full invalidation.
     * -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public TitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 is the root and 8 (flContainer) comes from the id table; mapBindings fills
        // slots 1 to 7 without the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the observer slots used by updateRegistration: 0 for
        // navigationBar and 1 for showLoading. Slot 1 is the header container, 8 the content frame
        // and 7 the loading frame.
        super(bindingComponent, root, 2,
                (RelativeLayout) bindings[1], (FrameLayout) bindings[8], (FrameLayout) bindings[7]);
        // Clears the tag of each view located this way; flContent, found by id, keeps its tag.
        container.setTag(null);
        flLoading.setTag(null);

        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);

        leftButton = (ImageView) bindings[2];
        leftButton.setTag(null);

        rightButton = (ImageView) bindings[3];
        rightButton.setTag(null);

        rightTextView = (TextView) bindings[4];
        rightTextView.setTag(null);

        titleView = (TextView) bindings[5];
        titleView.setTag(null);

        centerIconView = (ImageView) bindings[6];
        centerIconView.setTag(null);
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

            // Every mask in executeBindings includes 0x2000, so this refreshes all views on the
            // next pass.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public void setNavigationBar(NavigationBar navigationBar) {
        // Registers the new model as observed field 0, so its property notifications reach
        // onNavigationBarChanged.
        updateRegistration(0, navigationBar);
        this.navigationBar = navigationBar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navigationBar);
        super.requestRebind();
    }

    @Override
    public void setLoading(Loading loading) {
        // Only the field and bit 0x8 change here. The showLoading field is registered later, in
        // executeBindings, and the Loading object itself is not observed.
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    public void setHandler(ClickHandler handler) {
        // Bit 0x4 makes the next pass re-point both cached listeners at this handler. If the
        // handler is null, that pass sets null listeners on the three clickable views.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so changes that arrive during the pass
            // set new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final NavigationBar navigationBar = this.navigationBar;
        final ClickHandler handler = this.handler;
        final Loading loading = this.loading;

        // These defaults stand when navigationBar is null. With 0x2000 set, a null model gives the
        // container View.GONE and passes true to ViewUtils.setGone for the right button (icon 0)
        // and the right text (null).
        boolean navigationBarShowHeader = false;
        int navigationBarBackground = 0;
        boolean navigationBarShowLeft = false;
        int navigationBarLeftIcon = 0;
        int navigationBarRightIcon = 0;
        String navigationBarRightText = null;
        String navigationBarTitle = null;
        boolean navigationBarShowCenterIcon = false;
        int navigationBarCenterIcon = 0;
        PrimaryClickListener primaryClickListener = null;
        SecondaryClickListener secondaryClickListener = null;
        boolean flLoadingShowLoadingGet = false;
        int navigationBarShowHeaderViewVISIBLEViewGONE = 0;
        boolean rightIconIsHidden = false;
        boolean rightTextIsEmpty = false;

        // 0x3ff1 is the union of 0x1, 0x2000 and every per-property bit, so the model is read only
        // when something that depends on it is dirty.
        if ((dirtyFlags & 0x3ff1L) != 0) {


            if ((dirtyFlags & 0x2011L) != 0) {

                if (navigationBar != null) {

                    navigationBarShowHeader = navigationBar.showHeader;
                }
                if ((dirtyFlags & 0x2011L) != 0) {
                    if (navigationBarShowHeader) {
                        // 0x8000 and 0x4000 record which visibility branch showHeader chose; they
                        // go into the local copy, not into mDirtyFlags.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // For example, showHeader true gives View.VISIBLE, while false or a null model
                // gives View.GONE.
                navigationBarShowHeaderViewVISIBLEViewGONE = navigationBarShowHeader ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                if (navigationBar != null) {

                    navigationBarBackground = navigationBar.background;
                }
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                if (navigationBar != null) {

                    navigationBarShowLeft = navigationBar.showLeft;
                }
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                if (navigationBar != null) {

                    navigationBarLeftIcon = navigationBar.leftIcon;
                }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                if (navigationBar != null) {

                    navigationBarRightIcon = navigationBar.rightIcon;
                }

                // An icon value of 0 counts as hidden; for example, rightIcon 0 makes
                // rightIconIsHidden true.
                rightIconIsHidden = (navigationBarRightIcon) == (0);
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                if (navigationBar != null) {

                    navigationBarRightText = navigationBar.rightText;
                }

                // TextUtils.isEmpty is true for both null and a zero-length string.
                rightTextIsEmpty = TextUtils.isEmpty(navigationBarRightText);
            }
            // A lone title change arrives as 0x400. 0x400 & 0x2401 is nonzero while every other
            // mask misses, so only the title is read here and only titleView is updated below.
            if ((dirtyFlags & 0x2401L) != 0) {

                if (navigationBar != null) {

                    navigationBarTitle = navigationBar.title;
                }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                if (navigationBar != null) {

                    navigationBarShowCenterIcon = navigationBar.showCenterIcon;
                }
            }
            if ((dirtyFlags & 0x3001L) != 0) {

                if (navigationBar != null) {

                    navigationBarCenterIcon = navigationBar.centerIcon;
                }
            }
        }

        // 0x2004 matches invalidation or a new handler; with a null handler both listener locals
        // stay null.
        if ((dirtyFlags & 0x2004L) != 0) {


            if (handler != null) {


                // Each listener is created once and kept in its field; withHandler then returns
                // that same instance for the non-null handler.
                if (this.primaryClickListener == null) {
                    primaryClickListener = new PrimaryClickListener();
                    this.primaryClickListener = primaryClickListener;
                } else {
                    primaryClickListener = this.primaryClickListener;
                }
                primaryClickListener = primaryClickListener.withHandler(handler);

                if (this.secondaryClickListener == null) {
                    secondaryClickListener = new SecondaryClickListener();
                    this.secondaryClickListener = secondaryClickListener;
                } else {
                    secondaryClickListener = this.secondaryClickListener;
                }
                secondaryClickListener = secondaryClickListener.withHandler(handler);
            }
        }

        // 0x200a matches invalidation, a new Loading (0x8) or a change in the showLoading value
        // (0x2).
        if ((dirtyFlags & 0x200aL) != 0) {


            android.databinding.ObservableField<Boolean> showLoading = null;



            if (loading != null) {

                showLoading = loading.showLoading;
            }
            // Points observer slot 1 at the current showLoading field, even when that field is
            // null. Its later changes come back through onFieldChange with id 1 and set bit 0x2.
            updateRegistration(1, showLoading);



            if (showLoading != null) {

                // safeUnbox turns a null Boolean into false.
                flLoadingShowLoadingGet = safeUnbox(showLoading.get());
            }
        }

        // Views are written only after every value is computed, each under the same mask that
        // guarded its value, so a default never overwrites a view whose bit is clear.
        if ((dirtyFlags & 0x2011L) != 0) {

            this.container.setVisibility(navigationBarShowHeaderViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            ViewUtils.setBackground(this.container, navigationBarBackground);
        }
        if ((dirtyFlags & 0x200aL) != 0) {

            ViewUtils.setVisible(this.flLoading, flLoadingShowLoadingGet);
        }
        if ((dirtyFlags & 0x2004L) != 0) {

            // The primary listener goes on the left button; the secondary one is shared by the
            // right icon and the right text.
            this.leftButton.setOnClickListener(primaryClickListener);
            this.rightButton.setOnClickListener(secondaryClickListener);
            this.rightTextView.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            ViewUtils.setVisible(this.leftButton, navigationBarShowLeft);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            ImageUtils.setImage(this.leftButton, navigationBarLeftIcon);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            ViewUtils.setGone(this.rightButton, rightIconIsHidden);
            ImageUtils.setImage(this.rightButton, navigationBarRightIcon);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightTextView, navigationBarRightText);

            ViewUtils.setGone(this.rightTextView, rightTextIsEmpty);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, navigationBarTitle);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            // The same flag drives both calls, setGone on the title text and setVisible on the
            // center icon.
            ViewUtils.setGone(this.titleView, navigationBarShowCenterIcon);

            ViewUtils.setVisible(this.centerIconView, navigationBarShowCenterIcon);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            ImageUtils.setImage(this.centerIconView, navigationBarCenterIcon);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the navigationBar, loading and handler ids; a value of the wrong type
        // makes the cast throw ClassCastException.
        if (variableId == BR.navigationBar) {
            setNavigationBar((NavigationBar) variable);
        } else if (variableId == BR.loading) {
            setLoading((Loading) variable);
        } else if (variableId == BR.handler) {
            setHandler((ClickHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots, 0 for navigationBar and 1 for
        // showLoading. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onNavigationBarChanged((NavigationBar) object, fieldId);
            case 1:
                return onShowLoadingChanged((android.databinding.ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNavigationBarChanged(NavigationBar object, int fieldId) {
        // BR._all sets 0x1, which every navigation-bar mask includes. Each named property sets
        // only its own bit; for example, BR.rightIcon sets 0x100, which mask 0x2101 matches.
        // Unknown ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.showHeader) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.background) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.showLeft) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.leftIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.rightIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.rightText) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.showCenterIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.centerIcon) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowLoadingChanged(android.databinding.ObservableField object, int fieldId) {
        // Only BR._all sets 0x2, which mask 0x200a matches on the next pass; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // flContainer is looked up by id at slot 8, which the constructor passes as flContent.
        sViewsWithIds.put(R.id.flContainer, 8);
    }

    /**
     * Forwards clicks to ClickHandler.onBackClick. withHandler stores the handler and returns
     * this, or null when given null.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private ClickHandler handler;

        public PrimaryClickListener withHandler(ClickHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Depends on a handler having been set; executeBindings attaches this listener only
            // after withHandler received a non-null handler.
            this.handler.onBackClick(arg0);
        }
    }

    /**
     * Forwards clicks to ClickHandler.onViewClick. One instance serves both right-hand views, and
     * the handler can tell them apart by the View argument.
     */
    public static class SecondaryClickListener implements View.OnClickListener {
        private ClickHandler handler;

        public SecondaryClickListener withHandler(ClickHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.onViewClick(arg0);
        }
    }
}
