/*
 * Lets layouts set an ImageView's picture from a drawable resource id through the bind:image
 * attribute.
 */
package com.selnelio.base.view;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class ImageUtils {

    @BindingAdapter({"bind:image"})
    public static void setImage(ImageView imageView, int image) {
        imageView.setImageResource(image);
    }
}
