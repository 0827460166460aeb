/*
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, which Maven
 * Central does not serve); ViewDataBinding implements it.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
