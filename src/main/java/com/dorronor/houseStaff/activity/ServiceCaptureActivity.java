/*
 * Scans a payment code with a camera fragment and submits it, together with the order id, to pay
 * for that order. initView inflates the layout, binds the views and puts a CaptureFragment using
 * my_camera into fl_my_container with analyzeCallback attached. initData sets the title and back
 * navigation and reads the order id from the intent. A decoded code goes to requestCodepay. The
 * activity itself is the request callback: it shows progress before the request, closes it
 * afterwards, and finishes after a successful payment.
 */
package com.dorronor.houseStaff.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

public class ServiceCaptureActivity extends BaseActivity implements OnRequestSuccessCallback {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.seach_iv)
    ImageView searchIv;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.MivRinghtImaged)
    ImageView MivRightImage;
    @BindView(R.id.mlaoutRight)
    LinearLayout mlayoutRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.activity_second)
    LinearLayout activitySecond;
    /**
     * Read from the "orderId" intent extra in initData. If the extra is absent this is null, and
     * JSONObject.put with a null value leaves order_id out of the request.
     */
    private String Order_id;

    /**
     * Created with the activity, so it already exists when initView hands it to the fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded text is sent as auth_code.
            requestCodepay(result);

        }

        @Override
        public void onAnalyzeFailed() {

            // Decoding failures only show a toast.
            ToastUtil.show(ServiceCaptureActivity.this, getString(R.string.解析失败));
        }


    };

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.扫一扫));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceCaptureActivity.this.finish();
            }
        });
        Order_id = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_capture);
        ButterKnife.bind(this);
        CaptureFragment captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // Replaces whatever is in the container with the scanner fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /*
     * Submits the scanned payment code for the current order.
     */
    private void requestCodepay(String auth_code) {
        try {
            JSONObject json = new JSONObject();
            json.put("order_id", Order_id);
            json.put("auth_code", auth_code);
            HttpUtils.postUrl(this, "staff/house/order/codepay", json.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jyw","错误了...");
        }

    }


    @Override
    public void onSuccess(String Url, String json) {
        dismiss(this);

        try {
            Gson gson = new Gson();
            Log.e("------jyw--json---", json);
            SharedResponse response = gson.fromJson(json,
                    SharedResponse.class);
            // Only error "0" counts as paid; the screen then closes. Otherwise the server's
            // message is shown and scanning stays open.
            if (response.error.equals("0")) {
                ToastUtil.show(ServiceCaptureActivity.this, getString(R.string.支付成功));
                ServiceCaptureActivity.this.finish();
            } else {
                ToastUtil.show(ServiceCaptureActivity.this, response.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("jyw","onSuccess解析错误了...");
            ToastUtil.show(ServiceCaptureActivity.this, getString(R.string.数据解析异常));
        }

    }

    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);
        Log.e("jyw","onBeforeAnimate...");
    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);
        Log.e("jyw","onErrorAnimate...");

    }
}
