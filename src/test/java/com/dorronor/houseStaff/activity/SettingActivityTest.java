/*
 * Covers the settings screen reached from the main screen's mine tab: the vibration switch, which
 * is kept in Hawk and read by the new-order receiver; the remind switch, synced with the server's
 * remind_status; the version check and update dialog; and logout. openSettings keeps the
 * MainActivity in main so that the logout test can check it finishes too. newOrderVibration fires
 * NewOrderBroadcastReceiver by explicit component and reads the vibrate pattern of the
 * notification posted under id 273, which is null while vibration is off.
 */
package com.dorronor.houseStaff.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.service.NewOrderBroadcastReceiver;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {
    private MainActivity main;

    /** Signs in and opens the settings as the app does: main screen, mine tab, settings row. */
    private SettingActivity openSettings() throws Exception {
        signIn("13800000001");
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.mTabMine);
        idle();
        click(main, R.id.mTvSetting);
        Intent next = nextStarted();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        return start(SettingActivity.class, next);
    }

    /** The vibration of the new-order notification NewOrderBroadcastReceiver posts now. */
    private long[] newOrderVibration() {
        // An explicit component Intent reaches the receiver without any action filter.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NewOrderBroadcastReceiver.class)));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads only the notification under this id; if none was posted it is null and the next
        // line throws.
        Notification notification = shadowOf(manager).getNotification(273);
        return notification.vibrate;
    }

    @Test
    public void vibrationSettingIsKeptAcrossRestartAndUsedByNewOrders() throws Exception {
        SettingActivity settings = openSettings();
        assertFalse(settings.findViewById(R.id.OrderShock).isSelected());
        assertNull(newOrderVibration());
        click(settings, R.id.OrderShock);
        assertTrue(settings.findViewById(R.id.OrderShock).isSelected());
        // A new start of the app opens the store again.
        Hawk.init(app).setStorage(HawkBuilder.newSqliteStorage(app)).build();
        settings = start(SettingActivity.class, new Intent());
        assertTrue(settings.findViewById(R.id.OrderShock).isSelected());
        // With vibration on the pattern is 0, 500, 200, 500; comparing through Arrays.toString
        // gives a readable failure message.
        assertEquals(Arrays.toString(new long[]{0, 500, 200, 500}), Arrays.toString(newOrderVibration()));
        click(settings, R.id.OrderShock);
        assertFalse(settings.findViewById(R.id.OrderShock).isSelected());
        assertNull(newOrderVibration());
    }

    @Test
    public void remindSwitchFollowsTheServer() throws Exception {
        SettingActivity settings = openSettings();
        // The switch starts on because openSettings went through the profile, which stored the
        // server's remind status.
        assertTrue(settings.findViewById(R.id.OrderRemind).isSelected());
        click(settings, R.id.OrderRemind);
        idle();
        assertFalse(settings.findViewById(R.id.OrderRemind).isSelected());
        // Each tap must change the server record as well as the view.
        assertEquals("0", server.staff("13800000001", "remind_status"));
        click(settings, R.id.OrderRemind);
        idle();
        assertTrue(settings.findViewById(R.id.OrderRemind).isSelected());
        assertEquals("1", server.staff("13800000001", "remind_status"));
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensDownload() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.mTvVersionNumber)).getText().toString());
        click(settings, R.id.mLayoutVersion);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog message includes the release notes the server sent.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("订单列表支持筛选"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The positive button starts a VIEW Intent on the server's download page.
        assertTrue(download.getDataString().endsWith("/page/download"));
    }

    @Test
    public void versionWithALongerMinorNumberIsNewer() throws Exception {
        SettingActivity settings = openSettings();
        // Set after the screen is open, so only the version check reads the changed name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.0";
        MockWebServer mock = new MockWebServer();
        // The reply reports 1.10.0 against the installed 1.9.0; as plain strings 1.10.0 sorts
        // lower, but compared as numbers the minor part gives 10 over 9, so the dialog must
        // appear.
        mock.enqueue(new MockResponse().setBody("{\"error\":\"0\",\"data\":{\"staff_version\":\"1.10.0\",\"staff_intro\":\"新版\"}}"));
        mock.start();
        // Pointing the static Api.BASE_URL at the mock sends the version request to the canned
        // reply.
        Api.BASE_URL = mock.url("/api.php").toString();
        click(settings, R.id.mLayoutVersion);
        idle();
        // Shut down only after idle, so the request has already completed.
        mock.shutdown();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void remindSwitchIsOffUntilTheProfileStoredIt() throws Exception {
        signIn("13800000001");
        // Started without going through the profile, so no remind status has been stored.
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertFalse(settings.findViewById(R.id.OrderRemind).isSelected());
    }

    @Test
    public void logOutClearsSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.mTvLoginOut);
        idle();
        // Logout removes the token from Hawk and stops JPush.
        assertNull(Hawk.get(Api.TokenKey));
        assertTrue(JPushInterface.isPushStopped(app));
        assertTrue(settings.isFinishing());
        // The main screen kept from openSettings is finished as well, and LoginActivity is the
        // screen started next.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
