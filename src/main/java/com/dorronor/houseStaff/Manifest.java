/*
 * Holds the custom permission name used for push message delivery.
 */
package com.dorronor.houseStaff;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tuhuo.housestaff.permission.JPUSH_MESSAGE";
    }
}
