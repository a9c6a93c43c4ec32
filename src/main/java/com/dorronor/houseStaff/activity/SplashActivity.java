/*
 * Launch screen that runs full screen, animates the splash image, stores a WebView user agent on
 * BaseApplication and then requests runtime permissions through AndPermission. Once permissions
 * are granted, the next screen is chosen from the stored token and the first-enter flag and is
 * started after a 3-second Timer delay. Denial shows the missing-permission dialog. onResume
 * re-runs the request when IsShowDialogRequestRuntimePermission is true again. onResume also
 * refreshes the push registration id on every resume.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_img)
    ImageView splashImg;


    private boolean isFirstEnter;
    private Timer timer;
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
             Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void initView() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        splashImg = findViewById(R.id.splash_img);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        splashImg.startAnimation(animation);
        // getUserAgent builds a WebView, so this call has to stay on the UI thread inside
        // initData.
        BaseApplication.userAgent = getUserAgent();

        initrequestRuntimePermission();

    }

    private void initrequestRuntimePermission() {
        // Because the flag is reset before every request, onResume re-requests only if something
        // sets it back to true after this point.
        IsShowDialogRequestRuntimePermission = false;//设置为false  用来下次回来时候根据这个属性重新加载
        // An absent "is_first_enter" counts as true, so a fresh install with no token is sent to
        // ProtocolActivity.
        isFirstEnter = Hawk.get("is_first_enter", true);
        AndPermission.with(this)
                .requestCode(100)
                .permission(needPermissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // Routing: with no token, a first run goes to ProtocolActivity and later
                        // runs go to LoginActivity; with a token, the app goes to MainActivity.
                        // Api.TOKEN is the same field SettingActivity empties on logout.
                        Api.TOKEN = Hawk.get(Api.TokenKey);
                        Intent intent = new Intent();

                        if (TextUtils.isEmpty(Api.TOKEN)) {
                            if (isFirstEnter) {
                                intent.setClass(SplashActivity.this, ProtocolActivity.class);
                            } else {
                                intent.setClass(SplashActivity.this, LoginActivity.class);
                            }
                        } else {
                            intent.setClass(SplashActivity.this, MainActivity.class);
                        }

                        //3秒后启动界面
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // This runs on the Timer's background thread and starts the
                                // activity from there; onDestroy cancels the timer.
                                SplashActivity.this.startActivity(intent);
                                SplashActivity.this.finish();
                            }
                        };
                        // The task runs once, 3000 ms after scheduling.
                        timer.schedule(task, 3000);


                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showMissingPermissionDialog();
                    }
                })
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume; SettingActivity sends this id in its logout request.
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
        if (IsShowDialogRequestRuntimePermission) {
            initrequestRuntimePermission();
        }
    }

    @Override
    protected void onDestroy() {
        // timer stays null until permissions are granted, so it is checked before cancelling.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public String getUserAgent() {
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        // The suffix is appended with no separator.
        return settings.getUserAgentString() + "com.dorronor.android";
    }

}
