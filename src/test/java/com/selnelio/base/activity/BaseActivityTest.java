/*
 * Drives BaseActivity through SponsorSubmitActivity, built and set up by Robolectric before each
 * test. Checks reach the frame's views by position: the title bar's child 0 is the back button and
 * child 3 the title, and the content container's parent holds the loading overlay as child 2, so
 * reordering those layouts breaks the tests. The remaining tests cover recreation, keyboard
 * hiding, permission callbacks, status-bar padding, the settings intent, toast reuse and Loading's
 * parcel.
 */
package com.selnelio.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelio.base.R;
import com.selnelio.base.viewmodel.Loading;
import com.selnelio.base.viewmodel.Loading$$Parcelable;
import com.selnelio.xposed.ding.ui.SponsorSubmitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The base page frame, through the app's sponsor page.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private ActivityController<SponsorSubmitActivity> controller;
    private SponsorSubmitActivity activity;

    @Before
    public void setUp() {
        // setup runs the activity through create, start and resume; idling the main looper then
        // runs any work those posted.
        controller = Robolectric.buildActivity(SponsorSubmitActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private static TextView title(BaseActivity page) {
        return (TextView) ((ViewGroup) page.findViewById(R.id.baseTitleBar)).getChildAt(3);
    }

    @Test
    public void frameShowsTitleBackButtonAndContent() {
        View titleBar = activity.findViewById(R.id.baseTitleBar);
        View back = ((ViewGroup) titleBar).getChildAt(0);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("支持赞助", title(activity).getText().toString());
        ViewGroup content = activity.findViewById(R.id.flContainer);
        // The page content is inflated as the container's single child.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0).findViewById(com.selnelio.xposed.ding.R.id.tvSubmit) != null);

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleSurvivesRecreation() {
        // Changed on the live NavigationBar only, so the new instance can show it only through
        // saved state.
        activity.getNavigationBar().title = "新标题";
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Proves a new activity was made, so the title was restored rather than kept.
        assertNotEquals(activity, controller.get());
        assertEquals("新标题", title(controller.get()).getText().toString());
    }

    @Test
    public void loadingOverlayFollowsShowAndHide() {
        // Hidden at start; show and hide each take effect once the main looper runs.
        View overlay = ((ViewGroup) activity.findViewById(R.id.flContainer).getParent()).getChildAt(2);
        assertEquals(View.GONE, overlay.getVisibility());
        activity.showLoading();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        activity.hideLoading();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void touchReleasedOutsideFocusedFieldHidesKeyboard() {
        EditText field = activity.findViewById(com.selnelio.xposed.ding.R.id.etSearch);
        field.requestFocus();
        // Robolectric reports the focused view through its activity shadow
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        ShadowInputMethodManager shadowImm = shadowOf(imm);
        int[] at = new int[2];
        field.getLocationInWindow(at);

        imm.showSoftInput(field, 0);
        // A release at the field's centre keeps the keyboard up.
        activity.dispatchTouchEvent(up(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f));
        assertTrue(shadowImm.isSoftInputVisible());

        // A release 20 pixels below the field's bottom edge hides it.
        activity.dispatchTouchEvent(up(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() + 20));
        assertFalse(shadowImm.isSoftInputVisible());
    }

    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void permissionOutcomesReachTheCallbacks() {
        // Location is already granted, so the first request only has to ask for CAMERA.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> outcomes = new ArrayList<>();
        activity.requestPermissions(p -> outcomes.add(p.name + "=" + p.granted),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        List<Boolean> all = new ArrayList<>();
        // The result callback gets one boolean for the whole request.
        activity.requestPermissionsForResult(all::add, Manifest.permission.CAMERA);

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest second = shadow.getLastRequestedPermission();
        // The second request is answered first, showing that results find their callback by
        // request code, not by order.
        activity.onRequestPermissionsResult(second.requestCode, second.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(java.util.Arrays.asList(true), all);
        // the first request, for CAMERA alone, is refused
        activity.onRequestPermissionsResult(second.requestCode - 0x10000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The first request's code is taken as 0x10000 below the second's; its callback reports
        // the pre-granted location as true along with the refused camera.
        assertEquals(java.util.Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION + "=true", Manifest.permission.CAMERA + "=false"), outcomes);
    }

    @Test
    public void statusBarHeightIsAddedToTitleBarPadding() {
        View titleBar = activity.findViewById(R.id.baseTitleBar);
        int before = titleBar.getPaddingTop();
        // Adds the status bar height on top of whatever padding the title bar already had.
        activity.adjustPaddingForStatusBar(R.id.baseTitleBar);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getStatusBarHeight() > 0);
        assertEquals(before + activity.getStatusBarHeight(), titleBar.getPaddingTop());
    }

    @Test
    public void openAppSettingsShowsThisAppsDetails() {
        activity.openAppSettings();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The details page is addressed by a package: URI of the app's own package.
        assertEquals("package:com.selnelio.xposed.ding", intent.getDataString());
    }

    @Test
    public void toastIsReusedAndEmptyTextShowsNone() {
        activity.showToast("第一条");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("第一条", ShadowToast.getTextOfLatestToast());
        activity.showToast("第二条");
        // The second message reuses the first Toast object instead of making another.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
        int shown = shadowOf(activity.getApplication()).getShownToasts().size();
        // Empty text adds no toast to the shown list.
        activity.showToast("");
        assertEquals(shown, shadowOf(activity.getApplication()).getShownToasts().size());
    }

    @Test
    public void loadingParcelsWithItsFlagAndSharedReferences() {
        Loading loading = new Loading();
        loading.show();
        android.os.Parcel parcel = android.os.Parcel.obtain();
        IdentityCollection written = new IdentityCollection();
        // Written twice under one IdentityCollection: the second write carries only the identity,
        // which the second read resolves to the first object.
        Loading$$Parcelable.write(loading, parcel, 0, written);
        Loading$$Parcelable.write(loading, parcel, 0, written);
        parcel.setDataPosition(0);
        IdentityCollection read = new IdentityCollection();
        Loading first = Loading$$Parcelable.read(parcel, read);
        // The flag set by show survives the round trip.
        assertTrue(first.showLoading.get());
        assertSame(first, Loading$$Parcelable.read(parcel, read));
        parcel.recycle();
    }
}
