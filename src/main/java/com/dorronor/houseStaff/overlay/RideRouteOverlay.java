/*
 * Draws a ride route from a RidePath onto an AMap. The constructor only stores the map and the
 * path, and converts the start and end once. addToMap adds two markers and one polyline and
 * records them in the lists; removeFromMap removes and forgets what was recorded; zoomToSpan fits
 * the camera to every point. Each addToMap call adds a new set, so two calls without a
 * removeFromMap in between leave doubled drawings.
 */
package com.dorronor.houseStaff.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a ride path on the map: a start marker, an end marker and one line through every step's
 * points. It only removes what it added itself.
 */
public class RideRouteOverlay {

    private final AMap mAMap;
    private final RidePath mRidePath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final List<Polyline> mLines = new ArrayList<Polyline>();

    /**
     * The start and end are converted here, so every later call reuses the same LatLng objects.
     */
    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        mRidePath = path;
        mStart = AMapUtil.convertToLatLng(start);
        mEnd = AMapUtil.convertToLatLng(end);
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline line : mLines) {
            line.remove();
        }
        // Clearing after removal makes a second call do nothing and lets a later addToMap start
        // from empty lists.
        mMarkers.clear();
        mLines.clear();
    }

    public void addToMap() {
        // The start marker is added first, then the end marker, each with its own icon.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mStart).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_me))));
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(mEnd).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_destination))));
        // The points of all steps are joined in step order into a single polyline, so the route
        // draws as one continuous line.
        mLines.add(mAMap.addPolyline(new PolylineOptions().addAll(pathPoints())
                .color(0xff1db36b).width(18)));
    }

    /** Moves the camera so the whole path fits with a 50 px margin. */
    public void zoomToSpan() {
        // The start and end are included as well, so the box covers them even when the step points
        // stop short; with no steps it spans just these two points.
        LatLngBounds.Builder builder = LatLngBounds.builder().include(mStart).include(mEnd);
        for (LatLng point : pathPoints()) {
            builder.include(point);
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * Rebuilt on every call, so addToMap and zoomToSpan each walk all the steps; for example,
     * steps with 3 and 4 points give a 7-point list.
     */
    private List<LatLng> pathPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (RideStep step : mRidePath.getSteps()) {
            points.addAll(AMapUtil.convertArrList(step.getPolyline()));
        }
        return points;
    }
}
