/*
 * Declares the binding MapActivity works with for R.layout.activity_map. inflate goes through
 * DataBindingUtil, whose mapper builds MapActivityBindingImpl and casts it back here, and the
 * setters hand the implementation the presenter and view model its layout expressions use.
 */
package com.selnelio.xposed.ding.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.ui.MapActivity;
import com.selnelio.xposed.ding.ui.MapViewModel;

/**
 * Abstract binding for R.layout.activity_map: the search box, the frame that holds the map, and
 * the presenter and view model that the implementation reads.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
  protected MapActivity.MapClickHandler presenter;

  protected MapViewModel viewModel;

  public final EditText etSearch;

  public final FrameLayout llMapViewLayout;

  protected ActivityMapBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, FrameLayout llMapViewLayout) {
    // _localFieldCount is passed straight to ViewDataBinding, which sizes its observed-field slots
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.llMapViewLayout = llMapViewLayout;
  }

  public abstract void setPresenter(MapActivity.MapClickHandler presenter);

  public abstract void setViewModel(MapViewModel viewModel);

  public static ActivityMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which holds no adapter instances here; with attachToRoot true
    // the root view is added to root, as MapActivity does.
    return (ActivityMapBinding)DataBindingUtil.inflate(inflater, R.layout.activity_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
