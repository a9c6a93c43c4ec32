/*
 * Runs two password flows on one screen, picked by the type extra. "UpdatePassword" locks in a
 * passed phone number and posts to staff/house/account/update_passwd; any other value posts to
 * staff/house/passport/forget. Text watchers enable the SMS button once the phone field holds at
 * least 11 characters, and the submit button once code and password are both filled. Pressing the
 * SMS button starts a 30-second countdown in mMyHandler, whose first tick posts magic/sendsms; if
 * the reply asks for an image code, a popup collects it and resends. Every reply returns to
 * onSuccess, which routes by request path.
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

public class ForgetPasswordActivity extends BaseActivity implements OnRequestSuccessCallback {

    TextView mTvTitle;
    Toolbar mToolbar;
    ClearEditText mEdPhoneNumber;
    TextView mVerification;
    TextView mTvSubmit;
    ClearEditText mEdVerificationCode;
    ClearEditText mEdPassword;
    LinearLayout mContentView;
    /**
     * Public so callers launching this screen can use the same extra names: typekey for the flow
     * and mPhoneKey for the phone number.
     */
    public static String typekey = "type";
    public static String mPhoneKey = "Phonekey";
    /**
     * Static, so it is shared by every instance and keeps the value from the last launch. Callers
     * must pass the type extra, since initintent and onClick call equals on it.
     */
    public static String TypeValue;
    /**
     * True while no countdown runs; the phone watcher only changes the SMS button when this is
     * true.
     */
    private boolean isCountdownIdle = true;
    private String mCode = "";
    /**
     * Image code typed into the popup; requestSmsCode adds it to the request only when it is
     * non-empty.
     */
    private String img_code = "";

    @Override
    protected void initData() {
        // Must run before initEvent, since the update flow fills in the phone number and unlocks
        // the code button first.
        initintent();
        initActionbar();
        initEvent();
    }

    private void initintent() {
        Intent intent = getIntent();
        if (intent != null) {
            TypeValue = intent.getStringExtra(typekey);
            if (TypeValue.equals("UpdatePassword")) {
                mTvTitle.setText(R.string.修改密码);
                mTvSubmit.setText(getString(R.string.确认修改));
                // The phone watcher is not attached yet, so this setText does not reach it, and
                // the SMS button is enabled by hand below.
                mEdPhoneNumber.setText(intent.getStringExtra(mPhoneKey));
                mEdPhoneNumber.setEnabled(false);
                mEdPhoneNumber.setFlag(false);
                mVerification.setSelected(true);
                mVerification.setClickable(true);
            } else {
                mTvTitle.setText(R.string.找回密码);
                mTvSubmit.setText(getString(R.string.确认找回));
            }
        }
    }

    private void initEvent() {
        initPhoneEvent();
        initLongInput();
    }

    private void initLongInput() {
        // Both watchers run the same check, so editing either field recomputes the submit button's
        // state.
        mEdVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, code "1234" with an empty password leaves submit unselected and
                // unclickable; typing one password character enables it.
                if (!TextUtils.isEmpty(mEdVerificationCode.getText()) && !TextUtils.isEmpty(mEdPassword.getText())) {
                    mTvSubmit.setSelected(true);
                    mTvSubmit.setClickable(true);
                } else {
                    mTvSubmit.setSelected(false);
                    mTvSubmit.setClickable(false);
                }
            }
        });
        mEdPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEdVerificationCode.getText()) && !TextUtils.isEmpty(mEdPassword.getText())) {
                    mTvSubmit.setSelected(true);
                    mTvSubmit.setClickable(true);
                } else {
                    mTvSubmit.setSelected(false);
                    mTvSubmit.setClickable(false);
                }
            }
        });
    }

    private void initPhoneEvent() {
        mEdPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Needs at least 11 characters: a 10-digit number keeps the SMS button off, and
                // the 11th digit turns it on. The format check itself happens in requestSmsCode
                // through Utils.isPhoneLegal.
                if (!TextUtils.isEmpty(mEdPhoneNumber.getText()) && mEdPhoneNumber.length() >= 11) {
                    // While the countdown runs isCountdownIdle is false, so typing cannot re-enable the
                    // button before the timer ends.
                    if (isCountdownIdle) {
                        mVerification.setSelected(true);
                        mVerification.setClickable(true);
                    }
                } else {
                    // During a countdown this branch does nothing, so clearing the phone field
                    // leaves the button as the countdown set it. When the countdown ends, the
                    // handler re-enables the button whatever the field holds.
                    if (isCountdownIdle) {
                        mVerification.setSelected(false);
                        mVerification.setClickable(false);
                    }
                }
            }
        });
    }

    private void initActionbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Binding set a click listener, which makes the view clickable. This runs after bind so
        // submit stays off until the watchers see both fields filled.
        mTvSubmit.setClickable(false);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
    }

    /**
     * Called by the binder's debounced listeners for the verification and submit views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification:
                // Message 30 starts the countdown; the handler's first tick, not this method,
                // sends the SMS request.
                mMyHandler.sendEmptyMessage(30);
                break;
            case R.id.tv_submit:
                if (TypeValue.equals("UpdatePassword")) {
                    RequestUpdatePassword();
                } else {
                    RequestForgetPassword();
                }
                break;
        }
    }

    private void RequestForgetPassword() {
        // Checks run in order, and the first failure shows a toast and sends nothing. The request
        // is posted only when phone, code and password all pass.
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不能为空));
        } else if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不合法));
        } else if (TextUtils.isEmpty(mEdVerificationCode.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.验证码不能为空));
        } else if (TextUtils.isEmpty(mEdPassword.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.密码不为空));
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("mobile", mEdPhoneNumber.getText().toString());
                jobj.put("sms_code", mEdVerificationCode.getText().toString());
                jobj.put("passwd", mEdPassword.getText());
                // The reply comes back to onSuccess under this same path string.
                HttpUtils.postUrl(this, "staff/house/passport/forget", jobj.toString(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改密码接口
     */
    private void RequestUpdatePassword() {
        // Same checks as RequestForgetPassword; only the endpoint differs, and onSuccess handles
        // its reply separately.
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不能为空));
        } else if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不合法));
        } else if (TextUtils.isEmpty(mEdVerificationCode.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.验证码不能为空));
        } else if (TextUtils.isEmpty(mEdPassword.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.密码不为空));
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("mobile", mEdPhoneNumber.getText().toString());
                jobj.put("sms_code", mEdVerificationCode.getText().toString());
                jobj.put("passwd", mEdPassword.getText());
                HttpUtils.postUrl(this, "staff/house/account/update_passwd", jobj.toString(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // Hides the dialog shown by onBeforeAnimate before any parsing, so it closes whatever the
        // reply holds.
        dismiss(ForgetPasswordActivity.this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/passport/forget":
                try {
                    SharedResponse sharedResponse = gson.fromJson(response, SharedResponse.class);
                    // An error of "0" means success. The saved token is then cleared both in
                    // Api.TOKEN and in Hawk storage before the login screen opens.
                    if (sharedResponse.error.equals("0")) {
                        Api.TOKEN = "";
                        Hawk.remove(Api.TokenKey);
                        startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.修改密码成功));
                        finish();
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, sharedResponse.message);
                    }
                } catch (Exception e) {
                    // A malformed reply, or a null error field, throws and ends here with the
                    // generic parse-error toast.
                    e.printStackTrace();
                    ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/account/update_passwd":
                try {
                    SharedResponse sharedResponse = gson.fromJson(response, SharedResponse.class);
                    if (sharedResponse.error.equals("0")) {
                        Api.TOKEN = "";
                        Hawk.remove(Api.TokenKey);
                        // The update flow goes to MainActivity instead of LoginActivity and passes
                        // type 1 and a Msg extra for it to read.
                        Intent intent = new Intent(ForgetPasswordActivity.this, MainActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("Msg", "从忘记密码 回到登录  ForgetPasswordActivity  ----MainActivity -----login");
                        startActivity(intent);
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.修改密码成功));
                        finish();
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, sharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.数据解析异常));
                }

                break;
            // Whatever this reply says, the countdown already started in mMyHandler keeps running.
            case "magic/sendsms":
                try {
                    ResponseSmCode smCode = gson.fromJson(response, ResponseSmCode.class);
                    if (smCode.error.equals("0")) {
                        // sms_code "1" means the server wants an image code. The popup opens and
                        // img_code is cleared, so only the code typed into the popup goes with the
                        // resend.
                        if (smCode.getData().getSms_code().equals("1")) {
                            ShowImageCode();
                            img_code = "";
                        } else {
                            mCode = smCode.getData().getCode();
                        }
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, smCode.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.数据解析异常));
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        showProgressDialog(ForgetPasswordActivity.this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(ForgetPasswordActivity.this);
    }

    private void ShowImageCode() {
        // The popup is anchored on mContentView. Its callback stores the typed code and resends
        // the SMS request without restarting the countdown.
        ImageCodeUtils.showImagePopupWindows(this, mContentView, new ImageCodeUtils.imageCodeClick() {

            @Override
            public void onClick(String str) {
                img_code = str;
                requestSmsCode();
            }
        });
    }

    // SMS button countdown: msg.what carries the remaining seconds
    private Handler mMyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: 30 disables the button, shows "30s", schedules 29 and sends the SMS. Each
            // value from 29 down to 1 shows itself and schedules the next one a second later, and
            // 0 falls to the else branch. So the label runs from 30s to 1s, and the button returns
            // after about 30 seconds.
            if (msg.what == 30) {
                // Stops the phone watcher from turning the button back on mid-countdown.
                isCountdownIdle = false;
                mVerification.setSelected(false);
                mVerification.setClickable(false);
                mVerification.setText(msg.what + "s");
                mMyHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                requestSmsCode();
            } else if (msg.what > 0 && msg.what < 30) {
                mMyHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                mVerification.setText(msg.what + "s");
            } else {
                // Reached at 0: the countdown is idle again, and the button is relabelled and
                // re-enabled.
                isCountdownIdle = true;
                mVerification.setText(getString(R.string.获取验证码));
                mVerification.setSelected(true);
                mVerification.setClickable(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the countdown's pending ticks so they no longer reach this closed screen.
        mMyHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestSmsCode() {
        // If validation fails here, the countdown has already begun, so the button stays locked
        // for the full 30 seconds even though nothing was sent.
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不能为空));
        } else if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.手机号不合法));
        } else {
            try {
                JSONObject jobj = new JSONObject();
                jobj.put("mobile", mEdPhoneNumber.getText().toString());
                // img_code is added only when non-empty, so a plain request carries just the
                // mobile number.
                if (!TextUtils.isEmpty(img_code) && img_code.length() > 0) {
                    jobj.put("img_code", img_code);
                }
                HttpUtils.postUrl(this, "magic/sendsms", jobj.toString(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
