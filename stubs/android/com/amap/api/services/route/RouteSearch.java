/** Stand-in for AMap's RouteSearch (com.amap.api.services.route): no route server is rebuilt. A ride
   route is the straight line between the two points: haversine length, time at 15 km/h. */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearch {
    /** Riding speed in metres per second (15 km/h). */
    private static final double RIDE_SPEED = 15000 / 3600.0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Works out the ride path and hands it to onRideRouteSearched on the main thread with code 1000. */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.getFromAndTo().getFrom();
        LatLonPoint to = query.getFromAndTo().getTo();
        float metres = (float) distance(from, to);
        List<RideStep> steps = new ArrayList<RideStep>();
        // One step runs straight from start to end with no instruction or road name, whereas AMap
        // splits a ride into steps along the roads.
        steps.add(new RideStep(Arrays.asList(from, to), metres));
        List<RidePath> paths = new ArrayList<RidePath>();
        paths.add(new RidePath(steps, metres, Math.round(metres / RIDE_SPEED)));
        final RideRouteResult result = new RideRouteResult(paths, from, to);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Success is always reported; AMap's search can report other codes, for
                    // instance when the network fails.
                    listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }
}
