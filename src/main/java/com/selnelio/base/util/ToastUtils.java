/*
 * Shows short toasts through one cached Toast that is reused while it is still reachable, so a new
 * message replaces the text of the current toast instead of queueing another one.
 */
package com.selnelio.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtils {

    /**
     * Held weakly so the cached Toast can be garbage-collected; once get() returns null, a fresh
     * one is made.
     */
    private static WeakReference<Toast> lastToast = new WeakReference<>(null);

    /**
     * A reused Toast keeps the duration it was created with.
     */
    public static void showToast(Context context, String msg){
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
    private static void showToastWithDuration(Context context, String msg, int duration){
        if (context == null) {
            return;
        }
        // 使用ApplicationContext
        Context applicationContext = context.getApplicationContext();
        // Null or empty messages are dropped before any Toast is created or updated.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = lastToast.get();
        if (toast == null) {
            toast = Toast.makeText(applicationContext, msg, duration);
            lastToast = new WeakReference<>(toast);
        } else {
            toast.setText(msg);
        }

        // 展示Toast
        toast.show();
    }
}
