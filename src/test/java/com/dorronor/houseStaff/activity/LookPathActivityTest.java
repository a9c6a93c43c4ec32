/*
 * Tests the route screen for an order, signing in first and granting location permissions. A fixed
 * GPS position is set as the last known location, so the screen draws a marker for it, a marker
 * for the customer and a ride route between them. A status button moves the order through start
 * and finish, each confirmed by a dialog that the confirmDialog helper reads and closes. Other
 * tests cover the right-title refusal, an unknown order, and closing the screen before any
 * position is known.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LookPathActivityTest extends AppTestBase {

    @Before
    public void signInWithFix() throws Exception {
        signIn("13800000001");
        // Granting these permissions up front lets the screen locate without a prompt; the fix
        // below sits at latitude 31.82, longitude 117.22.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.82);
        fix.setLongitude(117.22);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private LookPathActivity open(String orderId) {
        return start(LookPathActivity.class, new Intent().putExtra("OrderIdKey", orderId));
    }

    private static String text(LookPathActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsMeAndCustomerMarkersAndRideRouteFromTheFix() {
        LookPathActivity path = open("1003");
        AMap map = ((MapView) path.findViewById(R.id.map)).getMap();
        List<Marker> markers = map.getMapScreenMarkers();
        // The first marker is the staff member's, at the fix. The second is the customer's, at the
        // coordinates the server gives for order 1003.
        assertEquals(R.mipmap.map_icon_me, markers.get(0).getOptions().getIcon().getResId());
        assertEquals(31.82, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(R.mipmap.map_icon_destination, markers.get(1).getOptions().getIcon().getResId());
        assertEquals(31.8810, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals(117.2645, markers.get(1).getPosition().longitude, 1e-9);
        // The first polyline is the route: it starts at the fix's longitude and ends at the
        // customer's.
        Polyline route = map.getPolylines().get(0);
        List<LatLng> points = route.getPoints();
        assertEquals(117.22, points.get(0).longitude, 1e-9);
        assertEquals(117.2645, points.get(points.size() - 1).longitude, 1e-9);
        // The camera frames that route.
        assertEquals((31.82 + 31.8810) / 2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(path.getString(R.string.取消订单), text(path, R.id.tv_right_title));
        assertEquals(path.getString(R.string.开始服务), text(path, R.id.OrderBtnStatus));
    }

    @Test
    public void closingBeforeAFixStopsLocating() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // Clearing the last known position means the screen sets up with no fix to use.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        ActivityController<LookPathActivity> screen = Robolectric.buildActivity(LookPathActivity.class,
                new Intent().putExtra("OrderIdKey", "1003")).setup();
        idle();
        screen.pause().stop().destroy();
        // The fix returns only after the screen is destroyed; ten seconds of looper time give a
        // location request still running the chance to deliver it, and no marker appears.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(((MapView) screen.get().findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
    }

    /** The result dialog's text; its button closes it and runs what follows the action. */
    private String confirmDialog() {
        // Takes the most recent dialog; tapping its OK button and idling runs whatever the screen
        // does after the action.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.ordinary_dialog_message)).getText().toString();
        dialog.findViewById(R.id.ordinary_dialog_ok).performClick();
        idle();
        return message;
    }

    @Test
    public void statusButtonMovesTheOrderAndFinishingReturnsToDetails() {
        LookPathActivity path = open("1003");
        click(path, R.id.OrderBtnStatus);
        idle();
        assertEquals("开始服务，有劳啦!", confirmDialog());
        // After starting, the button reads finish-service and the cancel title is hidden.
        assertEquals(path.getString(R.string.完成服务), text(path, R.id.OrderBtnStatus));
        assertFalse(path.findViewById(R.id.tv_right_title).isShown());
        click(path, R.id.OrderBtnStatus);
        idle();
        assertEquals("服务完成，辛苦啦!", confirmDialog());
        // Finishing opens main with type 4 and the order id as "obj", and closes the route screen.
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("type", 0));
        assertEquals("1003", main.getStringExtra("obj"));
        assertTrue(path.isFinishing());
        // The finished order is done: its button no longer acts.
        assertFalse(open("1003").findViewById(R.id.OrderBtnStatus).hasOnClickListeners());
    }

    @Test
    public void rightTitleRefusesOnlyDispatchedOrders() {
        // Order 1001 has no right title; order 1002 shows refuse-order, and confirming the refusal
        // produces the dialog read below.
        assertFalse(open("1001").findViewById(R.id.tv_right_title).isShown());
        LookPathActivity path = open("1002");
        assertEquals(path.getString(R.string.拒绝接单), text(path, R.id.tv_right_title));
        click(path, R.id.tv_right_title);
        idle();
        assertEquals("拒绝订单成功", confirmDialog());
        // An order the server does not give: its message, and nothing is drawn.
        path = open("1011");
        // The toast shows the server's message for an unknown order, and the map stays empty.
        assertEquals("订单不存在", toast());
        assertTrue(((MapView) path.findViewById(R.id.map)).getMap().getMapScreenMarkers().isEmpty());
    }
}
