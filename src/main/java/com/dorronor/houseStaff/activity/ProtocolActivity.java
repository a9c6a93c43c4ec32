/*
 * Shows the user privacy agreement fetched from the server and asks the user to accept or decline
 * it. onCreate inflates and binds the layout, fills the title with the app name and calls
 * initData. initData posts to magic/privacy and, on success, stores three URLs in static Api
 * fields and loads privacy_protocol in the WebView. Accepting records is_first_enter as false in
 * Hawk and opens LoginActivity. Either button closes this screen.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseProtocolModel;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.orhanobut.hawk.Hawk;

public class ProtocolActivity extends BaseActivity {
    private static final String TAG = "jyw";
    TextView pTitle;
    WebView pContent;
    TextView bConfirm;
    TextView bCancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        // The title resource is a format string, and the app name fills its placeholder.
        pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
        // Called after ButterKnife.bind so that pContent is already set when the response arrives.
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //隐私政策协议
        HttpUtils.postUrl(this, "magic/privacy", "", new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String tag, String response) {
                ResponseProtocolModel responseProtocolModel = new Gson().fromJson(response, ResponseProtocolModel.class);
                // Putting the constant first means an absent error field just fails the test. In
                // that case the Api fields stay as they were and nothing is loaded.
                if ("0".equals(responseProtocolModel.error)) {
                    ResponseProtocolModel.ProtocolInfo protocolInfo = responseProtocolModel.getData();
                    // The values are kept in static fields, so they outlive this activity.
                    Api.privacy_protocol = protocolInfo.privacy_protocol;
                    Api.privacy_policy = protocolInfo.privacy_policy;
                    Api.protocol = protocolInfo.protocol;
                    // A null or empty URL skips loading, leaving the WebView blank.
                    if (!TextUtils.isEmpty(Api.privacy_protocol))
                        pContent.loadUrl(Api.privacy_protocol);
                }

            }

            // No progress dialog is shown for this request, and a failure changes nothing on
            // screen.
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    public void onClick(View view) {
        // The intent is used only in the confirm branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.b_cancel:
                finish();
                break;
            case R.id.b_confirm:
                // The flag is written before navigating, so it is stored even though this screen
                // finishes right after.
                Hawk.put("is_first_enter", false);
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes the agreement from the back stack, so Back from LoginActivity
                // does not return to it.
                finish();
                break;
            default:
                break;
        }
    }
}
