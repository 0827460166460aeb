/*
 * Declares the binding type for the activity_sponsor_submit layout. It has a public titleText and
 * protected viewModel and handler variables, which subclasses set through the two abstract
 * setters. The static inflate pair builds an instance through DataBindingUtil, and the
 * three-argument form uses the default binding component.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.ui.SponsorSubmitActivity;
import com.selnelio.xposed.ding.ui.SponsorSubmitViewModel;

public abstract class SponsorSubmitBinding extends ViewDataBinding {
  protected SponsorSubmitViewModel viewModel;

  protected SponsorSubmitActivity.EventHandler handler;

  public final TextView titleText;

  protected SponsorSubmitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setHandler(SponsorSubmitActivity.EventHandler handler);

  public abstract void setViewModel(SponsorSubmitViewModel viewModel);

  public static SponsorSubmitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SponsorSubmitBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast narrows what DataBindingUtil.inflate returns for activity_sponsor_submit. When
    // attachToRoot is false, the root only supplies layout parameters.
    return (SponsorSubmitBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sponsor_submit, root, attachToRoot, bindingComponent);
  }

}
