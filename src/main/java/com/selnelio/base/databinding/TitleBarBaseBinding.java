/*
 * Declares the title-bar wrapper layout: a header container, a content frame and a loading overlay
 * frame. It also holds three bindable variables: the navigation bar model, the loading state and
 * the click handler. The concrete binding stores each variable through the abstract setters and
 * applies it to the views on the next rebind.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selnelio.base.activity.BaseActivity.ClickHandler;
import com.selnelio.base.viewmodel.Loading;
import com.selnelio.base.viewmodel.NavigationBar;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final FrameLayout flContent;
    public final FrameLayout flLoading;
    protected NavigationBar navigationBar;
    protected Loading loading;
    protected ClickHandler handler;

    protected TitleBarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RelativeLayout container, FrameLayout flContent, FrameLayout flLoading) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.flContent = flContent;
        this.flLoading = flLoading;
    }

    public abstract void setNavigationBar(NavigationBar navigationBar);

    public abstract void setLoading(Loading loading);

    public abstract void setHandler(ClickHandler handler);

}
