/** Stand-in for AMap's AMapLocation (com.amap.api.location): a platform fix, or an error code when there
   is none. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    /** A fix: error code 0; type 1 for GPS, 5 for the network provider, as AMap numbers them. */
    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    /** No fix: 12 missing location permission, 13 no provider has a fix. */
    public AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }
}
