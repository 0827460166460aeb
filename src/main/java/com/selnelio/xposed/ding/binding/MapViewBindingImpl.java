/*
 * Binds the map layout, which has no variables and no observed fields, so binding only locates the
 * root, map view and marker image. The constructor fills a three-slot array and passes slot 2 as
 * markerImage and slot 1 as mapView. executeBindings just clears the dirty flag that invalidateAll
 * set.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.MapView;
import com.selnelio.xposed.ding.R;

public class MapViewBindingImpl extends MapViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The mvMap and ivMarket ids fill slots 1 and 2; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.mvMap, 1);
        sViewsWithIds.put(R.id.ivMarket, 2);
    }
    // state
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout rootLayout;

    public MapViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MapViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (MapView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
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
            mDirtyFlags = 0;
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
        // Sets a single bit, so hasPendingBindings reports true until the scheduled pass clears
        // it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
