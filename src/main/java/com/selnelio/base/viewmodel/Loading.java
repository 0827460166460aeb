/*
 * Holds the loading overlay's visibility as an observable Boolean that BaseActivity binds to its
 * layout and switches with show and hide.
 */
package com.selnelio.base.viewmodel;

import android.databinding.ObservableField;

import org.parceler.Parcel;

@Parcel
public class Loading {

    public ObservableField<Boolean> showLoading = new ObservableField<>(false);

    public void hide() {
        showLoading.set(false);
    }

    public void show() {
        showLoading.set(true);
    }
}
