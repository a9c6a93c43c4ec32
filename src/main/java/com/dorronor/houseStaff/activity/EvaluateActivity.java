/*
 * Shows the customer evaluation for one order. The order id comes from the launching intent and is
 * posted to staff/house/order/seecomment. onSuccess parses the reply into Response_Evaluate and
 * fills the avatar, name, star rating and comment text. requestData runs from initIntent and again
 * on each onResume, and every reply takes the same path. onBeforeAnimate and onErrorAnimate show
 * and hide the progress dialog around each request, and onSuccess hides it when a reply arrives.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.Response_Evaluate;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity implements OnRequestSuccessCallback {

    TextView mTvTitle;
    TextView mTvRightTitle;
    Toolbar mToolbar;
    CircleImageView mIvUserHead;
    TextView mTvUserName;
    TextView mUserScore;
    RatingBar mRatingBarScore;
    TextView mTvTextContent;
    private String OrderIdKey = "OrderIdKey";
    /**
     * Stays null when the intent lacks the extra; org.json's put with a null value stores no key,
     * so the request body is then {}.
     */
    private String OrderId;

    @Override
    protected void initData() {
        initActionbar();
    }

    private void initActionbar() {
        mTvTitle.setText(getString(R.string.查看评价));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initOtherView();
        initIntent();
    }

    private void initOtherView() {
        // Turns off clicks on the rating bar so it only displays the score it is given.
        mRatingBarScore.setClickable(false);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            OrderId = intent.getStringExtra(OrderIdKey);
            requestData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the foreground, on top of the request sent
        // from initIntent.
        requestData();
    }

    private void requestData() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("order_id", OrderId);
            HttpUtils.postUrl(this, "staff/house/order/seecomment", jobj.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
    }

    @Override
    public void onSuccess(String url, String response) {
        dismiss(this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/order/seecomment":
                try {
                    Response_Evaluate response_evaluate = gson.fromJson(response, Response_Evaluate.class);
                    // An error of "0" marks success; any other value shows the server's message. A
                    // null error or data field throws and lands in the catch below with the
                    // generic parse-error toast.
                    if (response_evaluate.getError().equals("0")) {
                        bindViewData(response_evaluate);
                    } else {
                        ToastUtil.show(EvaluateActivity.this, response_evaluate.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(EvaluateActivity.this, getString(R.string.数据解析异常));
                }
                break;

            default:
                break;
        }
    }

    private void bindViewData(Response_Evaluate response_evaluate) {
        Utils.loadImageWithyuan(this, mIvUserHead, response_evaluate.getData().getUser().getFace());
        mTvUserName.setText(response_evaluate.getData().getUser().getNickname());
        // The score arrives as text, so "4.5" becomes 4.5f. A non-numeric score throws
        // NumberFormatException, caught in onSuccess after the avatar and name are already set.
        mRatingBarScore.setStar(Float.parseFloat(response_evaluate.getData().getScore()));

        // Null or empty content hides the text view. Nothing here makes it visible again, so a
        // later reload that has content still leaves it hidden.
        if (response_evaluate.getData().getContent() != null && response_evaluate.getData().getContent().length() > 0) {
            mTvTextContent.setText(response_evaluate.getData().getContent());
        } else {
            mTvTextContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBeforeAnimate() {
        showProgressDialog(EvaluateActivity.this);
    }

    @Override
    public void onErrorAnimate() {
        dismiss(EvaluateActivity.this);
    }
}
