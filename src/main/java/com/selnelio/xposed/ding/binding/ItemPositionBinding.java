/*
 * Binds one Position to a list-row layout. The constructor finds seven views through mapBindings,
 * passes five TextViews to the parent binding, and keeps the root layout and the latitude view
 * itself. setInfo or setVariable(2, ...) stores the position, marks it dirty and schedules a
 * rebind. executeBindings then formats province/city, longitude and latitude from string resources
 * and writes them, with the name, into the text views. mDirtyFlags, guarded by synchronizing on
 * this, carries the pending state between those calls.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.model.Position;

public class ItemPositionBinding extends InfoBinding {
	
	// views
	private final RelativeLayout rootLayout;
	private final TextView latitudeView;
	
	/**
	 * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x2. Bit
	 * 0x1 marks a new info value. executeBindings() acts on either bit and then resets the flags
	 * to 0.
	 */
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps the tvUse and tvDel ids to slots 5 and 6 of the bindings array. The constructor passes
	 * those slots to the parent as its fifth and first TextView.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tvUse, 5);
		sViewsWithIds.put(R.id.tvDel, 6);
	}

	public ItemPositionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a 7-slot array, so the private constructor may read indices 0 through
		// 6. sIncludes is null because no layouts are included.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private ItemPositionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[6]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
				, (TextView) bindings[1]
				, (TextView) bindings[5]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		// The tags used to find these views are cleared once they are held in fields, and
		// setRootTag(root) then ties the root view to this binding.
		this.rootLayout.setTag(null);
		this.latitudeView = (TextView) bindings[4];
		this.latitudeView.setTag(null);
		this.longitudeView.setTag(null);
		this.nameView.setTag(null);
		this.provinceCityView.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first binding pass fills the views even if setInfo is
		// never called.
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
			// Example: with the flags at 0 after a pass, this makes them 0x1, which passes the 0x3
			// mask, so the next pass rewrites all four texts.
			mDirtyFlags |= 1;
		}
		// Uses id 2, the same id that setVariable accepts.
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
			// Copying and clearing under the lock means a setInfo that arrives while the views are
			// being written sets a fresh bit and causes another pass, instead of being wiped out.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Reads info once, so every field in this pass comes from the same object even if setInfo
		// replaces it meanwhile.
		com.selnelio.xposed.ding.model.Position info = this.info;
		String name = null;
		String longitude = null;
		String provinceCity = null;
		String latitude = null;

		if ((dirtyFlags & 0x3L) != 0) {
			String infoProvince = null;
			String infoCity = null;
			String infoLongitude = null;
			String infoLatitude = null;

			// When info is null, name stays null and the three resource strings are formatted with
			// null arguments rather than throwing.
			if (info != null) {
				// read info.longitude
				infoLongitude = info.longitude;
				// read info.province
				infoProvince = info.province;
				// read info.city
				infoCity = info.city;
				// read info.latitude
				infoLatitude = info.latitude;
				// read info.name
				name = info.name;
			}


			// read @string/getLng(info.longitude)
			longitude = longitudeView.getResources().getString(R.string.getLng, infoLongitude);
			// read @string/getProvinceCity(info.province, info.city)
			provinceCity = provinceCityView.getResources().getString(R.string.getProvinceCity, infoProvince, infoCity);
			// read @string/getLat(info.latitude)
			latitude = latitudeView.getResources().getString(R.string.getLat, infoLatitude);
		}
		// When neither bit is set, the views are left untouched.
		if ((dirtyFlags & 0x3L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.latitudeView, latitude);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.longitudeView, longitude);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.provinceCityView, provinceCity);
		}
	}
	
	// Reports whether any binding is still waiting to be applied
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Example: this returns true right after construction, with flags at 0x2, until the
			// first executeBindings() clears them.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

}
