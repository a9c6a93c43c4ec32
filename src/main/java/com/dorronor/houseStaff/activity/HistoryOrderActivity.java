/*
 * Shows the staff member's history orders (status 4) in a pull-to-refresh list, with optional
 * filters chosen on a separate screen. initData uses views bound in initView, so initView has to
 * run first. initData sets up the toolbar and the SpringView: its refresh resets page to 1 and its
 * load-more increments page, and both then call RequestData. RequestData posts the page and
 * filters to the order index path. The reply comes back through onSuccess, which parses it and
 * hands it to bindViewData, or through onErrorAnimate. page, the filter strings and mdataList are
 * shared across these callbacks, and the adapter's click positions index into mdataList.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.OrderAdapter;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class HistoryOrderActivity extends BaseActivity implements OnRequestSuccessCallback {

    TextView mTvTitle;
    TextView mTvRightTitle;
    Toolbar mToolbar;
    ListView mListview;
    SpringView mSpringView;
    MultipleStatusView mStatusview;
    ImageView MivRightImage;
    LinearLayout mlayoutRight;
    private OrderAdapter mOrderAdapter;
    /**
     * Page sent with each request; 1 replaces the list in bindViewData, while higher values append
     * to it.
     */
    private int page = 1;
    /**
     * Filter text last returned by SelectByConditionActivity; a null or empty value is left out of
     * the request.
     */
    private String so;
    /**
     * bg_time and end_time are yyyy-MM-dd strings that RequestData converts to epoch seconds,
     * while pay_time is sent as received.
     */
    private String pay_time, bg_time, end_time, time;

    /**
     * Backing list shared with OrderAdapter; it is changed in place, and the adapter sees the
     * changes after notifyDataSetChanged.
     */
    ArrayList<OrderModel> mdataList = new ArrayList<>();

    @Override
    protected void initData() {
        initactionBar();
        initSpringView();
    }

    private void initSpringView() {
        mOrderAdapter = new OrderAdapter(this, mdataList, 4);
        mOrderAdapter.setmAdapterOnClick(new OrderAdapter.AdapterOnClick() {
            @Override
            public void Click(int position, String Tag) {
                Intent intent = new Intent();
                // Tag tells which action in a row was tapped; any other tag is ignored, and the
                // empty intent is never started.
                switch (Tag) {
                    case "itemClick":
                        intent.setClass(HistoryOrderActivity.this, OrderDetailsActivity.class);
                        // Both branches send the same order id, but under different extra keys.
                        intent.putExtra("OrderKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case "lookEvaluate":
                        intent.setClass(HistoryOrderActivity.this, EvaluateActivity.class);
                        intent.putExtra("OrderIdKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        mListview.setAdapter(mOrderAdapter);
        // BOTH enables pull-down refresh as well as pull-up load-more.
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                RequestData();
            }

            @Override
            public void onLoadmore() {
                // page is advanced before the request, and onErrorAnimate rolls it back if the
                // request fails.
                page++;
                RequestData();
            }
        });
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setFooter(new DefaultFooter(this));
        mSpringView.setType(SpringView.Type.FOLLOW);
        // Loads the first page right away.
        RequestData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // callFresh starts the header refresh, which runs onRefresh above, so returning to this
        // screen reloads page 1 and replaces the list.
        mSpringView.callFresh();
    }

    private void RequestData() {
        try {
            JSONObject params = new JSONObject();
            // Status 4 is fixed; only page and the optional filters change between calls.
            params.put("status", 4);
            params.put("page", page);
            if (!TextUtils.isEmpty(so)) {
                params.put("so", so);
            }

            // Parses in the device's default time zone, so a date string becomes local midnight of
            // that day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date time_date = null;
            String bg_time_date = null;
            if (!TextUtils.isEmpty(bg_time)) {
                try {
                    time_date = sdf.parse(this.bg_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Milliseconds are divided by 1000 and sent as a string, e.g. 1700006400000 ms
                // becomes "1700006400".
                bg_time_date = time_date.getTime() / 1000 + "";
            }

            // For example, a parsed end date of 1700006400000 ms plus 86400000 gives "1700092800",
            // the start of the next day.
            String end_date = null;
            if (!TextUtils.isEmpty(end_time)) {
                try {
                    time_date = sdf.parse(end_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //结束日期加一天，取到当天结束
                end_date = (time_date.getTime() + DateUtils.DAY_IN_MILLIS) / 1000 + "";
            }

            // pay_time is passed through unparsed.
            if (!TextUtils.isEmpty(pay_time)) {
                params.put("pay_time", pay_time);
            }

            // An empty bg_time is neither parsed above nor sent.
            if (!TextUtils.isEmpty(bg_time)) {
                params.put("bg_time", bg_time_date);
            }

            if (!TextUtils.isEmpty(end_time)) {
                params.put("end_time", end_date);
            }
            // onSuccess matches this same path string as its Tag.
            HttpUtils.postUrl(this, "staff/house/order/index", params.toString(), this);
        } catch (Exception e) {
            // Any exception while building params is only printed, and no request goes out.
            e.printStackTrace();
        }
    }

    private void initactionBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand image becomes the filter button, whose taps reach OnClick through the
        // binder.
        mTvTitle.setText(getString(R.string.历史订单));
        MivRightImage.setImageResource(R.mipmap.btn_shaixuan);
        MivRightImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
    }

    /**
     * Public so the binder's click listener can call it; only the filter icon's id is handled.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.MivRinghtImaged:
                Intent intent = new Intent(HistoryOrderActivity.this,SelectByConditionActivity.class);
                // The current filters go along so the filter screen can start from them;
                // onActivityResult matches request code 1001.
                intent.putExtra("so",so);
                intent.putExtra("pay_time",pay_time);
                intent.putExtra("bg_time",bg_time);
                intent.putExtra("end_time",end_time);
                startActivityForResult(intent,1001);
                break;

        }

    }

    @Override
    public void onSuccess(String Tag, String result) {
        // The progress dialog is dismissed whatever the tag or outcome.
        dismiss(this);
        Gson gson = new Gson();
        switch (Tag) {
            case "staff/house/order/index":
                try {
                    ResponseOrderData mResponseOrderData = gson.fromJson(result, ResponseOrderData.class);
                    // Only an error of "0" counts as success; any other value shows the server
                    // message and ends the animation as a failure.
                    if (mResponseOrderData.error.equals("0")) {
                        bindViewData(mResponseOrderData);
                    } else {
                        ToastUtil.show(this, mResponseOrderData.message);
                        onErrorAnimate();
                    }
                } catch (Exception e) {
                    // An exception from parsing or from bindViewData is handled like a server
                    // error: a toast, then onErrorAnimate.
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                    onErrorAnimate();
                }

                break;
        }
    }

    private void bindViewData(ResponseOrderData responseOrderData) {
        // With page 1 the old items are dropped; later pages append, so a load-more with no items
        // leaves the list unchanged.
        if (page == 1) {
            mdataList.clear();
        }
        mdataList.addAll(responseOrderData.getData().getItems());
        // The empty state depends on the combined list, e.g. page 1 returning zero items shows it.
        if (mdataList.size() == 0) {
            mStatusview.showEmpty();
        } else {
            mStatusview.showContent();
        }
        mOrderAdapter.notifyDataSetChanged();
        // Stops whichever animation is running, header or footer.
        mSpringView.onFinishFreshAndLoad();
    }


    @Override
    public void onBeforeAnimate() {
        // Shows the progress dialog that onSuccess and onErrorAnimate dismiss.
        showProgressDialog(this);
    }

    /**
     * A failed request ends the refresh or load-more animation, and a failed load-more gives its
     * page back so the next one asks for it again.
     */
    @Override
    public void onErrorAnimate() {
        dismiss(this);
        mSpringView.onFinishFreshAndLoad();
        // page never drops below 1, so a failed refresh keeps it at 1.
        if (page > 1) {
            page--;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 applies new filters; any other result keeps the old ones.
        if (requestCode == 1001 && resultCode == 1002) {
            // All four filters are replaced, so one missing from the result becomes null and is
            // left out of the request.
            so = data.getStringExtra("so");
            pay_time = data.getStringExtra("pay_time");
            bg_time = data.getStringExtra("bg_time");
            end_time = data.getStringExtra("end_time");
            // Reloads with the new filters at the current page; bindViewData replaces the list
            // only when page is 1.
            RequestData();
        }
    }
}
