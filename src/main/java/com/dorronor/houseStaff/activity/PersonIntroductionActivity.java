/*
 * Screen where the user edits a personal introduction and submits it to the server. initView
 * inflates the layout and binds the view fields. initData then sets up the toolbar and pre-fills
 * the text box from the launching intent. Tapping submit checks the text and posts it as JSON,
 * with this activity receiving the callbacks. A progress dialog shows before the request and is
 * dismissed on either success or error.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;

import org.json.JSONObject;

public class PersonIntroductionActivity extends BaseActivity implements OnRequestSuccessCallback {


    EditText mEdContent;
    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvSubmit;


    @Override
    protected void initData() {
        // Both steps touch bound views, so they need initView to have called ButterKnife.bind
        // first, or the fields are still null.
        initActionBar();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // This runs before the intent check, so the submit view is selected even when no intent is
        // present.
        mTvSubmit.setSelected(true);
        if (intent != null) {
            String UserInfo = intent.getStringExtra("UserInfo");
            // A missing or empty "UserInfo" extra leaves the text box as the layout defines it.
            if (!TextUtils.isEmpty(UserInfo)) {
                mEdContent.setText(UserInfo);
            }

        }
    }

    private void initActionBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the screen without sending anything.
                finish();
            }
        });
        mTvTitle.setText(getString(R.string.个人简介));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_introduction);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The binder wires only tv_submit to this handler, so this is the only case reached.
            case R.id.tv_submit:
                requestInfo();
                break;
        }
    }

    private void requestInfo() {
        // Only a zero-length text is rejected; for example, "  " passes this check and is sent.
        if (TextUtils.isEmpty(mEdContent.getText().toString())) {
            ToastUtil.show(this, getString(R.string.简介不能为空));
            return;
        }
        try {
            JSONObject jObject = new JSONObject();
            // The body has a single key, e.g. typing Hello sends {"intro":"Hello"}.
            jObject.put("intro", mEdContent.getText().toString());
            HttpUtils.postUrl(PersonIntroductionActivity.this, "staff/house/account/update_intro", jObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String tag, String response) {
        dismiss(this);
        SharedResponse sharedResponse = new Gson().fromJson(response, SharedResponse.class);
        // An error of "0" means success: a toast is shown and the screen closes. Any other value
        // shows the server's message and keeps the screen open for another try.
        if (sharedResponse.error.equals("0")) {
            ToastUtil.show(this, getString(R.string.修改成功));
            finish();
        } else {
            ToastUtil.show(this, sharedResponse.message);
        }
    }

    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
    }
}
