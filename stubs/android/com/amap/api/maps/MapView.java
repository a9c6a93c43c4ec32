/** Stand-in for AMap's MapView (com.amap.api.maps): no map renderer or tiles are rebuilt. A plain View
   that holds an AMap and draws its lines and markers projected around the camera target. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** The lifecycle calls have no renderer to start or free. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        CameraPosition camera = map.getCameraPosition();
        double scale = AMap.pixelsPerDegree(camera.zoom);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getPoints();
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < points.size(); i++) {
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                canvas.drawLine(cx + (float) ((a.longitude - camera.target.longitude) * scale),
                        cy - (float) ((a.latitude - camera.target.latitude) * scale),
                        cx + (float) ((b.longitude - camera.target.longitude) * scale),
                        cy - (float) ((b.latitude - camera.target.latitude) * scale), paint);
            }
        }
        paint.setTextSize(32);
        // Nothing marks the user's own position even when setMyLocationEnabled(true) was called,
        // unlike AMap, which draws a location dot.
        for (Marker marker : map.getMapScreenMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) {
                continue;
            }
            float x = cx + (float) ((p.longitude - camera.target.longitude) * scale);
            float y = cy - (float) ((p.latitude - camera.target.latitude) * scale);
            // Each marker is the same red circle and its MarkerOptions icon is ignored, whereas
            // AMap draws the icon.
            paint.setColor(0xffe53935);
            canvas.drawCircle(x, y, 14, paint);
            if (marker.getTitle() != null) {
                paint.setColor(0xff333333);
                // The title is always drawn beside the marker, whereas AMap shows it only in an
                // info window.
                canvas.drawText(marker.getTitle(), x + 18, y + 10, paint);
            }
        }
    }
}
