/*
 * Posts a new-order notification every time this receiver gets a broadcast, whatever the intent
 * carries. It reads the app name and texts from resources and plays a custom sound from the raw
 * resources. It vibrates only when the user setting stored in Hawk allows it. Tapping the
 * notification opens MainActivity and dismisses the notification.
 */
package com.dorronor.houseStaff.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

public class NewOrderBroadcastReceiver extends BroadcastReceiver {
    NotificationManager notificationManager;
    String appName = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        appName = context.getResources().getString(R.string.app_name);

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code 0, so
        // the tap action is always rebuilt fresh.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.来新订单啦))
                .setContentText(context.getString(R.string.快去接单吧))
                .setContentTitle(appName)
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/neworder"))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher));
        // The contains check comes first so a missing setting is never cast and unboxed. Vibration
        // happens only when the stored value is true. The pattern waits 0 ms, vibrates 500 ms,
        // pauses 200 ms, then vibrates 500 ms.
        if (Hawk.contains(Api.IsShockKey) && (Boolean) Hawk.get(Api.IsShockKey)) {
            builder.setVibrate(new long[]{0, 500, 200, 500});
        }
        Notification notification = builder.build();
        // Every post uses the same fixed id, so a second order replaces the earlier notification
        // instead of stacking a new one.
        notificationManager.notify(273, notification);
    }
}
