/*
 * Lets the user edit their nickname. It fills the field from the "UserName" extra and posts the
 * edited name when submit is tapped. On success it shows a toast and leaves through back(), which
 * returns result code 1005. The toolbar arrow takes the same exit, so the caller gets that result
 * either way.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.ClearEditText;

import org.json.JSONObject;

public class UpdateUserNameActivity extends BaseActivity implements OnRequestSuccessCallback {


    TextView mTvTitle;
    Toolbar mToolbar;
    ClearEditText mEdUsername;
    TextView tvSubmit;

    @Override
    protected void initData() {
        initActionBar();
    }

    private void initActionBar() {
        mTvTitle.setText(R.string.修改昵称);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Result 1005 is set whether or not the name changed, with an intent whose target class is
     * PersonActivity.
     */
    public void back() {
        Intent intent = new Intent();
        intent.setClass(this, PersonActivity.class);
        setResult(1005, intent);
        finish();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_user_name);
        ButterKnife.bind(this);
        // Called after bind, because it writes into the bound mEdUsername field.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String UserName = intent.getStringExtra("UserName");
            if (!TextUtils.isEmpty(UserName)) {
                mEdUsername.setText(UserName);
            }
        }
    }

    public void onViewClicked() {
        requestData();
    }

    private void requestData() {
        // An empty name is rejected with a toast before any request is sent.
        if (TextUtils.isEmpty(mEdUsername.getText().toString())) {
            ToastUtil.show(this, getString(R.string.用户名不能为空));
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("name", mEdUsername.getText().toString());
            // This is the screen's only request, so onSuccess does not check the api argument.
            HttpUtils.postUrl(this, "staff/house/account/update_name", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String api, String response) {
        try {
            Gson gson = new Gson();
            SharedResponse sharedResponse = gson.fromJson(response, SharedResponse.class);
            // An error value of "0" marks success. Any other value shows the server's message.
            if (sharedResponse.error.equals("0")) {
                ToastUtil.show(this, getString(R.string.修改成功));
                back();
            } else {
                ToastUtil.show(this, sharedResponse.message);
            }
        } catch (Exception e) {
            // A reply that cannot be parsed shows the parse-error toast instead of crashing.
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.数据解析异常));
        }

    }

    @Override
    public void onBeforeAnimate() {
        dismiss(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }
}
