/*
 * Empty subclass of the push library's message receiver; inherited callbacks run unchanged.
 */
package com.dorronor.houseStaff.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JpushBroadcast2 extends JPushMessageReceiver {
}
