/*
 * Declares the binding type for a layout of five text views and one Position variable, info. The
 * constructor stores the views, and subclasses supply setInfo.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.selnelio.xposed.ding.model.Position;

public abstract class InfoBinding extends ViewDataBinding {
  protected Position info;

  public final TextView deleteView;

  public final TextView longitudeView;

  public final TextView nameView;

  public final TextView provinceCityView;

  public final TextView useView;

  protected InfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView deleteView, TextView longitudeView, TextView nameView, TextView provinceCityView,
      TextView useView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.longitudeView = longitudeView;
    this.nameView = nameView;
    this.provinceCityView = provinceCityView;
    this.useView = useView;
  }

  /**
   * Callers change info only through this method, because the field itself is protected.
   */
  public abstract void setInfo(Position info);
}
