/*
 * Settings screen that shows the title and app version and offers four controls: order vibration,
 * order reminders, an update check and logout. The vibration setting is purely local and is kept
 * in Hawk under Api.IsShockKey. The reminder setting lives in Hawk under "remind_status" and
 * changes only after the server answers the set_remind request. Each network call goes through
 * HttpUtils.postUrl with this activity as the callback. onBeforeAnimate shows the progress dialog,
 * and onSuccess dismisses it and dispatches on the url string, which must match the path passed to
 * postUrl exactly. initData uses fields bound in initView, so it must run after it.
 */
package com.dorronor.houseStaff.activity;

import android.app.ProgressDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.AppInfo;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnRequestSuccessCallback {

    /**
     * Horizontal progress dialog set up by initProgressDialog; neither the back key nor an outside
     * touch can cancel it.
     */
    ProgressDialog downloadDialog;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.OrderRemind)
    ToggleButton mOrderRemind;
    @BindView(R.id.OrderShock)
    ToggleButton mOrderShock;
    @BindView(R.id.mTvVersionNumber)
    TextView mTvVersionNumber;
    @BindView(R.id.mLayoutVersion)
    LinearLayout mLayoutVersion;
    @BindView(R.id.mTvLoginOut)
    TextView mTvLoginOut;

    /**
     * In-memory copy of Hawk's "remind_status"; RequestRemind reloads it before each request, so
     * the stored value is what decides.
     */
    boolean remind_status = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        
    }

    @Override
    protected void initData() {
        initActionBar();
        // On first run the key is written as false, because the click listener in initOrderShock
        // unboxes Hawk.get(Api.IsShockKey) directly and needs the key to exist.
        if (!Hawk.contains(Api.IsShockKey)) {
            Hawk.put(Api.IsShockKey, false);
            mOrderShock.setSelected(false);
        } else {
            boolean IsShock = Hawk.get(Api.IsShockKey);
            if (IsShock) {
                mOrderShock.setSelected(true);
            } else {
                mOrderShock.setSelected(false);
            }
        }
        // Listeners are attached only after both buttons show their stored state.
        initOrderShock();

        // "remind_status" is written when the profile loads on the mine tab; until then it reads
        // as off.
        remind_status = Hawk.get("remind_status", false);
        mOrderRemind.setSelected(remind_status);

    }

    private void initOrderShock() {
        // Each tap flips the view's selected state and the stored key together, reading the stored
        // value rather than the view, so the two stay in step.
        mOrderShock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((boolean) Hawk.get(Api.IsShockKey)) {
                    view.setSelected(false);
                    Hawk.put(Api.IsShockKey, false);
                } else {
                    view.setSelected(true);
                    Hawk.put(Api.IsShockKey, true);
                }
            }
        });

        // A reminder tap does not change the button itself; its selected state changes only in
        // onSuccess once the server confirms.
        mOrderRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RequestRemind();
            }
        });
    }

    /**
     * Sends the opposite of the stored state: stored true sends status 0 and stored false sends
     * status 1. If building the JSON throws, the stack trace is printed and no request is sent.
     */
    private void RequestRemind() {
        try {
            JSONObject jsonObject = new JSONObject();

            remind_status = Hawk.get("remind_status", false);
            Log.i("--------------",String.valueOf(remind_status));
            if (remind_status)
            {
                jsonObject.put("status", 0);
            }else {
                jsonObject.put("status", 1);
            }
            // This path string is also the case label that onSuccess matches the reply against.
            HttpUtils.postUrl(this, "staff/house/account/set_remind", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initActionBar() {
        mTvTitle.setText(getResources().getString(R.string.设置));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Utils.getVersion is also the local version that the update check compares against the
        // server's.
        mTvVersionNumber.setText(Utils.getVersion());

        initProgressDialog();
    }

    private void initProgressDialog() {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);// 不能用"返回键"取消
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
    }

    /**
     * ButterKnife's generated binder attaches this method to both ids; any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.mLayoutVersion, R.id.mTvLoginOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLayoutVersion:
                RequestAppInfo();
                break;
            case R.id.mTvLoginOut:
                RequestLoginout();
                break;
        }
    }

    private void RequestAppInfo() {
        // The version query sends no body; the reply is handled under the "magic/appver" case.
        HttpUtils.postUrl(this, "magic/appver", null, this);
    }

    private void RequestLoginout() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Api.REGISTRATION_ID is the push registration id that SplashActivity.onResume reads
            // from JPush.
            jsonObject.put("register_id", Api.REGISTRATION_ID);
            HttpUtils.postUrl(this, "staff/house/passport/loginout", jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // Dismissing first closes the progress dialog on every branch, including failed parses.
        dismiss(this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/passport/loginout":
                try {
                    SharedResponse apiResponse = gson.fromJson(response, SharedResponse.class);
                    // An error of "0" means success; malformed JSON or a null error field lands in
                    // the catch and shows the parse-error toast.
                    if (apiResponse.error.equals("0")) {
                        //退出登录后停止极光推送
                        Api.TOKEN = "";
                        // The token is cleared both in memory and in storage. Because TOKEN was
                        // just emptied, only the isPushStopped check decides whether push is
                        // stopped.
                        Hawk.remove(Api.TokenKey);
                        if (TextUtils.isEmpty(Api.TOKEN) && !JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.stopPush(getApplicationContext());
                        }

                        // A type-1 event is posted on the default EventBus so subscribers can
                        // react to the logout before this screen closes.
                        EventBusModel eventBusModel = new EventBusModel();
                        eventBusModel.setType(1);
                        eventBusModel.setMessage("从设置界面回到登录见面----from ----》SettingActivity");
                        EventBus.getDefault().post(eventBusModel);

                        finish();

                    } else {
                        ToastUtil.show(SettingActivity.this, apiResponse.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(SettingActivity.this, getString(R.string.数据解析异常));
                }
                break;

            case "magic/appver":
                try {
                    AppInfo appInfo = gson.fromJson(response, AppInfo.class);
                    // An empty local version skips straight to the already-latest toast. A
                    // non-numeric version part makes compareVersion throw, and the catch shows the
                    // parse-error toast.
                    if (appInfo.getError().equals("0")) {
                        // Versions are compared part by part as numbers, so "1.10" is newer than
                        // "1.9".
                        if (!TextUtils.isEmpty(Utils.getVersion())
                                && compareVersion(Utils.getVersion(), appInfo.getData().getStaff_version()) < 0) {
                            Utils.showUpdateDialog(SettingActivity.this, appInfo.getData().getStaff_intro(), appInfo.getData().getStaff_download());
                        } else {
                            ToastUtil.show(SettingActivity.this, getString(R.string.当前已是最新本版));
                        }
                    } else {
                        ToastUtil.show(SettingActivity.this, appInfo.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(SettingActivity.this, getString(R.string.数据解析异常));
                }

                break;

            case "staff/house/account/set_remind":
                try {
                    SharedResponse apiResponse = gson.fromJson(response, SharedResponse.class);
                    if (apiResponse.error.equals("0")) {

                        // The server echoes the new state in status: "0" turns the button and the
                        // stored flag off, and any other value turns both on.
                        if (apiResponse.status.equals("0"))
                        {
                            mOrderRemind.setSelected(false);
                            Hawk.put("remind_status",false);
                        }else {
                            mOrderRemind.setSelected(true);
                            Hawk.put("remind_status",true);
                        }

                    } else {
                        ToastUtil.show(SettingActivity.this, apiResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(SettingActivity.this, getString(R.string.数据解析异常));
                }
                break;
        }
    }

    /**
     * Compares dotted version numbers part by part as numbers; a missing part counts as 0.
     */
    private static int compareVersion(String a, String b) {
        // The dot is escaped because split takes a regex. Example: "1.2" against "1.2.1" loops 3
        // times; at i = 2 it compares 0 with 1 and returns -1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            // The first part that differs decides the result; equal parts move on to the next
            // index.
            if (c != 0) return c;
        }
        return 0;
    }

    @Override
    public void onErrorAnimate() {
        // A failed request only closes the progress dialog; no message is shown here.
        dismiss(this);
    }

    @Override
    public void onBeforeAnimate() {
        // Runs before each request made through HttpUtils.postUrl and shows the shared progress
        // dialog.
        showProgressDialog(SettingActivity.this);
    }
}
