/** Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport): no crash-report service is rebuilt;
   init only records the app id and logs it. */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Log.i("CrashReport", "crash reports for " + appId + (debug ? " (debug)" : ""));
    }
}
