/*
 * Shows the staff member's own profile screen: name, rating, counts, company, a duty switch, and
 * rows that open settings, personal info, web pages or a dialog to call support. The data come
 * from three POST requests (account index, app info with the web page URLs, and set status), and
 * all of them are answered in this fragment's onSuccess, which switches on the request path;
 * onBeforeAnimate and onErrorAnimate show and hide the progress dialog around them. The duty state
 * is shared through the Hawk key "IsWork", and it also decides whether RequestOrderService is
 * started or stopped, both on the account response and on the set-status response. initData needs
 * the fields that initView binds, and onResume asks for fresh data each time the fragment resumes.
 */
package com.dorronor.houseStaff.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.PersonActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.ResponseWebUrl;
import com.dorronor.houseStaff.model.ResponseUserInfo;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;
import com.dorronor.houseStaff.widget.CallDialog;
import com.dorronor.houseStaff.widget.RatingBar;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import org.json.JSONObject;

public class MineFragment extends BaseFragment implements OnRequestSuccessCallback {
    /**
     * This is created in initOtherView, and every start or stop call checks it for null first, so
     * a response arriving before it exists does not touch the service.
     */
    private Intent ServiceIntent;
    /**
     * These view fields are package-private so the view binder in this package can assign them,
     * and they become null again after an unbind.
     */
    TextView mTvSetting;
    ImageView mIvUserHead;
    TextView mTvUserName;
    ImageView mIvcertification;
    RatingBar mRb;
    TextView mTvStaffType;
    TextView mTvAddress;
    TextView mTvcompany_title;
    TextView mTvStaffCount;
    TextView mTvGoodEvaluateCount;
    TextView mTvComplaintCount;
    ImageView mWorkSwitch;
    LinearLayout mLayoutAccount;
    LinearLayout mLayoutStatistics;
    LinearLayout mLayoutEvaluateManagement;
    LinearLayout mlayoutOpinion;
    LinearLayout mLayoutStaff;
    SpringView mSpringView;
    TextView mTvStaffPhone;
    LinearLayout mlayoutPerson;
    /**
     * 用户个人信息
     */
    private ResponseUserInfo UserInfo;

    @Override
    protected View initView() {
        // Because the layout is inflated with no parent, the root's layout attributes are not
        // applied here; the returned view becomes the fragment's content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, null);
        // This fills the view fields and click handlers through MineFragment$$ViewBinder, so it
        // must run before any code reads those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // ServiceIntent is created first so that any response that starts or stops the service can
        // already find it.
        initOtherView();
        initSpringView();
        // callFresh shows the refresh header and fires the onRefresh listener set just above,
        // which calls RequestData; that is why initSpringView has to run before this call.
        mSpringView.callFresh();
    }

    /**
     * The answer fills the web page addresses in Api (see the case in onSuccess).
     */
    private void RequestDataWebUrl() {
        // No body is sent, and the reply comes back to onSuccess under this same path string.
        HttpUtils.postUrl(getContext(), "client/app/info", null, this);
    }

    private void initOtherView() {
        // The rating bar only displays the score returned by the server, so taps on it are turned
        // off.
        mRb.setClickable(false);
        ServiceIntent = new Intent(getContext(), RequestOrderService.class);
    }

    /**
     * The body is JSON with a boolean, for example {"status":true}; onSuccess then follows the
     * status the server sends back, not this value.
     */
    private void RequestWorkStatus(boolean Status) {
        try {
            JSONObject object = new JSONObject();
            object.put("status", Status);
            HttpUtils.postUrl(getContext(), "staff/house/account/set_status", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), getString(R.string.数据解析异常));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again on every resume means the screen shows current data after returning
        // from settings or any of the web pages.
        RequestData();
    }

    private void initSpringView() {
        mSpringView.setGive(SpringView.Give.TOP);//下拉头部回弹的时候显示
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                RequestData();
            }

            @Override
            public void onLoadmore() {
            }
        });
        mSpringView.setHeader(new DefaultHeader(getContext()));
    }

    private void RequestData() {
        // Both requests are sent one after the other without waiting, and each reply is handled on
        // its own in onSuccess, so they may arrive in either order.
        HttpUtils.postUrl(getContext(), "staff/house/account/index", null, this);
        RequestDataWebUrl();
    }

    /**
     * The binder's listeners call this for all eight clickable ids; one Intent is created up front
     * and each case fills in its target.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mTvSetting:
                intent.setClass(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            // The switch flips at once, before the server answers. If the server returns an error,
            // onSuccess flips it back, and a network failure puts it back in onErrorAnimate. If the
            // request throws while the JSON is built, the flipped state stays as it is.
            case R.id.remind:
                if (mWorkSwitch.isSelected()) {
                    mWorkSwitch.setSelected(false);
                    RequestWorkStatus(false);
                } else {
                    mWorkSwitch.setSelected(true);
                    RequestWorkStatus(true);
                }
                break;
            case R.id.mLayoutAccount:
                intent.setClass(getContext(), WebActivity.class);
                // The static URL is read at click time, so it is whichever value the latest
                // successful app info response stored.
                intent.putExtra("WEBURl", Api.bills_url);
                // Only the account page is started for a result, with request code 1004. This
                // class has no onActivityResult, so the result has no effect here.
                startActivityForResult(intent, 1004);
                break;
            case R.id.mLayoutStatistics:
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.tongji_url);
                startActivity(intent);
                break;
            case R.id.mLayoutEvaluateManagement:
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.comment_url);
                startActivity(intent);
                break;
            case R.id.mlayoutOpinion:
                intent.setClass(getContext(), WebActivity.class);
                intent.putExtra("WEBURl", Api.suggest_url);
                startActivity(intent);
                break;
            case R.id.mLayoutStaff:
                // UserInfo stays null until an account/index response arrives, and an error
                // response has no data, so until then the row does nothing.
                if (UserInfo == null || UserInfo.getData() == null) {
                    break;
                }
                // The dialog shows the support number from the last account response as its
                // message, and the cancel button has no extra action.
                CallDialog dialog = new CallDialog(getContext());
                dialog.setNegativeButton(getString(R.string.取消), null);
                dialog.setTipTitle(null);
                dialog.setMessage(UserInfo.getData().getKefu_phone());
                dialog.setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calling is allowed only after the CALL_PHONE permission is granted
                        // through the request with code 100.
                        AndPermission.with(MineFragment.this)
                                .requestCode(100)
                                .permission(Manifest.permission.CALL_PHONE)
                                .callback(new PermissionListener() {
                                    @SuppressLint("MissingPermission")
                                    @Override
                                    public void onSucceed(int requestCode, List<String> grantedPermissions) {
                                        // UserInfo is read again when permission is granted, so
                                        // the number dialled is the one current at that moment,
                                        // and a blank number places no call.
                                        if (!TextUtils.isEmpty(UserInfo.getData().getKefu_phone()) && !UserInfo.getData().getKefu_phone().equals("")) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            // The number is placed directly after "tel:", so a
                                            // number such as 12345 becomes the URI tel:12345.
                                            intent.setData(Uri.parse("tel:" + UserInfo.getData().getKefu_phone()));
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                                        // When the permission is denied, the user gets only a
                                        // toast telling them to enable it in settings.
                                        ToastUtil.show(getContext(), mContext.getString(R.string.您需要去设置界面打开权限));
                                    }
                                })
                                .start();
                    }
                });
                dialog.show();

                break;
            case R.id.mlayoutPerson:
                intent.setClass(getContext(), PersonActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(String url, String data) {

        // The progress dialog is dismissed before parsing, whichever request this reply belongs
        // to.
        dismiss(getContext());
        Gson gson = new Gson();
        switch (url) {
            // The refresh indicator is stopped whatever the error code is. The view is bound only
            // when error is "0". UserInfo is replaced even when the response is an error, so after
            // a failed response the support row has no number to dial.
            case "staff/house/account/index":
                mSpringView.onFinishFreshAndLoad();
                UserInfo = gson.fromJson(data, ResponseUserInfo.class);
                // The error code is compared as the string "0", so any other value, including a
                // numeric-looking one such as "00", leaves the views unchanged.
                if (UserInfo.error.equals("0")) {
                    BindViewData(UserInfo);
                }
                break;
            case "staff/house/account/set_status":
                SharedResponse response = gson.fromJson(data, SharedResponse.class);
                if (response.error.equals("0")) {
                    // A status of "0" is read as off duty: false is stored under "IsWork" and the
                    // order service is stopped; any other status stores true and starts the
                    // service.
                    if (response.status.equals("0")) {
                        Hawk.put("IsWork", false);
                        mWorkSwitch.setSelected(false);
                        if (ServiceIntent != null) {
                            getContext().stopService(ServiceIntent);
                        }
                    } else {
                        Hawk.put("IsWork", true);
                        mWorkSwitch.setSelected(true);
                        if (ServiceIntent != null) {
                            getContext().startService(ServiceIntent);
                        }
                    }
                } else {
                    mWorkSwitch.setSelected(!mWorkSwitch.isSelected());
                    ToastUtil.show(getContext(), response.message);
                }
                break;
            case "client/app/info":
                ResponseWebUrl webUrl = gson.fromJson(data, ResponseWebUrl.class);
                // Putting the constant first means a missing error field gives false instead of
                // throwing, and when the code is not "0" every Api URL keeps its previous value.
                if ("0".equals(webUrl.getError())) {
                    // All eight static URLs in Api are replaced together from the staff house
                    // block of the reply.
                    ResponseWebUrl.DataBean.StaffHouseUrlBean urls = webUrl.getData().getStaff_house_url();
                    Api.msg_url = urls.getMsg_url();
                    Api.bills_url = urls.getBills_url();
                    Api.tongji_url = urls.getTongji_url();
                    Api.comment_url = urls.getComment_url();
                    Api.suggest_url = urls.getSuggest_url();
                    Api.service_url = urls.getService_url();
                    Api.verify_url = urls.getVerify_url();
                    Api.identity_url = urls.getIdentity_url();
                }
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {
        // The progress dialog is shown before each request goes out, and onSuccess or
        // onErrorAnimate hides it again.
        showProgressDialog(getContext());
    }

    @Override
    public void onErrorAnimate() {
        dismiss(getContext());
        mSpringView.onFinishFreshAndLoad();
        // The switch goes back to the duty state last settled with the server.
        mWorkSwitch.setSelected(Hawk.get("IsWork", false));
    }

    private void BindViewData(ResponseUserInfo UserInfo) {
        // getData must be non-null here, and the average score must parse as a float; for example,
        // "4.5" sets four and a half stars.
        mTvUserName.setText(UserInfo.getData().getName());
        if (UserInfo.getData().getVerify_name().equals("1")) {
            mIvcertification.setImageResource(R.mipmap.label_certification);
        } else {
            mIvcertification.setImageResource(R.mipmap.label_certification_no);
        }
        mRb.setStar(Float.parseFloat(UserInfo.getData().getAvg_score()));
        // The category is shown only when it is longer than one character, so a single-character
        // value such as "A" keeps whatever text the view had before.
        if (!TextUtils.isEmpty(UserInfo.getData().getCate_name()) && UserInfo.getData().getCate_name().length() > 1) {
            mTvStaffType.setText(UserInfo.getData().getCate_name());
        }
        mTvAddress.setText(UserInfo.getData().getCity_name());
        // When the company title is empty, a fixed fallback text is shown instead.
        if (TextUtils.isEmpty(UserInfo.getData().getCompany_title())) {
            mTvcompany_title.setText("未签约");
        } else {
            mTvcompany_title.setText(UserInfo.getData().getCompany_title());
        }
        mTvStaffCount.setText(UserInfo.getData().getOrders());
        mTvGoodEvaluateCount.setText(UserInfo.getData().getPraise_num());
        mTvComplaintCount.setText(UserInfo.getData().getComplaints());

        // This does the same as the set-status success path, so opening the screen brings the
        // switch, the "IsWork" value and the service in line with the server.
        if (UserInfo.getData().getStatus().equals("0")) {
            mWorkSwitch.setSelected(false);
            Hawk.put("IsWork", false);
            if (ServiceIntent != null) {
                getContext().stopService(ServiceIntent);
            }
        } else {
            mWorkSwitch.setSelected(true);
            Hawk.put("IsWork", true);
            if (ServiceIntent != null) {
                getContext().startService(ServiceIntent);
            }
        }

        // Only "0" stores false; any other value stores true under "remind_status", which this
        // class itself never reads.
        if (UserInfo.getData().getRemind_status().equals("0")) {
            Hawk.put("remind_status", false);
        } else {
            Hawk.put("remind_status", true);
        }

        // An empty support number leaves the phone text unchanged, although the support dialog can
        // still open with an empty message.
        if (!TextUtils.isEmpty(UserInfo.getData().getKefu_phone())) {
            mTvStaffPhone.setText(UserInfo.getData().getKefu_phone());
        }
        // The face image is loaded into the head view last, after all the text fields and stored
        // states have been updated.
        Utils.loadImageWithyuan(getContext(), mIvUserHead, UserInfo.getData().getFace());

    }

}
