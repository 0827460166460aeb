/*
 * Declares the binding type for the activity_position layout, which has one ListView and a
 * protected click handler that subclasses set through setHandler. The two static inflate methods
 * build an instance through DataBindingUtil. The shorter one supplies the default binding
 * component.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.ui.PositionActivity;

public abstract class PositionActivityBinding extends ViewDataBinding {
  protected PositionActivity.PositionClickHandler handler;

  public final ListView listView;

  protected PositionActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public abstract void setHandler(PositionActivity.PositionClickHandler handler);

  public static PositionActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PositionActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate returns the binding created for activity_position, and the cast
    // narrows it to this type.
    return (PositionActivityBinding)DataBindingUtil.inflate(inflater, R.layout.activity_position, root, attachToRoot, bindingComponent);
  }
}
