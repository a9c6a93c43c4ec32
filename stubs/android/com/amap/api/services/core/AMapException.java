/** Stand-in for AMap's AMapException (com.amap.api.services.core): the result code a search reports. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
