/*
 * Runs the apply-to-join screen. It collects a user name, phone, SMS code, two passwords and a
 * city, posts them to the signup path and, on success, stores the returned token and opens
 * MainActivity. BaseActivity.onCreate calls initView to bind the views, then initData to attach
 * text watchers that keep the submit and verification buttons enabled only when their inputs
 * allow. Tapping verification starts a 30-second countdown on mHandler whose first tick requests
 * the SMS; the server may demand an image code, which ShowImageCode collects and feeds back into
 * requestSmsCode. Both requests use this activity as callback, so onSuccess dispatches on the
 * request path.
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
import com.dorronor.houseStaff.model.ResponseSignUp;
import com.dorronor.houseStaff.model.ResponseSmCode;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.ImageCodeUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

/**
 * 申请入驻
 */
public class ApplyEnterActivity extends BaseActivity implements TextWatcher, OnRequestSuccessCallback {

    /**
     * Request code for SelectCityActivity; onActivityResult takes a result only when it matches
     * this and the result code is 1001.
     */
    private int mRequestCode = 1000;
    TextView mTvTitle;
    Toolbar mToolbar;
    ClearEditText mEdUserName;
    ClearEditText mEdPhoneNumber;
    ClearEditText EdVerificationCode;
    TextView mVerification;
    ClearEditText mEdPassWord;
    ClearEditText mEdRepassWord;
    TextView mTvSelectCityValue;
    TextView mTvSubmit;
    /**
     * Set from SelectCityActivity's result and sent as city_id; null until a city result arrives.
     */
    private String mCityId;
    /**
     * Holds the code field of a successful sendsms reply that did not demand an image code.
     */
    private String mCode="";
    /**
     * Image code typed into the popup; sent with sendsms when non-empty and reset to empty each
     * time the server demands a new one.
     */
    private String img_code="";
    LinearLayout mContentView;

    @Override
    protected void initData() {
        initActionBar();
        // The phone field gets its own watcher because it also drives the verification button; the
        // other four fields share this activity's afterTextChanged.
        initmEdPhoneNumber();
        mEdUserName.addTextChangedListener(this);
        EdVerificationCode.addTextChangedListener(this);
        mEdPassWord.addTextChangedListener(this);
        mEdRepassWord.addTextChangedListener(this);
        // Must run after ButterKnife.bind, because setting a click listener there makes the view
        // clickable again.
        mVerification.setClickable(false);

    }

    private void initmEdPhoneNumber() {
        mEdPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only for exactly 11 characters that also pass
                // Utils.isPhoneLegal; for example, a 10-digit entry keeps it disabled.
                if (!TextUtils.isEmpty(mEdPhoneNumber.getText()) && mEdPhoneNumber.length() == 11 && Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
                    mVerification.setSelected(true);
                    mVerification.setClickable(true);
                } else {
                    mVerification.setSelected(false);
                    mVerification.setClickable(false);
                }
                // Same submit check as afterTextChanged, repeated here because the phone field is
                // not registered with the shared watcher.
                if (TextUtils.isEmpty(mEdUserName.getText()  )|| TextUtils.isEmpty(mEdPhoneNumber.getText())
                        || TextUtils.isEmpty(mEdPassWord.getText())
                        || TextUtils.isEmpty(mEdRepassWord.getText())
                        || TextUtils.isEmpty(mTvSelectCityValue.getText())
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

    private void initActionBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("申请入驻");
        mVerification.setFocusable(false);
        mTvSubmit.setFocusable(true);

    }

    /**
     * Countdown of the SMS button; onDestroy drops its queued messages, so a countdown in progress
     * stops with the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what counts down seconds. 30 starts a run, disables the button and sends the SMS
            // request. 29 to 1 only update the label and reschedule. 0 restores the label and
            // re-enables the button. Example: a tap sends 30, then 29 after one second, down to 0
            // about 30 seconds later.
            if (msg.what == 30) {
                mVerification.setSelected(false);
                mVerification.setClickable(false);
                mVerification.setText(msg.what + "s");
                mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                // requestSmsCode may return early with a toast, but the next tick is already
                // scheduled, so the countdown still runs to 0.
                requestSmsCode();
            } else if (msg.what > 0 && msg.what < 30) {
                mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
                mVerification.setText(msg.what + "s");
            } else {
                mVerification.setText(getString(R.string.获取验证码));
                mVerification.setSelected(true);
                mVerification.setClickable(true);
            }
        };
    };

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Called from BaseActivity.onCreate before initData, so every bound field exists by the
        // time initData uses it.
        setContentView(R.layout.activity_apply_enter);
        ButterKnife.bind(this);
    }

    /**
     * Target of the three listeners the view binder installs; the switch on view id picks the
     * action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification:
                // The SMS request itself is sent from the handler's first tick, not here.
                mHandler.sendEmptyMessage(30);

                break;
            case R.id.mTvSeclrctCity:
                Intent intent = new Intent(this, SelectCityActivity.class);
                // The chosen city comes back through onActivityResult under mRequestCode.
                startActivityForResult(intent, mRequestCode);

                break;
            case R.id.tv_submit:
                // The submit button's clickable state is only a hint; requestApplyEnter validates
                // every field again before sending.
                requestApplyEnter();
                break;
        }

    }

    /**
     * 获取短信
     */
    private void requestSmsCode() {
        // The phone is checked again here because ShowImageCode's callback reaches this method
        // without going through the watcher.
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
            // img_code is present only after the server has demanded an image code and the popup
            // has supplied one.
            if (!TextUtils.isEmpty(img_code)&& img_code.length()>0){
                object.put("img_code",img_code);
            }
            // The reply reaches onSuccess with this same path string, which must match the case
            // label there.
            HttpUtils.postUrl(this, "magic/sendsms", object.toString(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请入驻
     */
    private void requestApplyEnter() {
        // The checks run in order and stop at the first failure with a single toast; for example,
        // a valid phone with an empty code reports only the missing code.
        if (TextUtils.isEmpty(mEdUserName.getText() )) {
            ToastUtil.show(this, getString(R.string.用户名不能为空));
            return;
        }
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, getString(R.string.手机号不能为空));
            return;
        }
        if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }
        if (TextUtils.isEmpty(EdVerificationCode.getText().toString())) {
            ToastUtil.show(this, getString(R.string.验证码不能为空));
            return;
        }
        if (TextUtils.isEmpty(mEdPassWord.getText()) || TextUtils.isEmpty(mEdRepassWord.getText())) {
            ToastUtil.show(this, getString(R.string.密码不能为空));
            return;
        }
        // Passwords are compared as exact strings, so a trailing space makes them differ.
        if (!mEdPassWord.getText().toString().equals(mEdRepassWord.getText().toString())) {
            ToastUtil.show(this, "新密码不一致");
            return;
        }
        if (TextUtils.isEmpty(mTvSelectCityValue.getText())) {
            ToastUtil.show(this, getString(R.string.请选择城市));
            return;
        }
        RequestRegister();
    }

    private void RequestRegister() {
        try {
            JSONObject object = new JSONObject();
            // from is fixed to house, and register_id comes from the global Api.REGISTRATION_ID.
            object.put("from","house");
            object.put("uname",mEdUserName.getText().toString());
            object.put("mobile", mEdPhoneNumber.getText().toString());
            object.put("sms_code", EdVerificationCode.getText().toString());
            object.put("passwd",mEdPassWord.getText().toString());
            object.put("repasswd", mEdRepassWord.getText().toString());
            // JSONObject.put with a null value removes the key, so city_id is left out if no city
            // result has arrived.
            object.put("city_id", mCityId);
            object.put("register_id", Api.REGISTRATION_ID);
            HttpUtils.postUrl(this, "staff/house/passport/signup", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The editable argument is ignored. State is recomputed from all fields, including the
        // city label, which no watcher observes.
        if (TextUtils.isEmpty(mEdUserName.getText()   )
                || TextUtils.isEmpty(mEdPhoneNumber.getText())
                || TextUtils.isEmpty(mEdPassWord.getText())
                || TextUtils.isEmpty(mEdRepassWord.getText())
                || TextUtils.isEmpty(mTvSelectCityValue.getText())
                || TextUtils.isEmpty(EdVerificationCode.getText().toString())) {
            mTvSubmit.setSelected(false);
            mTvSubmit.setClickable(false);
        } else {
            mTvSubmit.setSelected(true);
            mTvSubmit.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so SelectCityActivity must return both extras
        // whenever it answers with 1001.
        if (requestCode == mRequestCode && resultCode == 1001) {
            mCityId = data.getStringExtra("CityidFromSelectCityActivity");
            mTvSelectCityValue.setText(data.getStringExtra("CityNameFromSelectCityActivity"));

            // Unlike the text watchers, this check leaves out the verification code, so submit can
            // be enabled with that field empty; requestApplyEnter still rejects it.
            if (!TextUtils.isEmpty(mEdUserName.getText()  )
                    && !TextUtils.isEmpty(mEdPhoneNumber.getText())
                    && !TextUtils.isEmpty(mEdPassWord.getText())
                    && !TextUtils.isEmpty(mEdRepassWord.getText())
                    && !TextUtils.isEmpty(mTvSelectCityValue.getText())) {
                mTvSubmit.setSelected(true);
                mTvSubmit.setClickable(true);
            } else {
                mTvSubmit.setSelected(false);
                mTvSubmit.setClickable(false);
            }
        }
    }

    @Override
    public void onSuccess(String url, String response) {
        // Hides the progress HUD shown by onBeforeAnimate before parsing.
        dismiss(this);
        Gson gson = new Gson();
        // url is the path given to HttpUtils.postUrl; a path matching neither case is ignored.
        switch (url) {
            case "magic/sendsms":
                try {
                    ResponseSmCode info = gson.fromJson(response, ResponseSmCode.class);
                    // An error value of "0" means success; any other value shows the server's
                    // message.
                    if (info.error.equals("0")) {
                        // An sms_code of "1" means the server wants an image code first. The popup
                        // is shown and img_code is cleared until the user enters a new one.
                        if (info.getData().getSms_code().equals("1")){
                            ShowImageCode();
                            img_code="";
                        }else {
                            mCode = info.getData().getCode();
                        }

                    } else {
                        ToastUtil.show(this, info.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/passport/signup":

                try {
                    ResponseSignUp info = gson.fromJson(response, ResponseSignUp.class);
                    if (info.error.equals("0")) {
                        // The token is set in memory for this run and saved with Hawk under
                        // Api.TokenKey so it persists.
                        Api.TOKEN = info.getData().getToken();
                        Hawk.put(Api.TokenKey, info.getData().getToken());
                        startActivity(new Intent(this, MainActivity.class));
                        // Finishing removes the form from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    } else {
                        ToastUtil.show(this, info.message);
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
        // Shows BaseActivity's progress HUD; onSuccess and onErrorAnimate both dismiss it.
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }

    /**
     * Shows the image-code popup anchored on mContentView. Each code submitted there calls
     * requestSmsCode directly, outside the countdown.
     */
    private  void  ShowImageCode(){
        ImageCodeUtils.showImagePopupWindows(this, mContentView, new ImageCodeUtils.imageCodeClick() {
            @Override
            public void onClick(String imgcode) {
                img_code=imgcode;
                requestSmsCode();
            }
        });
    }
}
