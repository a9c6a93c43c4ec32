/*
 * Sends an explicit broadcast to NewOrderBroadcastReceiver and checks the notification it posts
 * under id 273: the app name as title, the fixed prompt string as text, a content intent that
 * opens MainActivity, and no vibration pattern.
 */
package com.dorronor.houseStaff.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewOrderBroadcastReceiverTest extends AppTestBase {

    @Test
    public void newOrderNotificationOpensMainAndIsSilentByDefault() {
        // An explicit component with no action reaches the receiver directly, so the test does not
        // depend on its intent filter.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NewOrderBroadcastReceiver.class)));
        idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(273);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.快去接单吧), shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // A null vibrate array means no vibration pattern was set on the notification.
        assertNull(notification.vibrate);
    }
}
