/*
 * Maps five layouts of this module to their data binding classes for the Android data binding
 * framework. A layout resource id is turned into a local index, and the root view's tag is checked
 * against the tag string that layout expects before the matching binding is built. The reverse
 * table turns a tag back into a layout id, and brNames turns a binding variable id into its name.
 * collectDependencies names a further mapper that the framework also consults.
 */
package com.selnelio.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.selnelio.base.databinding.ListRefreshBindingImpl;
import com.selnelio.base.databinding.RecyclerRefreshBindingImpl;
import com.selnelio.base.databinding.TextViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which the
     * callers read as an unknown layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(5);
    static {
        layoutIds.put(R.layout.activity_base, 1);
        layoutIds.put(R.layout.view_expandable_list, 2);
        layoutIds.put(R.layout.view_item_text, 3);
        layoutIds.put(R.layout.view_list, 4);
        layoutIds.put(R.layout.view_recycler, 5);
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // Example: R.layout.view_list gives 4, so the tag must equal "layout/view_list_0" and a
        // ListRefreshBindingImpl is returned; a layout not in the table gives 0 and the method
        // returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose root has no tag throws, and a tag belonging to the wrong layout
            // throws IllegalArgumentException naming the tag received.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_base_0".equals(tag)) {
                        // activity_base is bound with TitleBarBinding, not with a class named
                        // after the layout.
                        return new com.selnelio.base.databinding.TitleBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/view_expandable_list_0".equals(tag)) {
                        return new com.selnelio.base.databinding.ExpandableRefreshBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_expandable_list is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/view_item_text_0".equals(tag)) {
                        return new TextViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_item_text is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/view_list_0".equals(tag)) {
                        return new ListRefreshBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_list is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/view_recycler_0".equals(tag)) {
                        return new RecyclerRefreshBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_recycler is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns null before any lookup; for a known layout, the first view
        // must carry a tag.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Root tag of each layout, as getDataBinder checks it.
     */
    private static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(5);
    static {
        layoutTags.put("layout/activity_base_0", R.layout.activity_base);
        layoutTags.put("layout/view_expandable_list_0", R.layout.view_expandable_list);
        layoutTags.put("layout/view_item_text_0", R.layout.view_item_text);
        layoutTags.put("layout/view_list_0", R.layout.view_list);
        layoutTags.put("layout/view_recycler_0", R.layout.view_recycler);
    }

    /**
     * Position is the binding variable id: 0 is "_all", 1 is "background" and 13 is "title".
     */
    private static final String[] brNames = {"_all", "background", "centerIcon", "handler", "leftIcon",
            "loading", "navigationBar", "rightIcon", "rightText", "showCenterIcon", "showHeader", "showLeft",
            "text", "title"};

    @Override
    public int getLayoutId(String tag) {
        // A null tag is checked first, and a tag absent from layoutTags also yields 0.
        Integer layoutId = tag == null ? null : layoutTags.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 13 return null; for example, 14, one past the last name, gives null.
        return id >= 0 && id < brNames.length ? brNames[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper is built on each call.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
