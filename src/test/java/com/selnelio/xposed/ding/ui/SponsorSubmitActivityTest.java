/*
 * Runs SponsorSubmitActivity against SponsorServer, started on localhost once for the whole class.
 * It checks the pay-type switch, the two-way order-number field and submission. The server's
 * address goes into the api.base_url property before the first activity is built. The server
 * remembers submitted numbers across activities, so a number accepted once is refused when sent
 * again.
 */
package com.selnelio.xposed.ding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.widget.EditText;
import android.widget.TextView;

import com.selnelio.xposed.ding.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sponsorserver.SponsorServer;

/**
 * The sponsor page against the stand-in sponsor server on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorSubmitActivityTest {

    private static HttpServer server;
    private SponsorSubmitActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server is started only for the first test. Port 0 lets the system pick a free port,
        // which the base URL then uses.
        if (server == null) {
            server = SponsorServer.start(0);
            System.setProperty("api.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        activity = Robolectric.buildActivity(SponsorSubmitActivity.class).setup().get();
        // Idling lets the activity's posted work settle before each test reads its views.
        ShadowLooper.idleMainLooper();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api.base_url");
        server.stop(0);
    }

    private SponsorSubmitViewModel viewModel() {
        return ViewModelProviders.of(activity).get(SponsorSubmitViewModel.class);
    }

    /**
     * Returns the resource id that the label's left compound drawable was created from, which
     * shows whether the option is checked.
     */
    private static int iconOf(TextView label) {
        return shadowOf(label.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void payTypeSwitchesIconsAndLabel() {
        TextView ali = activity.findViewById(R.id.tvAli);
        TextView wx = activity.findViewById(R.id.tvWx);
        TextView label = activity.findViewById(R.id.tvTitle);
        // On start the first option is checked and the label matches it. A click on the second
        // sets type 2 and swaps both icons and the label; a click back sets type 1.
        assertEquals(R.drawable.ic_checked, iconOf(ali));
        assertEquals(R.drawable.ic_check, iconOf(wx));
        assertEquals("支付宝订单号", label.getText().toString());

        wx.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, (int) viewModel().getType().getValue());
        assertEquals(R.drawable.ic_check, iconOf(ali));
        assertEquals(R.drawable.ic_checked, iconOf(wx));
        assertEquals("微信交易单号", label.getText().toString());

        ali.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, (int) viewModel().getType().getValue());
        assertEquals(R.drawable.ic_checked, iconOf(ali));
    }

    @Test
    public void numberFieldEditsTheViewModelBothWays() {
        EditText number = activity.findViewById(R.id.etSearch);
        // Typing updates orderNo at once. A value set in the view model reaches the field only
        // after the looper runs.
        number.setText("A100");
        assertEquals("A100", viewModel().getOrderNo().getValue());
        viewModel().getOrderNo().setValue("B200");
        ShadowLooper.idleMainLooper();
        assertEquals("B200", number.getText().toString());
    }

    /**
     * Types the number, submits, and waits up to about five seconds (500 rounds of 10 ms) for a
     * new toast. It idles the main looper each round so the network callback can post back, and
     * returns without failing if no toast comes.
     */
    private void submit(String orderNo) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(orderNo);
        activity.findViewById(R.id.tvSubmit).performClick();
        int shown = shadowOf(activity.getApplication()).getShownToasts().size();
        for (int i = 0; i < 500 && shadowOf(activity.getApplication()).getShownToasts().size() == shown; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void emptyNumberToastsAndSendsNothing() throws Exception {
        // With the field empty, the check shows a toast before any request is sent, and the page
        // stays open.
        activity.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写单号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptedSubmissionClosesThePageAndARepeatIsRefused() throws Exception {
        submit("2026121600001");
        assertEquals("提交成功，谢谢您的支持", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A new activity sends the same number. The server refuses it, the refusal is shown as a
        // toast, and the page stays open.
        activity = Robolectric.buildActivity(SponsorSubmitActivity.class).setup().get();
        submit("2026121600001");
        assertEquals("该单号已提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
