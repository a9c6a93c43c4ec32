/*
 * Runs the staff login screen. It loads agreement and privacy links into Api statics, checks the
 * phone number and password, and posts them with the JPush registration id. On success it stores
 * the token and opens MainActivity. initView binds the views and seeds Api.TOKEN and
 * Api.REGISTRATION_ID from Hawk and JPush. initData then watches both fields and fires the privacy
 * request, and until that request succeeds, taps on the protocol and privacy links do nothing.
 * Clicks arrive through onClick from the binder, and the login reply returns through onSuccess or
 * onErrorAnimate.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseProtocolModel;
import com.dorronor.houseStaff.model.ResponseSignUp;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TextWatcher, OnRequestSuccessCallback {

    private static final String TAG = "LoginActivity";
    ClearEditText mEdPhoneNumber;
    EditText mEdPassWord;
    TextView mTvSubmit;
    TextView mTvForgetPassword;
    TextView mTvApplyEnter;

    @Override
    protected void initData() {
        mEdPhoneNumber.addTextChangedListener(this);
        mEdPassWord.addTextChangedListener(this);

        // This request uses its own anonymous callback, whose animate hooks do nothing, instead of
        // this activity's onSuccess.
        HttpUtils.postUrl(this, "magic/privacy", "", new OnRequestSuccessCallback() {

            @Override
            public void onSuccess(String Tag, String result) {
                Gson gson = new Gson();
                ResponseProtocolModel response = gson.fromJson(result, ResponseProtocolModel.class);
                // Comparing against the literal keeps a null error from throwing; a non-"0" error
                // leaves the Api link fields as they were.
                if ("0".equals(response.error) ){
                    ResponseProtocolModel.ProtocolInfo data = response.getData();
                    Api.privacy_protocol = data.privacy_protocol; //隐私政策
                    Api.privacy_policy = data.privacy_policy; //隐私政策
                    Api.protocol = data.protocol; //用户协议
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Submit starts unclickable; afterTextChanged changes this once either field is edited.
        mTvSubmit.setClickable(false);
        // Restores a token saved by an earlier login, or null if none was stored.
        Api.TOKEN = Hawk.get(Api.TokenKey);

        // The registration id is stored in Hawk as well as in Api.REGISTRATION_ID; requestLogin
        // checks the Hawk copy but sends the Api one.
        Hawk.put("REGISTRATION_ID", JPushInterface.getRegistrationID(this));

        String registrationID = JPushInterface.getRegistrationID(this);
        Log.d(TAG, "initView: 设备号" + registrationID);
        Api.REGISTRATION_ID = registrationID;
    }

    public void onClick(View view) {
        // One Intent serves every branch, and only the branches that call setClass start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_ApplyEnter://入驻申请
                intent.setClass(this, ApplyEnterActivity.class);
                startActivity(intent);
                break;

            case R.id.p_protocol://用户协议
                // Opens only after the privacy request has filled Api.protocol; before that, the
                // tap does nothing.
                if(!TextUtils.isEmpty(Api.protocol)){
                    intent.setClass(LoginActivity.this, WebActivity.class);
                    intent.putExtra(WebActivity.WEB_FLAG, Api.protocol);
                    startActivity(intent);
                }
                break;

            case R.id.p_yinsi://隐私政策
                if(!TextUtils.isEmpty(Api.privacy_policy)){
                    intent.setClass(LoginActivity.this, WebActivity.class);
                    intent.putExtra(WebActivity.WEB_FLAG, Api.privacy_policy);
                    startActivity(intent);
                }
                break;

            case R.id.tv_submit://登陆
                requestLogin();
                break;
            case R.id.tv_ForgetPassword://忘记密码
                intent.setClass(this, ForgetPasswordActivity.class);
                intent.putExtra(ForgetPasswordActivity.typekey, "ForgetPassword");
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, a phone
     * Utils.isPhoneLegal rejects, then empty password.
     */
    private void requestLogin() {
        if (TextUtils.isEmpty(mEdPhoneNumber.getText())) {
            ToastUtil.show(this, getString(R.string.手机号不能为空));
            return;
        }

        if (!Utils.isPhoneLegal(mEdPhoneNumber.getText().toString())) {
            ToastUtil.show(this, getString(R.string.手机号不合法));
            return;
        }

        if (TextUtils.isEmpty(mEdPassWord.getText())) {
            ToastUtil.show(this, getString(R.string.密码不为空));
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("mobile", mEdPhoneNumber.getText().toString());
            params.put("passwd", mEdPassWord.getText().toString());
            // register_id is added only when Hawk holds a non-empty registration id; otherwise
            // login is sent without it.
            if (!TextUtils.isEmpty((String)Hawk.get("REGISTRATION_ID")))
                params.put("register_id", Api.REGISTRATION_ID);
            HttpUtils.postUrl(this, "staff/house/passport/login", params.toString(), this);
        } catch (Exception e) {
            // A JSONException from put, or any other failure while building, shows the parse-error
            // toast and sends nothing.
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // setSelected is true only when both fields have text.
        if (!TextUtils.isEmpty(mEdPhoneNumber.getText()) && !TextUtils.isEmpty(mEdPassWord.getText())) {
            mTvSubmit.setSelected(true);
            mTvSubmit.setClickable(true);
        } else {
            mTvSubmit.setSelected(false);
            mTvSubmit.setClickable(true);
        }
    }

    @Override
    public void onSuccess(String Tag, String result) {
        dismiss(this);
        Gson gson = new Gson();
        switch (Tag) {
            case "staff/house/passport/login":
                try {
                    ResponseSignUp responseSignUp = gson.fromJson(result, ResponseSignUp.class);
                    // On success the token goes into Api.TOKEN for this run and into Hawk, so
                    // initView can restore it on a later launch.
                    if (responseSignUp.error.equals("0")) {
                        Api.TOKEN = responseSignUp.getData().getToken();//赋值token
                        Hawk.put(Api.TokenKey, responseSignUp.getData().getToken());
                        // Push is resumed only when a token came back and push had been stopped.
                        if (Api.TOKEN != null) {
                            if (JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.resumePush(getApplicationContext());
                            }
                        }
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes the login screen, so pressing back from MainActivity does
                        // not return here.
                        finish();
                    } else {
                        ToastUtil.show(this, responseSignUp.message);
                    }
                } catch (Exception e) {
                    // Any exception, including a missing data object, shows the parse-error toast
                    // and keeps the user on this screen.
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }

                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // Shown for the login request; onSuccess and onErrorAnimate both dismiss it.
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        // On failure only the dialog is dismissed, and both fields keep their input.
        dismiss(this);
    }
}
