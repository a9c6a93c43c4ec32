/**
 * Stand-in for AndPermission 1.x's request (com.yanzhenjie.permission): if all permissions are
 * granted the listener hears onSucceed at once; otherwise a headless fragment tagged
 * "AndPermission" asks for them and, when the answer comes, reports onSucceed or onFailed from the
 * grant state then, and removes itself. The host activity forwards nothing.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Request {
    public static final String FRAGMENT_TAG = "AndPermission";

    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener listener;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request callback(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (denied().isEmpty()) {
            deliver();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void deliver() {
        List<String> denied = denied();
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, Arrays.asList(permissions));
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /** Asks for the permissions when attached and reports the result to the request's listener. */
    public static class PermissionFragment extends Fragment {
        Request request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(request.permissions, request.requestCode);
        }

        /** The grant state is read again, so empty results (a cancelled dialog) are fine too. */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.deliver();
        }
    }
}
