/*
 * Declares the payment dialog's binding type, exposing aliPayText, titleText and wxPayText as
 * final fields. The constructor forwards the shared binding arguments to ViewDataBinding and
 * stores each view once.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PaymentDialogBinding extends ViewDataBinding {
  public final TextView aliPayText;

  public final TextView titleText;

  public final TextView wxPayText;

  protected PaymentDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView aliPayText, TextView titleText, TextView wxPayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPayText = aliPayText;
    this.titleText = titleText;
    this.wxPayText = wxPayText;
  }
}
