/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by Maven Central): permissions
 * already granted are reported at once, the others are asked of the system through a headless
 * fragment and reported as it answers.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per name, in the order given. */
    public Observable<Permission> requestEach(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        Observable<Permission> answers = Observable.empty();
        if (!missing.isEmpty()) {
            RequestFragment fragment = new RequestFragment();
            // A new fragment is added and the request sent at call time; RxPermissions reuses one
            // fragment and asks only on subscription.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
            answers = fragment.answers;
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
        }
        return answers.publish(shared -> {
            List<Observable<Permission>> each = new ArrayList<>();
            for (String name : permissions) {
                each.add(missing.contains(name)
                        ? shared.filter(p -> p.name.equals(name)).take(1)
                        : Observable.just(new Permission(name, true)));
            }
            return Observable.concatEager(each);
        });
    }

    /** true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> answers = PublishSubject.create();

        /**
         * The request code is ignored and the fragment removes itself afterwards; RxPermissions
         * checks the code and keeps its fragment.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                answers.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            answers.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
