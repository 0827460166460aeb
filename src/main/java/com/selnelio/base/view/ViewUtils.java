/*
 * Data-binding adapters that apply resource-id and boolean layout attributes to a View's
 * background and visibility.
 */
package com.selnelio.base.view;

import android.databinding.BindingAdapter;
import android.view.View;

public class ViewUtils {

    @BindingAdapter(value = {"bind:background"})
    public static void setBackground(View view, int background) {
        view.setBackgroundResource(background);
    }

    /**
     * The three visibility adapters differ: gone=true hides with GONE, visible=false hides with
     * GONE, and invisible=false hides with INVISIBLE, which keeps the view's layout space.
     */
    @BindingAdapter({"bind:gone"})
    public static void setGone(View view, boolean value) {
        view.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter({"bind:visible"})
    public static void setVisible(View view, boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"bind:invisible"})
    public static void setVisibleOrInvisible(View view, boolean value) {
        view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }
}
