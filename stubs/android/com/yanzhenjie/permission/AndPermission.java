/** Stand-in for AndPermission 1.x (com.yanzhenjie.permission): starts a runtime permission request for an activity or fragment. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class AndPermission {

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /** Asks through the fragment's activity. */
    public static Request with(Fragment fragment) {
        return new Request(fragment.getActivity());
    }
}
