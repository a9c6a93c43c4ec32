/*
 * Starts RequestOrderService under Robolectric with a simulated GPS fix and follows the staff
 * latitude stored on the server. The service must run in the foreground with its notification and
 * send the first fix. It must send the next fix only after 30 seconds of main-looper time, and
 * stop sending once destroyed. moveTo feeds the shadow LocationManager, waitFor advances the main
 * looper's clock, and serverLat reads the server record.
 */
package com.dorronor.houseStaff.service;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RequestOrderServiceTest extends AppTestBase {

    private void moveTo(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private void waitFor(Duration time) {
        // idleFor moves the main looper's clock forward so delayed posts that fall due run; idle
        // then runs the work left over.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        idle();
    }

    private String serverLat() {
        return server.staff("13800000001", "lat");
    }

    @Test
    public void runsInForegroundAndPostsAFixEvery30Seconds() throws Exception {
        signIn("13800000001");
        // Fine location is granted before the service starts, so it can read the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        moveTo(31.8, 117.2);
        ServiceController<RequestOrderService> service = Robolectric.buildService(RequestOrderService.class)
                .create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(RequestOrderService.FOREGROUND_SERVICE_NOTIFICATION, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.工作中), shadowOf(notification).getContentTitle());
        // The location starts on a thread of the service.
        for (int i = 0; i < 100 && serverLat().isEmpty(); i++) {
            // Capped at 100 rounds, so a service that never posts fails the next assert instead of
            // hanging.
            idle();
        }
        assertEquals("31.8", serverLat());
        moveTo(31.9, 117.3);
        // After 29 s the old value must stay, and one more second must bring 31.9. The report
        // follows a 30 s period from the first post, not each new fix.
        waitFor(Duration.ofSeconds(29));
        assertEquals("31.8", serverLat());
        waitFor(Duration.ofSeconds(1));
        assertEquals("31.9", serverLat());
        assertEquals("117.3", server.staff("13800000001", "lng"));
        // After destroy, neither a new fix nor 60 s of clock may change the stored value, so the
        // timer and location updates must end with the service.
        service.destroy();
        moveTo(32.0, 117.4);
        waitFor(Duration.ofSeconds(60));
        assertEquals("31.9", serverLat());
    }
}
