/** Stand-in for AMap's AMap (com.amap.api.maps): no map renderer is rebuilt. It keeps the camera, the
   markers and the lines, and MapView draws them plainly. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    /** AMap opens on Beijing at zoom 10. */
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    /** Screen pixels per degree at a zoom level (256-pixel world tile, no Mercator stretch). */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest;
            LatLng ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            double w = Math.max(view.getWidth() - 2 * update.padding, 1);
            double h = Math.max(view.getHeight() - 2 * update.padding, 1);
            double fit = Math.min(w / (ne.longitude - sw.longitude), h / (ne.latitude - sw.latitude));
            if (!Double.isInfinite(fit)) {
                zoom = (float) Math.max(3, Math.min(19, Math.log(fit / pixelsPerDegree(0)) / Math.log(2)));
            }
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag here: no position dot is drawn and no locating starts, unlike AMap, which
        // shows the device's position on the map.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    /** The markers on the map (here all of them, in the order added). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** The stand-in's own getter: the lines on the map, in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<Polyline>(polylines);
    }

    /** The stand-in's own: what Marker.remove and Polyline.remove call. */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        view.invalidate();
    }
}
