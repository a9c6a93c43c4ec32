/*
 * Empty subclass of the push library's common service; all behaviour is inherited unchanged.
 */
package com.dorronor.houseStaff.service;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {

}
