/*
 * Declares a binding whose root is a single text view, with one String variable that subclasses
 * accept through setText.
 */
package com.selnelio.base.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TextViewBinding extends ViewDataBinding {

    protected String text;

    protected TextViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String text);

}
