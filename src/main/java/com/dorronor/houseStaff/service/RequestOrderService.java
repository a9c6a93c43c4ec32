/*
 * Runs as a foreground service that reports the device's position to the server while the app is
 * working. onCreate sets up a high-accuracy AMap location client that fires about every 30
 * seconds, and it shows the ongoing "working" notification. onStartCommand starts the location
 * updates. Each successful fix is sent through HttpUtils.postUrl while Api.TOKEN is non-null.
 * onDestroy stops and releases the client, so onCreate must have run before it.
 */
package com.dorronor.houseStaff.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseAddress;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;

import org.json.JSONObject;

public class RequestOrderService extends Service implements AMapLocationListener {

    //初始化定位
    AMapLocationClient mlocationClient;
    //初始化定位参数
    AMapLocationClientOption mLocationOption;
    /**
     * Last successful fix. It is overwritten on every fix and read only to build the upload.
     */
    double lat;
    double lng;
    //前台service通知栏id
    public static final int FOREGROUND_SERVICE_NOTIFICATION = 0x0c;

    public static final String NOTIFICATION_CHANNEL = "notificationChannel";

    @Override
    public void onCreate() {
        super.onCreate();
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is 30000 ms, so a working service yields about two fixes, and so two
        // uploads, per minute.
        mLocationOption.setInterval(30000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //将service设置为前台service
        setNotification();

    }

    private void setNotification() {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
        // On Android O and later, a notification is shown only on a channel that already exists.
        // The channel is therefore registered here before the builder uses its id. On older
        // versions the channel id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.订单通知);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new
                    NotificationChannel(NOTIFICATION_CHANNEL, name, importance);
            notificationChannel.setDescription(getString(R.string.请开启订单通知));

            NotificationManager mNotificationManager =
                    this.getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(notificationChannel);

        }
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.notification_small_icon)
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .setContentTitle(getString(R.string.工作中))
                .setContentText(this.getString(R.string.app_name))
                .build();
        // Once promoted with a non-zero id, the service stays in the foreground with the ongoing
        // notification, and the user can't swipe that notification away.
        startForeground(FOREGROUND_SERVICE_NOTIFICATION, notification);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports success as error code 0. Any other code is only logged, and that fix is
            // neither stored nor uploaded.
            if (aMapLocation.getErrorCode() == 0) {
                lat = aMapLocation.getLatitude();
                lng = aMapLocation.getLongitude();
                // Only a null token skips the upload. The empty string that HttpUtils sets on a
                // "101" reply still passes this check.
                if (Api.TOKEN != null) {
                    requestUpdateAddress(lat, lng);
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startLocation is called from a new thread so onStartCommand returns at once. The null
        // check guards against a client that was never created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //启动定位
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
            }
        }).start();
        return super.onStartCommand(intent, flags, startId);
    }


    private void requestUpdateAddress(double lat, double lng) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both coordinates are sent as strings through string concatenation, so a latitude of
            // 31.8 becomes "31.8" inside the JSON data parameter.
            jsonObject.put("lng", lng + "");
            jsonObject.put("lat", lat + "");
            HttpUtils.postUrl(getApplication(), "staff/house/passport/position", jsonObject.toString(), new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String tag, String response) {
                    Gson gson = new Gson();
                    // Any failure while parsing or reading the reply is caught and dropped
                    // silently, so a bad reply never reaches the service.
                    try {
                        ResponseAddress responseData = gson.fromJson(response, ResponseAddress.class);
                        if (responseData.error.equals("0")) {
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops periodic fixes so no uploads happen once the service is destroyed, then releases the client.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }
}
