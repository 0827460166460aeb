/*
 * Passes the shared binding arguments to ViewDataBinding and keeps markerImage and mapView as
 * final fields, which callers read directly once a subclass has mapped the layout.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.MapView;

/**
 * Holds the map layout's markerImage and mapView and declares no binding variables.
 */
public abstract class MapViewBinding extends ViewDataBinding {
  public final ImageView markerImage;

  public final MapView mapView;

  protected MapViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView markerImage, MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markerImage = markerImage;
    this.mapView = mapView;
  }
}
