/*
 * Declares the binding type for the confirm dialog, which exposes its cancel, submit and title
 * text views as final fields that callers read once the layout is bound.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  public final TextView cancelText;

  public final TextView submitText;

  public final TextView titleText;

  /**
   * The views are stored once and cannot be replaced, because the fields are final.
   */
  protected ConfirmDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView submitText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.submitText = submitText;
    this.titleText = titleText;
  }
}
