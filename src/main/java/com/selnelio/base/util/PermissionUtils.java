package com.selnelio.base.util;

import a.a.e_2;

import android.support.v4.app.h;

import com.c.a.a_2;
import com.c.a.b_2;

public class PermissionUtils {

    /**
     * Each a_2 result is passed to callback; a null callback drops the results.
     */
    public static void requestPermissions(h activity, PermissionCallback callback, String... permissions) {
        new b_2(activity)
                .d(permissions)
                .a(new e_2<a_2>() {
                    @Override
                    public void a(a_2 permission) {
                        if (callback != null) {
                            callback.dispatchEvent(permission);
                        }
                    }

                    // Left empty: a Throwable reported here is dropped, so the callback hears
                    // nothing on failure.
                    @Override
                    public void a(Throwable e) {}
                    @Override
                    public void a() {}
                    @Override
                    public void a(a.a.a.a_2 d) {}
                });
    }

    /**
     * Same pattern as requestPermissions, but the listener receives Boolean values instead of a_2
     * objects; a null listener drops them.
     */
    public static void requestPermissionsForResult(h activity, PermissionListener listener, String... permissions) {
        new b_2(activity)
                .c(permissions)
                .a(new e_2<Boolean>() {
                    @Override
                    public void a(Boolean aBoolean) {
                        if (listener != null) {
                            listener.onRequestPermissionsResult(aBoolean);
                        }
                    }

                    @Override
                    public void a(Throwable e) {}
                    @Override
                    public void a() {}
                    @Override
                    public void a(a.a.a.a_2 d) {}
                });
    }

    public interface PermissionCallback {
        void dispatchEvent(a_2 permission);
    }

    public interface PermissionListener {
        void onRequestPermissionsResult(Boolean per);
    }

}
