package com.selnelio.xposed.ding.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.model.Position;

/**
 * Binds one saved Position to a list row: latitude, longitude, name and province/city each go into
 * their own TextView.
 */
public class ItemPositionBinding extends InfoBinding {
	
	// views
	private final RelativeLayout rootLayout;
	private final TextView latitudeView;
	
	/**
	 * Starts with every bit set so nothing counts as clean before invalidateAll runs; bit 0x1 is
	 * set by setInfo and 0x2 by invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// tvUse and tvDel take binding slots 5 and 6; the slot count of 7 passed below must cover
		// every index used here.
		sViewsWithIds.put(R.id.tvUse, 5);
		sViewsWithIds.put(R.id.tvDel, 6);
	}

	public ItemPositionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ItemPositionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order is positional: 6, 3, 2, 1 and 5 are handed on in this order, so swapping any
		// two binds the wrong view.
		super(bindingComponent, root, 0
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
				, (TextView) bindings[1]
				, (TextView) bindings[5]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.latitudeView = (TextView) bindings[4];
		this.latitudeView.setTag(null);
		this.dateText.setTag(null);
		this.remarkText.setTag(null);
		this.statusText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	public void invalidateAll() {
		synchronized(this) {
			// Plain assignment, not OR, so a pending 0x1 is dropped; 0x2 alone still passes the
			// 0x3 mask in executeBindings().
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	@Override
    public void setInfo(Position info) {
		this.info = info;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}
	
	// 2 is the id that setInfo notifies with
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 2) {
			setInfo((Position) variable);
			return true;
		}
		return false;
	}

	// No observable fields are bound, so field changes never trigger a rebind
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	
	// Writes the pending position values into the views
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Reading and clearing under one lock means a setInfo racing with this pass leaves its
			// bit for the next pass.
			mDirtyFlags = 0;
		}
		com.selnelio.xposed.ding.model.Position info = this.info;
		String date = null;
		String datetime = null;
		java.lang.String getProvinceCity = null;
		java.lang.String getLat = null;

		if ((dirtyFlags & 0x3L) != 0) {
			java.lang.String provinceMProvinceCity = null;
			java.lang.String cityMGetCity = null;
			java.lang.String nameMName = null;
			java.lang.String longitudeMGetLng1 = null;
			java.lang.String latitudeMGetLat1 = null;

			// With null info the strings are still formatted, with null arguments, so the views
			// are rewritten rather than left stale.
			if (info != null) {
				// read info.longitude
				longitudeMGetLng1 = info.longitude;
				// read info.province
				provinceMProvinceCity = info.province;
				// read info.city
				cityMGetCity = info.city;
				// read info.latitude
				latitudeMGetLat1 = info.latitude;
				// read info.name
				nameMName = info.name;
			}


			// read @string/getLng(info.longitude)
			longitudeMGetLng1 = dateText.getResources().getString(R.string.getLng, longitudeMGetLng1);
			// read @string/getProvinceCity(info.province, info.city)
			getProvinceCity = statusText.getResources().getString(R.string.getProvinceCity, provinceMProvinceCity, cityMGetCity);
			// read @string/getLat(info.latitude)
			getLat = latitudeView.getResources().getString(R.string.getLat, latitudeMGetLat1);

			// dateText receives the formatted longitude and remarkText receives the name.
			datetime = longitudeMGetLng1;
			date = nameMName;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.latitudeView, getLat);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, datetime);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, date);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, getProvinceCity);
		}
	}
	
	// Reports whether any binding is still waiting to be applied
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

}
