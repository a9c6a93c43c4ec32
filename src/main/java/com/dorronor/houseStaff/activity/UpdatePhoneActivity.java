/*
 * Changes the account's phone number in two steps, requesting an SMS code for the new number and
 * then posting the number together with that code. Tapping the code button starts a 30-second
 * countdown in mHandler, and its first tick sends the SMS request. Text watchers enable the
 * buttons as the input becomes valid, and they share isCountdownIdle with the handler so typing
 * cannot unlock the button mid-countdown. Each server reply comes back to onSuccess, keyed by its
 * API path. A reply that asks for an image code opens a popup, and the popup's answer re-sends the
 * request. A successful change clears the stored token and opens MainActivity.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseSmCode;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.ImageCodeUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

public class UpdatePhoneActivity extends BaseActivity implements OnRequestSuccessCallback {


    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvUserPhone;
    ClearEditText mEdPhoneNumber;
    ClearEditText EdVerificationCode;
    TextView mTverification;
    TextView mTvSubmit;
    LinearLayout mContentView;

    /**
     * This flag is false from the first countdown tick until the tick that reaches zero.
     */
    private boolean isCountdownIdle = true;
    private String img_code = "";
    private String mCode = "";
    /**
     * msg.what carries the seconds left. A tap sends 30, and each tick posts what-1 one second
     * later, so the label shows 30s, 29s and so on down to 1s. After 30 seconds, 0 arrives and
     * restores the button.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 30) {
                // Disabling the button here also stops a second tap from restarting the countdown.
                isCountdownIdle = false;
                mTverification.setSelected(false);
                mTverification.setClickable(false);
                mTverification.setText(msg.what + "s");
                mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                // The SMS request is sent on the first tick only. Later ticks just update the
                // label.
                requestSmsCode();

            } else if (msg.what > 0 && msg.what < 30) {
                mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                mTverification.setText(msg.what + "s");
            } else {
                isCountdownIdle = true;
                mTverification.setText(getString(R.string.获取验证码));
                mTverification.setSelected(true);
                mTverification.setClickable(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the countdown's pending ticks so they no longer reach this closed screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Validates the new number typed in mEdPhoneNumber and posts it as "mobile".
     */
    private void requestSmsCode() {
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, getString(R.string.手机号不能为空));
            return;
        }
        if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", mEdPhoneNumber.getText().toString());
            // img_code is filled only by the image-code popup. It stays out of the body until the
            // server has asked for one.
            if (!TextUtils.isEmpty(img_code) && img_code.length() > 0) {
                object.put("img_code", img_code);
            }
            // The reply arrives in onSuccess under the same path, since this activity is the
            // callback.
            HttpUtils.postUrl(this, "magic/sendsms", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        // initAllView greys both buttons before initEvent adds the watchers that may enable them
        // again.
        initActionBar();
        initAllView();
        initIntent();
        initEvent();
    }

    private void initEvent() {
        mEdPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs (isCountdownIdle false) the code button keeps its disabled state
                // whatever is typed.
                if (TextUtils.isEmpty(mEdPhoneNumber.getText()) || !Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
                    if (isCountdownIdle) {
                        mTverification.setSelected(false);
                        mTverification.setClickable(false);
                    }
                } else {
                    if (isCountdownIdle) {
                        mTverification.setSelected(true);
                        mTverification.setClickable(true);
                    }
                }
                // Submit is enabled only when the number is legal and the code field is non-empty.
                // Both watchers run this same check, so editing either field refreshes it.
                if (TextUtils.isEmpty(mEdPhoneNumber.getText()) || !Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())
                        || TextUtils.isEmpty(EdVerificationCode.getText().toString())) {
                    mTvSubmit.setSelected(false);
                    mTvSubmit.setClickable(false);
                } else {
                    mTvSubmit.setSelected(true);
                    mTvSubmit.setClickable(true);
                }
            }
        });
        EdVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mEdPhoneNumber.getText()) || !Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())
                        || TextUtils.isEmpty(EdVerificationCode.getText().toString())) {
                    mTvSubmit.setSelected(false);
                    mTvSubmit.setClickable(false);
                } else {
                    mTvSubmit.setSelected(true);
                    mTvSubmit.setClickable(true);
                }
            }
        });
    }

    /**
     * 初始化试图按钮是灰色的
     */
    private void initAllView() {
        // The unselected, non-clickable state is the grey look, and it ignores taps.
        mTverification.setSelected(false);
        mTverification.setClickable(false);
        mTvSubmit.setSelected(false);
        mTvSubmit.setClickable(false);

    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "UserPhone" extra is shown as the current number. When it is missing or empty,
            // the layout's own text stays.
            String phone = intent.getStringExtra("UserPhone");
            if (!TextUtils.isEmpty(phone)) {
                mTvUserPhone.setText(phone);
            }
        }
    }

    private void initActionBar() {
        mTvTitle.setText(R.string.换绑手机号);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the screen without setting a result.
                finish();
            }
        });
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_phone);
        // Binding must follow setContentView so the required views exist.
        ButterKnife.bind(this);
    }

    /**
     * Repeats the phone checks from requestSmsCode, then also requires a code before posting the
     * number and the code.
     */
    private void updatePhone() {
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, getString(R.string.手机号不能为空));
            return;
        }
        if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }
        if (TextUtils.isEmpty(EdVerificationCode.getText())) {
            ToastUtil.show(this, getString(R.string.验证码不能为空));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", mEdPhoneNumber.getText().toString());
            object.put("sms_code", EdVerificationCode.getText().toString());
            HttpUtils.postUrl(this, "staff/house/account/update_mobile", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification:
                // The SMS request is made by the handler on this first tick, not here.
                mHandler.sendEmptyMessage(30);
                break;
            case R.id.tv_submit:
                updatePhone();
                break;
        }
    }

    @Override
    public void onSuccess(String api, String response) {
        // Closes the progress dialog that onBeforeAnimate opened for this request.
        dismiss(this);
        Gson gson = new Gson();
        switch (api) {
            case "magic/sendsms":
                try {
                    ResponseSmCode result_code = gson.fromJson(response, ResponseSmCode.class);
                    // An error value of "0" marks success. Any other value shows the server's
                    // message.
                    if (result_code.error.equals("0")) {
                        if (result_code.getData().getSms_code().equals("1")) {   //需要图形验证码
                            ShowImageCode();
                            // Clears the previous image code. The popup's callback sets the new
                            // one before it requests again.
                            img_code = "";
                        } else {
                            mCode = result_code.getData().getCode();
                        }
                    } else {
                        ToastUtil.show(this, result_code.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/account/update_mobile":
                try {
                    SharedResponse result = gson.fromJson(response, SharedResponse.class);
                    if (result.error.equals("0")) {
                        // The token is cleared both in memory and in Hawk storage before
                        // MainActivity is opened with type 1.
                        Api.TOKEN = null;
                        Hawk.remove(Api.TokenKey);
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("Msg", "UpdatePhoneActivity 回到 MainActivity 并且回到 LoginActivity");
                        startActivity(intent);
                    } else {
                        ToastUtil.show(this, result.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // Called before each request, and the progress dialog it opens is closed in onSuccess or
        // onErrorAnimate.
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }


    /**
     * The popup is anchored to mContentView. Confirming it stores the entered code and resends the
     * SMS request.
     */
    private void ShowImageCode() {
        ImageCodeUtils.showImagePopupWindows(this, mContentView, new ImageCodeUtils.imageCodeClick() {
            @Override
            public void onClick(String code) {
                img_code = code;
                //重新获取验证码
                requestSmsCode();
            }
        });
    }
}
