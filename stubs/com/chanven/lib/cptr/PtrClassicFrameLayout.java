/*
 * Stand-in for CommonPullToRefresh's PtrClassicFrameLayout (com.chanven.lib.cptr, not served by
 * Maven Central): a plain frame that holds the refreshable content; no pull gesture.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PtrClassicFrameLayout extends FrameLayout {
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
