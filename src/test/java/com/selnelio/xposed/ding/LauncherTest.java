/*
 * Starts PositionActivity and checks that its title bar shows the expected title.
 */
package com.selnelio.xposed.ding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.selnelio.xposed.ding.ui.PositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsWithItsTitle() {
        PositionActivity activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        // Idling the main looper lets any posted title update run before the text is read.
        ShadowLooper.idleMainLooper();
        // The title TextView is found by position, as the fourth child of the title bar.
        TextView title = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.baseTitleBar)).getChildAt(3);
        assertEquals("我的位置", title.getText().toString());
    }
}
