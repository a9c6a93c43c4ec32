/** Stand-in for JPush's JCommonService (cn.jpush.android.service): an empty service base, as no push
   service is rebuilt. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
