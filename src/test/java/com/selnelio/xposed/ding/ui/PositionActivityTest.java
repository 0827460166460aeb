/*
 * Checks PositionActivity against positions stored through AppDatabase. The list must show one row
 * per saved position with its name, region and coordinates, and both the floating button and the
 * bound click handler must open MapActivity. The list must reload after the activity resumes.
 * Deleting must ask for confirmation first, keeping the row on cancel and removing it on submit.
 * The two dialog layouts must also inflate into their generated bindings.
 */
package com.selnelio.xposed.ding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.selnelio.xposed.ding.binding.ConfirmDialogBinding;
import com.selnelio.xposed.ding.binding.ConfirmDialogBindingImpl;
import com.selnelio.xposed.ding.binding.PaymentDialogBinding;
import com.selnelio.xposed.ding.binding.PaymentDialogBindingImpl;
import com.selnelio.xposed.ding.binding.PositionActivityBinding;
import com.selnelio.xposed.ding.dao.AppDatabase;
import com.selnelio.xposed.ding.model.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PositionActivityTest {

    /**
     * Inserts a position with the given name and fixed region and coordinates, then closes its own
     * database handle, so the activity reads the row through a separate open.
     */
    private static void save(String name) {
        Position position = new Position();
        position.province = "广东省";
        position.city = "深圳市";
        position.name = name;
        position.longitude = "113.94";
        position.latitude = "22.54";
        AppDatabase database = AppDatabase.open(RuntimeEnvironment.getApplication());
        database.positionDao().insert(position);
        database.close();
    }

    /**
     * Reads the text of the child at the given index in a list row; rows are inspected by
     * position, not by id.
     */
    private static String text(View row, int index) {
        return ((TextView) ((ViewGroup) row).getChildAt(index)).getText().toString();
    }

    @Test
    public void listsSavedPositionsAndOpensTheMap() {
        save("公司");
        ActivityController<PositionActivity> controller = Robolectric.buildActivity(PositionActivity.class).setup();
        PositionActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lvPosition);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no view to reuse builds a fresh row for position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("公司", text(row, 2));
        // Traced: province and city are joined by a space, and each coordinate is shown after its
        // label.
        assertEquals("广东省 深圳市", text(row, 3));
        assertEquals("经度：113.94", text(row, 4));
        assertEquals("纬度：22.54", text(row, 5));
        assertEquals("删除", ((TextView) row.findViewById(R.id.tvDel)).getText().toString());

        // The button that opens the map is the second child of the list's parent.
        View fab = ((ViewGroup) list.getParent()).getChildAt(1);
        fab.performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A position saved while the activity is paused must appear after resume, so the list
        // reloads on resume and not only at creation.
        controller.pause();
        save("家");
        controller.resume();
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void handlerSetByItsVariableIdOpensTheMap() {
        PositionActivity activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        // A separate binding, not the activity's own, is inflated here so the handler can be
        // checked on its own.
        PositionActivityBinding binding = PositionActivityBinding.inflate(activity.getLayoutInflater(), null, false);
        // Uses variable id 4 directly. setVariable returns true only if the binding owns a
        // variable with that id. The handler is an inner class tied to this activity.
        assertTrue(binding.setVariable(4, activity.new PositionClickHandler()));
        binding.executePendingBindings();
        ((ViewGroup) binding.getRoot()).getChildAt(1).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsThePosition() {
        save("公司");
        PositionActivity activity = Robolectric.buildActivity(PositionActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvPosition);

        // Each delete click builds a new row, and with it a new dialog; getLatestDialog picks the
        // one just shown.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title names the position about to be deleted.
        assertEquals("确定删除公司？", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDel).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSubmit).performClick();
        // Idling lets the deletion and the list refresh finish before the count is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void dialogLayoutsInflateIntoTheirBindings() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Both dialog layouts use the id tvTitle, and each binding maps its views to its own field
        // names.
        ConfirmDialogBinding confirm = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, null, false);
        assertTrue(confirm instanceof ConfirmDialogBindingImpl);
        assertEquals(R.id.tvTitle, confirm.titleText.getId());
        assertEquals(R.id.tvCancel, confirm.cancelText.getId());
        assertEquals(R.id.tvSubmit, confirm.submitText.getId());
        PaymentDialogBinding payment = DataBindingUtil.inflate(inflater, R.layout.dialog_payment, null, false);
        assertTrue(payment instanceof PaymentDialogBindingImpl);
        assertEquals(R.id.tvTitle, payment.titleText.getId());
        assertEquals(R.id.tvAli, payment.aliPayText.getId());
        assertEquals(R.id.tvWx, payment.wxPayText.getId());
    }
}
