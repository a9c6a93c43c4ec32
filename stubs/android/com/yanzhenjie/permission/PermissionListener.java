/** Stand-in for AndPermission 1.x's PermissionListener (com.yanzhenjie.permission): the outcome of a request. */
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    /** Every requested permission is granted; grantPermissions holds them all. */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /** deniedPermissions holds those still not granted. */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
