/*
 * Drives the splash screen through its routing. With permissions granted, a first run goes to the
 * agreement screen, a run after the agreement was confirmed goes to login, and a stored token goes
 * to the main screen. launch starts the splash, waits through routed for the next started activity
 * and checks that the splash finishes. The denial test builds the activity by hand so it can pause
 * and resume that same instance. It answers the permission fragment with a denial, then checks the
 * notice popup, the settings intent and the routing once permissions are granted on return.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.yanzhenjie.permission.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /** Waits (bounded) for the splash's 3 s timer to start the next screen; returns its class name. */
    private String routed() {
        // Polls against wall-clock time, so a splash that never routes makes this return null
        // after ten seconds instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            // Each idle runs the main looper so the splash timer can fire before the queue of
            // started intents is read again.
            idle();
            next = nextStarted();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private String launch() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        String next = routed();
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstRunShowsAgreementThenLaterStartsGoToLogin() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        assertEquals(ProtocolActivity.class.getName(), launch());

        ProtocolActivity protocol = start(ProtocolActivity.class, new Intent());
        click(protocol, R.id.b_confirm);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A restart: the application starts again over the same storage.
        ((BaseApplication) app).onCreate();
        // The agreement confirmed before the restart is kept in storage, so the splash now skips
        // it and goes to login.
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void storedTokenGoesToMain() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        signIn("13800000001");
        // The token saved by signIn takes the splash past both the agreement and login.
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void deniedPermissionShowsPopupAndSettingsThenRoutesOnReturn() {
        // No permissions are granted here, so the library's request fragment stays open for the
        // test to answer.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        idle();
        Request.PermissionFragment asking = (Request.PermissionFragment) splash.getFragmentManager().findFragmentByTag(Request.FRAGMENT_TAG);
        // Answers the request fragment as if the user refused, which brings up the shared popup of
        // the base activity.
        asking.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(BaseActivity.mPopupWindow.isShowing());
        TextView message = (TextView) BaseActivity.mPopupWindow.getContentView().findViewById(R.id.message_tv);
        assertEquals(splash.getString(R.string.notifyMsg), message.getText().toString());

        // Emptying the queue makes the next intent read the one the ok button starts.
        while (nextStarted() != null) {
            // drops the permission request
        }
        BaseActivity.mPopupWindow.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        assertFalse(BaseActivity.mPopupWindow.isShowing());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Pausing and resuming stands in for coming back from settings; with permissions now held
        // the splash routes, and as nothing is stored yet it goes to the agreement screen.
        controller.pause().resume();
        assertEquals(ProtocolActivity.class.getName(), routed());
    }
}
