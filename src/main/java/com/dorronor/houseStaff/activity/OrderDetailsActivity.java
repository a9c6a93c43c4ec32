/*
 * Shows one house-service order to a staff member and lets them act on it according to its status.
 * initData relies on the views that initView binds. It sets up the toolbar, pull-to-refresh and
 * complaint photo grid, reads the order id from the launching Intent and posts a detail request.
 * Every request names this activity as its callback, and onSuccess routes each response by its
 * request path. A detail response is stored in mOrderDetail and spread over the views by
 * BindViewData. Action responses show a non-cancelable dialog whose button triggers a refresh, and
 * the bottom buttons are relabelled and rewired on every bind from the current status.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.adapter.PhotoAdapter;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.dorronor.houseStaff.dialog.PayMoneyDialog;
import com.dorronor.houseStaff.dialog.QRCodeDialog;
import com.dorronor.houseStaff.model.Response_Spread;
import com.dorronor.houseStaff.model.ResponseDetailModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.dorronor.houseStaff.widget.GridViewForScrollView;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements OnRequestSuccessCallback {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvhousename)
    TextView mTvhousename;
    @BindView(R.id.mTvOrderStatuName)
    TextView mTvOrderStatusName;
    @BindView(R.id.mTvstaffTime)
    TextView mTvstaffTime;
    @BindView(R.id.mTvAddres)
    TextView mTvAddress;
    @BindView(R.id.mTvinfo)
    TextView mTvinfo;
    @BindView(R.id.mTvmoneny)
    TextView mTvmoney;
    @BindView(R.id.mTvHongbaoMoney)
    TextView mTvHongbaoMoney;
    @BindView(R.id.mTvGetMoneny)
    TextView mTvGetMoney;
    @BindView(R.id.mTvOrderNubmer)
    TextView mTvOrderNumber;
    @BindView(R.id.mTvpayWay)
    TextView mTvpayWay;
    @BindView(R.id.mTvOrderOnlieTime)
    TextView mTvOrderOnlineTime;
    @BindView(R.id.OrderBtnOnce)
    TextView OrderBtnOne;
    @BindView(R.id.OrderBtnTwo)
    TextView OrderBtnTwo;
    @BindView(R.id.btnThere)
    TextView btnThree;
    @BindView(R.id.mSpringView)
    SpringView mSpringView;
    @BindView(R.id.TvStaffAndPhone)
    TextView TvContactAndPhone;

    @BindView(R.id.mIvPhoneCall)
    ImageView mIvPhoneCall;

    @BindView(R.id.ServiceLayout)
    LinearLayout mServiceLayout;
    @BindView(R.id.mLayoutAddSetvice)
    LinearLayout mLayoutAddService;

    @BindView(R.id.MtvmsgTv)
    TextView mTvMsg;
    @BindView(R.id.mLineaBottomlayout)
    LinearLayout mLinearLayoutOrderStatus;

    @BindView(R.id.mLayoutImageOrderStatus)
    LinearLayout mLayoutImageOrderStatus;
    @BindView(R.id.mLayoutOrderStatusAndCataName)
    LinearLayout mLayoutOrderStatusAndCataName;
    @BindView(R.id.mlineayoutPhoneAndUsername)
    LinearLayout mlinearlayoutPhoneAndUsername;
    @BindView(R.id.mLayoutComplaintContent)
    LinearLayout mLayoutComplaintContent;//投诉的内容布局

    @BindView(R.id.mTvComplaintContent)
    TextView mTvComplaintContent;//投诉的内容

    @BindView(R.id.mPhotoGriview)
    GridViewForScrollView mPhotoGridview;//投诉时发布的图片
    @BindView(R.id.mTvComplaintTime)
    TextView mTvComplaintTime;//投诉时发布的时间

    @BindView(R.id.mlayoutAllAddservice)
    LinearLayout mlayoutAllAddservice;//全部的附加服务
    @BindView(R.id.mAllAddserviceView)
    View mAllAddserviceView;

    /**
     * Created in InitSpringView, which must run before any detail response, since
     * initOrderImageStatus calls notifyDataSetChanged on it.
     */
    private PhotoAdapter mPhotoAdapter;
    /**
     * Backing list of the photo adapter, and also passed whole to the picture viewer when a photo
     * is tapped.
     */
    private ArrayList<String> mphotosDatalist = new ArrayList<>();
    /**
     * Null until the first successful detail response; the button handlers, the phone dialog and
     * the spread request all read the order data from it.
     */
    ResponseDetailModel mOrderDetail;
    /**
     * Name of the Intent extra that carries the order id into this screen.
     */
    String OrderKey = "OrderKey";
    private String Statuskey = "Status";
    /**
     * Read once from the Intent and used only by requestData; the action requests take the id from
     * mOrderDetail instead.
     */
    String OrderId;
    private OrderDetailsDialog orderDetailsDialog;
    private QRCodeDialog mQRCodeDialog;
    private String cancelMessage;

    /**
     * initActionBar and InitSpringView come before the request so views, adapter and refresh
     * header exist when a response arrives; initIntent must precede requestData so order_id is
     * filled. If the extra is missing, OrderId stays null and JSONObject.put with a null value
     * leaves order_id out of the body.
     */
    @Override
    protected void initData() {
        initActionBar();
        InitSpringView();
        initIntent();
        requestData();
    }

    /**
     * A null Intent leaves OrderId unchanged.
     */
    private void initIntent() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            OrderId = mIntent.getStringExtra(OrderKey);
        }
    }

    /**
     * Posts the order id to the detail path; the reply comes back to onSuccess with this same path
     * string, which is how it is routed. A JSON exception is only printed, and then no request is
     * sent.
     */
    private void requestData() {
        try {
            JSONObject mjsonObject = new JSONObject();
            mjsonObject.put("order_id", OrderId);
            // The path string is also the routing key in onSuccess, so changing it here means
            // changing the matching case there.
            HttpUtils.postUrl(this, "staff/house/order/detail", mjsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also wires the complaint photo grid to mphotosDatalist; the adapter holds that same list, so
     * later clear and addAll calls followed by notifyDataSetChanged update the grid.
     */
    private void InitSpringView() {
        mPhotoAdapter = new PhotoAdapter(mphotosDatalist, this);
        mPhotoGridview.setAdapter(mPhotoAdapter);
        // Only the top edge is active, so just pull-down refresh is used and onLoadmore stays
        // empty.
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Each pull re-posts the detail request; the spinner is closed by
                // onFinishFreshAndLoad in onSuccess or onErrorAnimate.
                requestData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        mSpringView.setHeader(new DefaultHeader(this));
        mSpringView.setType(SpringView.Type.FOLLOW);

        mPhotoGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailsActivity.this, ShowPictureActivity.class);
                // The row id is sent as a String under the "position" extra, together with the
                // full photo list.
                intent.putExtra("position", "" + id);
                intent.putStringArrayListExtra("photos", mphotosDatalist);
                startActivity(intent);
            }
        });
    }

    private void initActionBar() {
        mTvTitle.setText("订单详情");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // setContentView must run before ButterKnife.bind, otherwise the required views are not
        // found and binding throws.
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

    }

    /**
     * Reached through the debounced listener set up by the view binder; the switch on the id
     * allows more clickable ids to share this handler.
     */
    @OnClick(R.id.mIvPhoneCall)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvPhoneCall:
                callPhone();
                break;
        }
    }

    /**
     * Does nothing until mOrderDetail is loaded, since the dialog reads the customer's mobile
     * number from it.
     */
    private void callPhone() {
        if (mOrderDetail == null) {
            return;
        }
        final CallDialog callDialog = new CallDialog(this);
        callDialog.setTipTitle(null);
        callDialog.setMessage(mOrderDetail.getData().getMobile());
        callDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        callDialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when the mobile number is non-empty. ACTION_DIAL opens the dialer
                // with the number filled in without placing the call, so no call permission is
                // requested.
                if (!TextUtils.isEmpty(mOrderDetail.getData().getMobile()) && !mOrderDetail.getData().getMobile().equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mOrderDetail.getData().getMobile()));
                    startActivity(intent);
                }
            }
        });
        callDialog.show();


    }


    @Override
    public void onSuccess(String url, String json) {
        // Every response first dismisses the progress dialog shown by onBeforeAnimate.
        dismiss(this);
        Gson mGson = new Gson();
        int position = -1;
        switch (url) {
            case "staff/house/order/detail":
                position = 0;
                break;
            case "staff/house/order/qiang":
                position = 1;
                break;
            case "staff/house/order/cancel":
                position = 2;
                break;
            case "staff/house/order/finished":
                position = 3;
                break;
            case "staff/house/order/startwork":
                position = 4;
                break;
            case "staff/house/order/set_spread":
                position = 5;
                break;
        }
        switch (position) {
            case 0://订单详情
                // The refresh spinner is stopped before parsing, so it closes even when the
                // response is an error or cannot be parsed.
                mSpringView.onFinishFreshAndLoad();
                try {
                    ResponseDetailModel detail = mGson.fromJson(json, ResponseDetailModel.class);
                    // An error value of "0" is the only success signal; any other value shows the
                    // server's message and leaves the views and mOrderDetail on the previous
                    // details.
                    if (detail.error.equals("0")) {
                        mOrderDetail = detail;
                        BindViewData();
                    } else {
                        ToastUtil.show(this, detail.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 1:// 抢单
                try {
                    SharedResponse mSharedResponse = mGson.fromJson(json, SharedResponse.class);
                    // Each action branch repeats the same pattern: error "0" opens a confirmation
                    // dialog, and any other value toasts the server's message.
                    if (mSharedResponse.error.equals("0")) {

                        OrdinaryOrderDialog ordinaryOrderDialog = new OrdinaryOrderDialog(this, "接单成功，请尽快赶往目的地!");
                        // Non-cancelable, so the only way out is the button whose callback reloads
                        // the order.
                        ordinaryOrderDialog.setCancelable(false);
                        ordinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                // callFresh plays the pull animation and fires onRefresh, which
                                // calls requestData, so the screen shows the order's new status
                                // and buttons.
                                mSpringView.callFresh();
                            }
                        });
                        ordinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(this, mSharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 2:// 取消订单
                try {
                    SharedResponse mSharedResponsecancel = mGson.fromJson(json, SharedResponse.class);
                    if (mSharedResponsecancel.error.equals("0")) {
                        // The dialog text comes from the cancelMessage field, which RefuseOrder and
                        // CancelOrder set just before posting to the same cancel path, so the
                        // message matches whichever button started the request.
                        OrdinaryOrderDialog ordinaryOrderDialogCancel = new OrdinaryOrderDialog(this, cancelMessage);
                        ordinaryOrderDialogCancel.setCancelable(false);
                        ordinaryOrderDialogCancel.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        ordinaryOrderDialogCancel.show();
                    } else {
                        ToastUtil.show(this, mSharedResponsecancel.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 3:// 完成
                try {
                    SharedResponse mSharedResponsefinished = mGson.fromJson(json, SharedResponse.class);
                    if (mSharedResponsefinished.error.equals("0")) {
                        OrdinaryOrderDialog ordinaryOrdermDialogFinished = new OrdinaryOrderDialog(this, "服务完成，辛苦啦!");
                        ordinaryOrdermDialogFinished.setCancelable(false);
                        ordinaryOrdermDialogFinished.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        ordinaryOrdermDialogFinished.show();
                    } else {
                        ToastUtil.show(this, mSharedResponsefinished.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 4:// 开始
                try {
                    SharedResponse mSharedResponsestartWork = mGson.fromJson(json, SharedResponse.class);
                    if (mSharedResponsestartWork.error.equals("0")) {
                        OrdinaryOrderDialog ordinaryOrdermDialogstartWork = new OrdinaryOrderDialog(this, "开始服务，有劳啦!");
                        ordinaryOrdermDialogstartWork.setCancelable(false);
                        ordinaryOrdermDialogstartWork.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        ordinaryOrdermDialogstartWork.show();
                    } else {
                        ToastUtil.show(this, mSharedResponsestartWork.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case 5:
                try {
                    Response_Spread mResponse_spread = mGson.fromJson(json, Response_Spread.class);
                    if (mResponse_spread.error.equals("0")) {
                        // Requests the detail again and, without waiting, copies the returned
                        // price difference into the current model so the dialog opened next shows
                        // the new amount.
                        requestData();
                        // This step relies on mOrderDetail already holding a parsed detail, which
                        // is true because the price difference dialog is only reachable from
                        // buttons bound in BindViewData.
                        mOrderDetail.getData().setService_cj(mResponse_spread.getData().getService_cj());
                        ShowDetailsDialog(mOrderDetail);
                    } else {
                        ToastUtil.show(this, mResponse_spread.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
        }

    }

    /**
     * Shows the progress dialog that onSuccess and onErrorAnimate both dismiss.
     */
    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);
    }

    /**
     * No toast here; the spinner is also closed, otherwise the pulled-down header would stay open
     * after a failed refresh.
     */
    @Override
    public void onErrorAnimate() {
        dismiss(this);
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * Requires mOrderDetail and its data to be set. The plain text fields are filled first and the
     * lists next. initOrderStatus then runs after the status label is set, so for status "-1" its
     * text replaces the server's label.
     */
    private void BindViewData() {
        mTvhousename.setText("[" + mOrderDetail.getData().getType_label() + "]" + mOrderDetail.getData().getCate_title());
        // is_paidan "1" hides the contact row and any other value shows it; a null value would
        // throw here, inside onSuccess's try.
        if (mOrderDetail.getData().getIs_paidan().equals("1")) {
            mlinearlayoutPhoneAndUsername.setVisibility(View.GONE);
        } else {
            mlinearlayoutPhoneAndUsername.setVisibility(View.VISIBLE);
        }
        mTvstaffTime.setText(mOrderDetail.getData().getService_time());
        // The address text is addr followed by house with "室" appended, with no separator.
        mTvAddress.setText(mOrderDetail.getData().getAddr() + mOrderDetail.getData().getHouse() + "室");
        TvContactAndPhone.setText(mOrderDetail.getData().getContact() + "   " + mOrderDetail.getData().getMobile());
        mTvinfo.setText(mOrderDetail.getData().getIntro());
        mTvmoney.setText("￥" + mOrderDetail.getData().getTotal_price());
        mTvHongbaoMoney.setText("￥" + mOrderDetail.getData().getHongbao());
        mTvGetMoney.setText("￥" + mOrderDetail.getData().getTotal_price());
        mTvOrderNumber.setText(mOrderDetail.getData().getOrder_id());
        mTvpayWay.setText(mOrderDetail.getData().getPayment());
        mTvOrderOnlineTime.setText(Utils.convertDate(mOrderDetail.getData().getPay_time(), null));
        // The hint text is a string resource prefix followed by type_msg.
        mTvMsg.setText(getString(R.string.提示) + mOrderDetail.getData().getType_msg());
        mTvOrderStatusName.setText(mOrderDetail.getData().getOrder_status_label());
        BinderViewService();
        BinderViewaddserv();
        initOrderStatus();
        initOrderImageStatus();
    }

    private void initOrderImageStatus() {
        // Cleared first because every refresh adds the step views again; without this they would
        // pile up.
        mLayoutImageOrderStatus.removeAllViews();
        // Complaint status "1" replaces the progress steps with a single complaint marker on a
        // gray header; otherwise the header is blue and the steps follow the order status.
        if (mOrderDetail.getData().getComplaint_status().equals("1")) {
            mLayoutOrderStatusAndCataName.setBackgroundColor(ContextCompat.getColor(this, R.color.gray2));
            mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.icon_tousu, getString(R.string.订单被客户投诉)));
            if (!TextUtils.isEmpty(mOrderDetail.getData().getComplaint().getContent()) && mOrderDetail.getData().getComplaint().getContent().length() > 0) {
                mLayoutComplaintContent.setVisibility(View.VISIBLE);
                mTvComplaintContent.setText(mOrderDetail.getData().getComplaint().getContent());
            } else {
                mLayoutComplaintContent.setVisibility(View.GONE);
            }
            // The complaint time is always shown in this branch, while the content block appears
            // only when the content is non-empty.
            mTvComplaintTime.setVisibility(View.VISIBLE);
            mTvComplaintTime.setText(mOrderDetail.getData().getComplaint().getDateline());
            // Cleared before refilling so a refresh does not duplicate photos;
            // notifyDataSetChanged is needed because the adapter reads this same list.
            mphotosDatalist.clear();
            if (mOrderDetail.getData().getComplaint().getPhotos() != null && mOrderDetail.getData().getComplaint().getPhotos().size() > 0) {
                mphotosDatalist.addAll(mOrderDetail.getData().getComplaint().getPhotos());
            }
            mPhotoAdapter.notifyDataSetChanged();
        } else {
            mLayoutOrderStatusAndCataName.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
            // The first step is added without its connector line and later ones with it; the
            // finish icon marks a reached step and the default icon a pending one. For example,
            // status "1" shows the first step reached and the next two pending. A status not
            // listed here, such as "5", adds no steps.
            switch (mOrderDetail.getData().getOrder_status()) {
                case "-1":
                    //已取消
                    mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.order_des_icon_finish, getString(R.string.接单)));

                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_finish, getString(R.string.取消)));
                    break;
                case "0":
                    //待接单
                    mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.order_des_icon_default, getString(R.string.接单)));

                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_default, getString(R.string.开始)));

                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_default, getString(R.string.完成)));
                    break;
                case "1":
                    //已接单
                    mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.order_des_icon_finish, getString(R.string.接单)));
                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_default, getString(R.string.开始)));
                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_default, getString(R.string.完成)));
                    break;
                // "3", "4" and "6" fall through to share one set of steps.
                case "3":
                    //开始
                case "4":
                    //待确认
                case "6":
                    //待付款
                    mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.order_des_icon_finish, getString(R.string.接单)));
                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_finish, getString(R.string.开始)));
                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_default, getString(R.string.完成)));
                    break;
                case "8":
                    //已完成
                    mLayoutImageOrderStatus.addView(SetImageStatus(false, R.mipmap.order_des_icon_finish, getString(R.string.接单)));

                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_finish, getString(R.string.开始)));

                    mLayoutImageOrderStatus.addView(SetImageStatus(true, R.mipmap.order_des_icon_finish, getString(R.string.完成)));
                    break;

            }
        }
    }

    /**
     * Inflated with a null parent, so the root's layout params are not applied and the container's
     * defaults are used. isShowlineImage only toggles the mLinelayoutImageLine part of the step.
     */
    public View SetImageStatus(boolean isShowlineImage, int ImagePath, String ImageStatusStr) {
        View view = LayoutInflater.from(this).inflate(R.layout.llayout_order_statu, null);
        LinearLayout mlinearlayoutImage = view.findViewById(R.id.mLinelayoutImageLine);
        ImageView mImage = view.findViewById(R.id.ImageStatus);
        TextView mTvTestStatus = view.findViewById(R.id.mTvTestStatus);
        if (isShowlineImage) {
            mlinearlayoutImage.setVisibility(View.VISIBLE);
        } else {
            mlinearlayoutImage.setVisibility(View.GONE);
        }
        mImage.setImageResource(ImagePath);
        mTvTestStatus.setText(ImageStatusStr);
        return view;
    }

    /**
     * The buttons keep whatever state an earlier bind gave them, so each branch sets visibility
     * and listeners for the buttons it uses. A status not matched here leaves the bottom bar
     * exactly as the previous bind left it.
     */
    private void initOrderStatus() {
        switch (mOrderDetail.getData().getOrder_status()) {
            case "-1":
                //已取消
                mLinearLayoutOrderStatus.setVisibility(View.GONE);
                mTvOrderStatusName.setText(R.string.已取消);
                break;
            case "0":
                //待接单
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                if (mOrderDetail.getData().getIs_paidan().equals("1")) {//是派单就可拒绝接单
                    OrderBtnOne.setVisibility(View.VISIBLE);
                    SetbagWithWhite(OrderBtnOne, getString(R.string.拒绝接单));
                    OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RefuseOrder();
                        }
                    });
                } else {//是抢单就不可拒绝接单
                    OrderBtnOne.setVisibility(View.GONE);
                }
                SetbagWithWhite(OrderBtnTwo, getString(R.string.查看路线));
                OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookPath();
                    }
                });
                // The SetBag helpers also make the button visible, so a button hidden under an
                // earlier status comes back when relabelled.
                SetBagWithYellow(btnThree, getString(R.string.立即接单));

                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AcceptOrder();
                    }
                });


                break;
            case "1":
                //已接单
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                SetbagWithWhite(OrderBtnOne, getString(R.string.取消订单));
                OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CancelOrder();
                    }
                });
                SetbagWithWhite(OrderBtnTwo, getString(R.string.查看路线));
                OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LookPath();
                    }
                });
                SetBagWithYellow(btnThree, getString(R.string.开始服务));
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartStaff();
                    }
                });

                break;
            case "3":
                //开始
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOne.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.VISIBLE);
                // Under status "3" the middle button opens the price difference input and the
                // right button confirms completion.
                SetBagWithYellow(OrderBtnTwo, getString(R.string.待补差价));
                OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayMoneyDialog(mOrderDetail.getData().getOrder_id());
                    }
                });
                SetBagWithYellow(btnThree, getString(R.string.确认完成));
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmCompleted();
                    }
                });

                break;
            case "4": //待确认完成
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOne.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                SetbagWithGray(btnThree, getString(R.string.等待确认));
                // Clearing the listener keeps the gray button from running the previous status's
                // action.
                btnThree.setOnClickListener(null);
                break;
            case "5"://待补差价（完成）
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOne.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                SetBagWithYellow(btnThree, getString(R.string.待补差价));
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayMoneyDialog(mOrderDetail.getData().getOrder_id());
                    }
                });
                break;
            case "6": // 待付款
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOne.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                SetBagWithYellow(btnThree, getString(R.string.待补差价));
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "6" opens the details dialog with the scan and pay options
                        // instead of the amount input.
                        ShowDetailsDialog(mOrderDetail);
                    }
                });
                break;
            case "8": //已完成
                mLinearLayoutOrderStatus.setVisibility(View.VISIBLE);
                OrderBtnOne.setVisibility(View.GONE);
                OrderBtnTwo.setVisibility(View.GONE);
                // comment_status "0" gives the gray button; any other value gives the white button
                // that opens the existing evaluation.
                if (mOrderDetail.getData().getComment_status().equals("0")) {
                    //待评价
                    SetbagWithGray(btnThree, getString(R.string.待评价));
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ComeEvaluate();
                        }
                    });
                } else {
                    //查看评价
                    SetbagWithWhite(btnThree, getString(R.string.查看评价));
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookEvaluate();
                        }
                    });
                }

                break;
        }
    }

    /**
     * The parameter shadows the field, so both callbacks read the model passed in; in the spread
     * branch that is the field's own object. The pay callback shows a QR code only when
     * spread_link is non-empty.
     */
    private void ShowDetailsDialog(final ResponseDetailModel mOrderDetail) {
        orderDetailsDialog = new OrderDetailsDialog(this, mOrderDetail);

        orderDetailsDialog.setmOrderDetailsDialogClick(new OrderDetailsDialog.OrderDetailsDialogClick() {
            @Override
            public void OrderDetailsDialogSaomaClick(String OrderId) {
                OpenSaoma(OrderId);
            }

            @Override
            public void OrderDetailsDialogfukuanClick() {
                if (!TextUtils.isEmpty(mOrderDetail.getData().getSpread_link())) {
                    mQRCodeDialog = new QRCodeDialog(OrderDetailsActivity.this, mOrderDetail.getData().getSpread_link());
                    mQRCodeDialog.show();
                }
            }
        });
        orderDetailsDialog.show();

    }

    /**
     * Asks for the camera permission at runtime; request code 100 only tags this request in the
     * callback. On grant it opens ServiceCaptureActivity with the order id, and on denial it shows
     * a toast.
     */
    private void OpenSaoma(final String id) {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        Intent mintent = new Intent(OrderDetailsActivity.this, ServiceCaptureActivity.class);
                        mintent.putExtra("orderId", id);
                        startActivity(mintent);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        ToastUtil.show(OrderDetailsActivity.this, getString(R.string.您需要去设置界面打开权限));
                    }
                })
                .start();


    }

    /**
     * The order_id argument is not used; the spread request reads the id from mOrderDetail
     * instead.
     */
    private void showPayMoneyDialog(String order_id) {
        final PayMoneyDialog mPayMoneyDialog = new PayMoneyDialog(this);
        mPayMoneyDialog.setmPayMoneyDialogClickListener(new PayMoneyDialog.PayMoneyDialogClickListener() {
            @Override
            public void paymoney(String money) {
                requestspread(money);
            }
        });
        mPayMoneyDialog.show();
    }

    /**
     * The amount is sent as the string the dialog returned, and the reply is handled by the
     * set_spread branch of onSuccess.
     */
    private void requestspread(String money) {
        try {
            JSONObject mjsonObject = new JSONObject();
            mjsonObject.put("order_id", mOrderDetail.getData().getOrder_id());
            mjsonObject.put("spread", money);
            HttpUtils.postUrl(this, "staff/house/order/set_spread", mjsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ComeEvaluate() {
    }

    /**
     * Passes the order id under "OrderIdKey", the same key LookPath uses.
     */
    private void lookEvaluate() {
        Intent intent = new Intent();
        intent.setClass(this, EvaluateActivity.class);
        intent.putExtra("OrderIdKey", mOrderDetail.getData().getOrder_id());
        startActivity(intent);
    }

    /**
     * Posts to the finished path; success shows the finished dialog in onSuccess, whose button
     * reloads the order.
     */
    private void ConfirmCompleted() {
        try {
            JSONObject mjsonObjectFinish = new JSONObject();
            mjsonObjectFinish.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/finished", mjsonObjectFinish.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the startwork path, handled by the start branch of onSuccess.
     */
    private void StartStaff() {
        try {
            JSONObject mjsonObject = new JSONObject();
            mjsonObject.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/startwork", mjsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The cancel path is shared with CancelOrder; only the cancelMessage text differs, and it must be set
     * before posting so onSuccess shows the right message.
     */
    private void RefuseOrder() {
        cancelMessage = "拒绝订单成功";
        try {
            JSONObject mjsonObject = new JSONObject();
            mjsonObject.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/cancel", mjsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the qiang path, handled by the first action branch of onSuccess.
     */
    private void AcceptOrder() {

        try {
            JSONObject mjsonObject = new JSONObject();
            mjsonObject.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/qiang", mjsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the id from mOrderDetail, which is set whenever this button is wired.
     */
    private void LookPath() {
        Intent intent = new Intent(this, LookPathActivity.class);
        intent.putExtra("OrderIdKey", mOrderDetail.getData().getOrder_id());
        startActivity(intent);
    }

    private void CancelOrder() {
        cancelMessage = "取消订单成功";
        try {
            JSONObject mjsonObjectCancel = new JSONObject();
            mjsonObjectCancel.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/cancel", mjsonObjectCancel.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three styling helpers differ only in text color and background drawable; each one also
     * makes the view visible.
     */
    private void SetbagWithWhite(TextView view, String str) {
        view.setVisibility(View.VISIBLE);
        view.setTextColor(ContextCompat.getColor(this, R.color.text_second));
        view.setText(str);
        view.setBackground(getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
    }

    private void SetbagWithGray(TextView view, String str) {
        view.setVisibility(View.VISIBLE);
        view.setTextColor(ContextCompat.getColor(this, R.color.white));
        view.setText(str);
        view.setBackground(getResources().getDrawable(R.drawable.bag_grayshap1));
    }

    public void SetBagWithYellow(TextView view, String str) {
        view.setVisibility(View.VISIBLE);
        view.setTextColor(ContextCompat.getColor(this, R.color.white));
        view.setText(str);
        view.setBackground(getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame1));
    }

    /**
     * Clears old rows first, then adds one row per extra service, for example two items give two
     * rows showing "X" with the count and "￥" with the price. A null or empty list hides both the
     * section and mAllAddserviceView.
     */
    private void BinderViewaddserv() {
        mLayoutAddService.removeAllViews();
        if (mOrderDetail.getData().getAddserv() != null && mOrderDetail.getData().getAddserv().size() > 0) {
            mlayoutAllAddservice.setVisibility(View.VISIBLE);
            mAllAddserviceView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mOrderDetail.getData().getAddserv().size(); i++) {
                // Inflating with the parent and false applies its layout params without attaching
                // the row; addView below does the attaching.
                View view = LayoutInflater.from(this).inflate(R.layout.order_layout_item, mLayoutAddService, false);
                TextView mTvNoteName = view.findViewById(R.id.mTvNoteName);
                TextView mTvNoteCount = view.findViewById(R.id.mTvNoteCount);
                TextView mTvnoteMoney = view.findViewById(R.id.mTvnoteMoney);
                mTvNoteName.setText(mOrderDetail.getData().getAddserv().get(i).getAddserv_name());
                mTvNoteCount.setText("X" + mOrderDetail.getData().getAddserv().get(i).getAddserv_num());
                mTvnoteMoney.setText("￥" + mOrderDetail.getData().getAddserv().get(i).getAddserv_price());
                mLayoutAddService.addView(view);
            }
        } else {
            mlayoutAllAddservice.setVisibility(View.GONE);
            mAllAddserviceView.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike the extra services, this section is never hidden, so a null list just leaves the
     * container empty.
     */
    private void BinderViewService() {
        mServiceLayout.removeAllViews();
        if (mOrderDetail.getData().getService() != null) {
            for (int i = 0; i < mOrderDetail.getData().getService().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.order_layout_item, mServiceLayout, false);
                TextView mTvNoteName = view.findViewById(R.id.mTvNoteName);
                TextView mTvNoteCount = view.findViewById(R.id.mTvNoteCount);
                TextView mTvnoteMoney = view.findViewById(R.id.mTvnoteMoney);
                mTvNoteName.setText(mOrderDetail.getData().getService().get(i).getSpec_name());
                mTvNoteCount.setText("X" + mOrderDetail.getData().getService().get(i).getSpec_num());
                mTvnoteMoney.setText("￥" + mOrderDetail.getData().getService().get(i).getSpec_price());
                mServiceLayout.addView(view);
            }
        }

    }
}
