/*
 * Callback reporting either a full grant or the list of denied permissions.
 */
package com.dorronor.houseStaff.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();  //授权成功时调用

    void onDenied(List<String> deniedPermission); //授权失败的方法调用
}
