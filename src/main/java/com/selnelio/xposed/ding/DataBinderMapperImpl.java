/*
 * Resolves data bindings for the app module. DataBindingUtil passes a layout id and its inflated
 * root view, getDataBinder checks both against the root-tag table and builds the matching binding,
 * and getLayoutId maps a root tag back to its layout id. Layouts outside the table give null, so
 * the merged mapper can try the base library's mapper that collectDependencies supplies.
 */
package com.selnelio.xposed.ding;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.selnelio.xposed.ding.binding.ConfirmDialogBindingImpl;
import com.selnelio.xposed.ding.binding.ItemPositionBinding;
import com.selnelio.xposed.ding.binding.MapActivityBindingImpl;
import com.selnelio.xposed.ding.binding.MapViewBindingImpl;
import com.selnelio.xposed.ding.binding.PaymentDialogBindingImpl;
import com.selnelio.xposed.ding.binding.PositionActivityBindingImpl;
import com.selnelio.xposed.ding.binding.SponsorSubmitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's layouts, by their root tags, to their binding classes; the base library's
 * layouts go through its own mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are the tags the layouts' root views carry, "layout/<name>_0"; values are the layout
     * ids. Seven entries, matching the initial capacity.
     */
    private static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(7);
    static {
        layoutTags.put("layout/activity_map_0", R.layout.activity_map);
        layoutTags.put("layout/activity_position_0", R.layout.activity_position);
        layoutTags.put("layout/activity_sponsor_submit_0", R.layout.activity_sponsor_submit);
        layoutTags.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
        layoutTags.put("layout/dialog_payment_0", R.layout.dialog_payment);
        layoutTags.put("layout/item_position_0", R.layout.item_position);
        layoutTags.put("layout/view_base_map_0", R.layout.view_base_map);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (!layoutTags.containsValue(layoutId)) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must name the same layout. Asking for activity_map on a root tagged
        // "layout/item_position_0" finds item_position's id, which differs, and throws; an unknown
        // tag gives null and throws too.
        Integer tagLayoutId = layoutTags.get(tag);
        if (tagLayoutId == null || tagLayoutId != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_map) {
            return new MapActivityBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_position) {
            return new PositionActivityBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.activity_sponsor_submit) {
            return new SponsorSubmitBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_confirm) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.dialog_payment) {
            return new PaymentDialogBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_position) {
            return new ItemPositionBinding(bindingComponent, view);
        }
        // Only view_base_map is left here, since the check above admits just the seven table ids
        // and six are handled before.
        return new MapViewBindingImpl(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, which no resource id takes.
        Integer layoutId = tag == null ? null : layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lets layouts of the base library resolve through the same lookup.
        result.add(new com.selnelio.base.DataBinderMapperImpl());
        return result;
    }
}
