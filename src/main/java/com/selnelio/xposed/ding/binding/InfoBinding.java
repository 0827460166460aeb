package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.selnelio.xposed.ding.model.Position;

/**
 * Abstract binding with five text views and one Position variable, info. Setting info is left to
 * the implementation through setInfo.
 */
public abstract class InfoBinding extends ViewDataBinding {
  protected Position info;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView remarkText;

  public final TextView statusText;

  public final TextView titleText;

  protected InfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView dateText, TextView remarkText, TextView statusText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.dateText = dateText;
    this.remarkText = remarkText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  public abstract void setInfo(Position info);
}
