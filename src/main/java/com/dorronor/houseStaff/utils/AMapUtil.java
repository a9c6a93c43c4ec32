package com.dorronor.houseStaff.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts search-side points (LatLonPoint) into map-side points (LatLng).
 */
public class AMapUtil {

    /** Null stays null, so a missing end point reaches the caller's "not set" check. */
    public static LatLng convertToLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Keeps order and length, and a null element becomes a null LatLng. The list itself must not
     * be null, since the loop reads it.
     */
    public static List<LatLng> convertArrList(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (LatLonPoint point : points) {
            latLngs.add(convertToLatLng(point));
        }
        return latLngs;
    }
}
