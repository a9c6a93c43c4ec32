/*
 * Sets up process-wide services when the application starts, and holds shared objects that other
 * code creates lazily. onCreate stores the application context, then configures the HTTP client,
 * logger, encrypted storage and push service in that order. Push setup reads the stored token, so
 * it must run after storage setup. The cookie store, media player and confirm dialog are static
 * singletons created on first request. The dialog is built from the stored context, so it can only
 * be made once onCreate has run.
 */
package com.dorronor.houseStaff;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.widget.CallDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 生命周期开始于应用创建，结束于应用销毁
 * 生命周期贯穿应用全局
 */

public class BaseApplication extends Application {
    public static Context context;
    /**
     * Created on the first call to GetMemoryCookieStoreInstance and then shared by every OkGo
     * request for the life of the process.
     */
    private static MemoryCookieStore memoryCookieStore;
    private static MediaPlayer mp;
    public static String userAgent;
    private static CallDialog confirmDialog;

    public static MemoryCookieStore GetMemoryCookieStoreInstance() {
        if (memoryCookieStore == null) {
            memoryCookieStore = new MemoryCookieStore();
        }
        return memoryCookieStore;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Stored before any init call, so getContext and InitConfirmDialog have a context once
        // onCreate has run.
        context = BaseApplication.this;
        // OkGo is set up before Hawk, so nothing here may read stored values; userAgent is only
        // read now, so it must be assigned before onCreate or the header carries null.
        initOkGo();
        initLogger();
        initHawk();
        initJpush();
    }

    /**
     * 加密存储框架
     */
    private void initHawk() {
        Hawk.init(this)
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                .setStorage(HawkBuilder.newSqliteStorage(this))
                .setLogLevel(LogLevel.FULL)
                .build();
    }

    /**
     * 日志输出库
     */
    private void initLogger() {
        Logger.init("jhroomservice")
                .setMethodCount(3)
                .hideThreadInfo()
                .setLogLevel(com.orhanobut.logger.LogLevel.FULL);
    }

    /**
     * 网络库初始化
     */
    private void initOkGo() {
        OkGo.init(this);
        HttpHeaders headers = new HttpHeaders();
        headers.put(HttpHeaders.HEAD_KEY_USER_AGENT, userAgent);
        try {
            OkGo.getInstance()
                    .debug("OkGo")
                    .setConnectTimeout(20000)
                    .setReadTimeOut(20000)
                    .setWriteTimeOut(20000)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setCookieStore(GetMemoryCookieStoreInstance())
                    .addCommonHeaders(headers);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initJpush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Push runs only while a login token is stored: with a token a stopped service is resumed,
        // and without one a running service is stopped. This brings the push state into line with
        // the login state on each launch.
        String token = Hawk.get(Api.TokenKey);
        if (token != null) {
            if (JPushInterface.isPushStopped(getContext())) {
                JPushInterface.resumePush(getContext());
            }
        } else {
            if (!JPushInterface.isPushStopped(getContext())) {
                JPushInterface.stopPush(getContext());
            }
        }
    }

    /**
     * Returns one shared MediaPlayer, creating it on the first call, so all callers share its
     * playback state.
     */
    public static MediaPlayer InitMediaPlayer() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
        return mp;
    }

    /**
     * cancelAble only applies when the dialog is first created; later calls return the existing
     * dialog unchanged until IsNullInitConfirmDialog clears it.
     */
    public static CallDialog InitConfirmDialog(boolean cancelAble) {
        if (confirmDialog == null) {
            confirmDialog = new CallDialog(context, cancelAble);
        }
        return confirmDialog;
    }

    /**
     * Drops the cached dialog so the next InitConfirmDialog call builds a new one with its own
     * cancelAble argument.
     */
    public static void IsNullInitConfirmDialog() {
        confirmDialog = null;
    }
}
