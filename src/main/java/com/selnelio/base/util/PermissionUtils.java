/*
 * Wraps RxPermissions so that a FragmentActivity can request runtime permissions with a plain
 * callback instead of subscribing itself. requestPermissions uses requestEach, which emits one
 * Permission for each requested name, while requestPermissionsForResult uses request, which emits
 * a single Boolean that is true only when every permission is granted. Both subscribe at once and
 * ignore errors, completion and the Disposable. Results arrive asynchronously, after the user
 * answers the system dialog.
 */
package com.selnelio.base.util;

import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionUtils {

    /**
     * Each Permission result is passed to callback; a null callback drops the results.
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        new RxPermissions(activity)
                .requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (callback != null) {
                            callback.dispatchEvent(permission);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Same pattern as requestPermissions, but the listener receives Boolean values instead of Permission
     * objects; a null listener drops them.
     */
    public static void requestPermissionsForResult(FragmentActivity activity, PermissionListener listener, String... permissions) {
        new RxPermissions(activity)
                .request(permissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (listener != null) {
                            listener.onRequestPermissionsResult(aBoolean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Receives each Permission in turn; BaseActivity offers this through its own
     * requestPermissions helper.
     */
    public interface PermissionCallback {
        void dispatchEvent(Permission permission);
    }

    /**
     * Receives the combined grant result for all the requested permissions.
     */
    public interface PermissionListener {
        void onRequestPermissionsResult(Boolean per);
    }

}
