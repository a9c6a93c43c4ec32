/*
 * Base class for activities. onCreate fixes portrait orientation, then calls initView and, through
 * onCrash, initData, so subclasses build their views before filling them. It also owns a
 * KProgressHUD that showProgressDialog replaces, dismiss hides and onDestroy hides. Runtime
 * permissions go through a static PermissionListener set by requestRuntimePermission and answered
 * in onRequestPermissionsResult for request code 1. showMissingPermissionDialog shows a
 * full-screen popup that either finishes the activity or opens the app's system settings.
 */
package com.dorronor.houseStaff.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.listener.PermissionListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned before initView runs, so subclasses can read it in initView and initData.
     */
    public Bundle savedInstanceState;
    /**
     * Set to true when the user opens settings from the permission popup; nothing in this class
     * resets it.
     */
    public boolean IsShowDialogRequestRuntimePermission = false;

    private KProgressHUD dialog;
    public String TAG = "SwipeBaseActivity";

    private boolean isAndroidTV() {
        UiModeManager uiModeManager = (UiModeManager)getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // requestWindowFeature must run before the content view is set, which initView does, so
        // the TV check comes first.
        if (isAndroidTV()){
            requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        }
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
        onCrash();
    }

    /**
     * 初始化ActionBar以及数据的填充
     */
    public void onCrash() {
        initData();
    }

    /**
     * 初始化基本的组件，如：findViewById()
     */
    protected abstract void initView();

    /**
     * 初始化数据，如ListView中填充数据源
     */
    protected abstract void initData();

    /**
     * Static and shared by every activity; each call to showMissingPermissionDialog replaces it,
     * and the activity that showed it dismisses and drops it when destroyed.
     */
    public static PopupWindow mPopupWindow;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Hides any progress HUD so it does not outlive the window.
        dismiss(this);
        if (mPopupWindow != null && mPopupWindow.getContentView().getContext() == this) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    public static PermissionListener mListener;
    /**
     * 动态权限检测
     */

    public static void requestRuntimePermission(Activity activity, String[] permissions, PermissionListener listener) {
        if (activity == null) return;
        // The listener is static, so a second request made before the first result arrives
        // replaces it, and the earlier caller gets no callback.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Only permissions not yet granted are requested, all under request code 1. If none are
        // missing, onGranted is called at once; for example, asking for camera and storage with
        // camera already granted requests storage only.
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            mListener.onGranted();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Android returns empty arrays when the request is interrupted; in that case
                // neither callback is called.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    // permissions and grantResults are parallel arrays, so index i pairs a name
                    // with its result.
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        String permission = permissions[i];
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        mListener.onGranted();
                    } else {
                        mListener.onDenied(deniedPermissions);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取唯一标识码
     */
    public String getDeviceId_2() throws Exception {


        // Needs the phone-state permission; without it the call throws, and the exception passes
        // to the caller.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();


    }

    public void showMissingPermissionDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.check_persmission_layout, null);
        final TextView dialog_title = customView.findViewById(R.id.title);
        final TextView message_tv = customView.findViewById(R.id.message_tv);
        TextView btn_cancel = customView.findViewById(R.id.cancel);
        TextView btn_ok = customView.findViewById(R.id.ok);

        dialog_title.setText(this.getResources().getString(R.string.notifyTitle));
        message_tv.setText(this.getResources().getString(R.string.notifyMsg));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // Cancel closes the popup and finishes the activity without the permission.
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // OK records that settings were opened, then leaves for the system settings page.
                IsShowDialogRequestRuntimePermission = true;
                startAppSettings();
            }
        });
        // Full-screen size covers the activity, and focusable true lets the popup take touches and
        // Back.
        mPopupWindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(customView);
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);

    }
    public void showProgressDialog(Context context){
        // A HUD that is still showing is dismissed first, so repeated requests never stack
        // dialogs.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
        }
        dialog=KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.3f);
        dialog.show();
    }
    public void dismiss(Context context){
        // Exceptions from dismiss are swallowed, and dialog is not nulled, so calling this with no
        // HUD or during teardown does nothing visible.
        try {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        }catch (Exception e){

        }

    }

}
