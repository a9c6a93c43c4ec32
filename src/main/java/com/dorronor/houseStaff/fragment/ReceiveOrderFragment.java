/*
 * Shows a paged list of house-service orders for one status value and sends the staff actions on
 * each order to the server. initView binds the views, sets up the pull-to-refresh container and
 * adapter, and requests page 1. Every request is a JSON POST whose reply comes back to onSuccess,
 * which switches on the API path. A successful action shows a dialog whose button calls callFresh,
 * so the list reloads. The fields page, mdataList, mOrderModel and cancelMessage are shared
 * between the click handlers, which set them, and the reply handlers, which read them.
 */
package com.dorronor.houseStaff.fragment;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.EvaluateActivity;
import com.dorronor.houseStaff.activity.LookPathActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.ServiceCaptureActivity;
import com.dorronor.houseStaff.adapter.OrderAdapter;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.dorronor.houseStaff.dialog.PayMoneyDialog;
import com.dorronor.houseStaff.dialog.QRCodeDialog;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.Response_Spread;
import com.dorronor.houseStaff.model.ResponseOrderData;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.ListViewForScrollView;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ------------------------------------
 * 类描述:   订单界面
 * --------------------------------------
 */


public class ReceiveOrderFragment extends BaseFragment implements OnRequestSuccessCallback {

    private static final String TAG = "jyw";
    @BindView(R.id.lsitview)
    ListViewForScrollView mListview;


    @BindView(R.id.content_view)
    SpringView mSpringView;


    private OrderAdapter mOrderAdapter;
    private String Statuskey = "Status";


    private OrderDetailsDialog orderDetailsDialog;
    private QRCodeDialog mQRCodeDialog;//二维码
    private OrderModel mOrderModel;

    /**
     * 1-based page sent with every list request. onRefresh resets it to 1 and onLoadmore
     * increments it. bindViewData uses page 1 as the signal to replace the list instead of
     * appending to it.
     */
    private int page = 1;

    //空白视图
    @BindView(R.id.statusview)
    MultipleStatusView mStatusview;
    /**
     * Set by CancelOrder or RefuseOrder just before posting. It is read later, when the shared
     * cancel endpoint replies, so the most recent of the two calls decides the dialog text.
     */
    private String cancelMessage;

    /**
     * The same list object is handed to OrderAdapter, and the click handlers index into it by
     * position. This class changes it only in bindViewData, and then calls notifyDataSetChanged.
     */
    ArrayList<OrderModel> mdataList = new ArrayList<OrderModel>();


    /**
     * Leaves status at its default of 0, so this instance requests and displays orders for status
     * 0.
     */
    public ReceiveOrderFragment() {

    }

    private int status;

    /**
     * status chooses which order list the server returns. It is also passed to OrderAdapter.
     */
    public ReceiveOrderFragment(int status) {
        this.status = status;
    }

    @Override
    protected View initView() {

        // ButterKnife.bind must run before InitSpringView, because that method dereferences
        // mSpringView and mListview.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_receive_order, null);
        ButterKnife.bind(this, view);

        InitSpringView();
        RequestData();
        return view;
    }

    /**
     * 获取订单信息
     */
    public void RequestData() {
        // Posts {"status":s,"page":p}. For example, status 2 on page 3 sends
        // {"status":2,"page":3}. The reply is handled in the index case of onSuccess. A JSON error
        // is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            HttpUtils.postUrl(getContext(), "staff/house/order/index", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it requests again, using whatever page value is
        // current; page is not reset here.
        if (isVisibleToUser) {
            RequestData();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the container's refresh, which goes through the onRefresh listener below: page is
        // set back to 1 and the list is reloaded.
        mSpringView.callFresh();
    }

    private void InitSpringView() {
        // BOTH enables the pull-down header (refresh) and the pull-up footer (load more).
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                RequestData();
            }

            @Override
            public void onLoadmore() {
                // Asks for the next page. bindViewData appends that page because page is no longer
                // 1.
                page++;
                RequestData();
            }
        });
        mSpringView.setHeader(new DefaultHeader(getContext()));
        mSpringView.setFooter(new DefaultFooter(getContext()));
        mSpringView.setType(SpringView.Type.FOLLOW);

        mOrderAdapter = new OrderAdapter(getContext(), mdataList, status);
        mOrderAdapter.setmAdapterOnClick(new OrderAdapter.AdapterOnClick() {
            @Override
            public void Click(int position, String action) {
                Intent intent = new Intent();
                switch (action) {
                    case "itemClick":
                        //详情列表
                        intent.setClass(getContext(), OrderDetailsActivity.class);
                        intent.putExtra("OrderKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case "RefuseOrder":
                        //拒绝订单
                        RefuseOrder(position);
                        break;
                    case "OrderTaking":
                        //接单
                        AcceptOrder(position);
                        break;
                    case "CancelOrder":
                        //取消订单
                        CancelOrder(position);
                        break;
                    case "StartStaff":
                        //开始服务
                        StartStaff(position);
                        break;
                    case "StaffOk":
                        //完成服务
                        ConfirmCompleted(position);
                        break;
                    case "LookPath":
                        //查看路线
                        intent.setClass(getContext(), LookPathActivity.class);
                        intent.putExtra("OrderIdKey",mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case "lookEvaluate":
                        //查看评价
                        intent.setClass(getContext(), EvaluateActivity.class);
                        intent.putExtra("OrderIdKey", mdataList.get(position).getOrder_id());
                        startActivity(intent);
                        break;
                    case "SetPrice":

                        // Saved in the field because the amount dialog's callback runs later and
                        // reads the order id from mOrderModel.
                        mOrderModel = mdataList.get(position);
                        showPayMoneyDialog(mdataList.get(position).getOrder_id());//输入金额dialog
                        break;

                    case "ShowDetail":

                        ShowDetailsDialog(mdataList.get(position));

                        break;

                }
            }
        });
        mListview.setAdapter(mOrderAdapter);

    }


    private void showPayMoneyDialog(String id) {
        PayMoneyDialog mPayMoneyDialog = new PayMoneyDialog(getActivity());
        mPayMoneyDialog.setmPayMoneyDialogClickListener(new PayMoneyDialog.PayMoneyDialogClickListener() {
            @Override
            public void paymoney(String money) {
                // The id sent is taken from mOrderModel as it stands when the user confirms, not
                // from the id argument.
                RequestSET_SPREAD("staff/house/order/set_spread", money, mOrderModel.getOrder_id());
            }

        });
        mPayMoneyDialog.show();
    }

    /**
     * 订单详情界面
     */
    private void ShowDetailsDialog(OrderModel mOrderModel) {
        // The parameter shadows the field of the same name. The payment QR dialog below uses the
        // parameter's spread link.
        orderDetailsDialog = new OrderDetailsDialog(getActivity(), mOrderModel);
        orderDetailsDialog.setmOrderDetailsDialogClick(new OrderDetailsDialog.OrderDetailsDialogClick() {


            @Override
            public void OrderDetailsDialogSaomaClick(String data) {
                //检测权限
                OpenSaoma(data);
            }

            @Override
            public void OrderDetailsDialogfukuanClick() {
                //付款

                mQRCodeDialog = new QRCodeDialog(getActivity(), mOrderModel.getSpread_link());
                mQRCodeDialog.show();
            }
        });
        orderDetailsDialog.show();

    }

    /**
     * 打开扫描
     */
    private void OpenSaoma(String data) {
        // Asks for the camera with request code 100. If granted, it opens the scanner with the
        // order id under "orderId"; if denied, it shows a toast pointing the user to the settings
        // screen.
        AndPermission.with(getActivity()).requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @android.support.annotation.NonNull List<String> grantPermissions) {
                        Intent intent = new Intent(getActivity(), ServiceCaptureActivity.class);//二维码扫描界面
                        intent.putExtra("orderId", data);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(int requestCode, @android.support.annotation.NonNull List<String> deniedPermissions) {
                        ToastUtil.show(getContext(), mContext.getString(R.string.您需要去设置界面打开权限));
                    }
                }).start();
    }


    /**
     * 网络获取信息
     *
     * @param url
     * @param price_str
     * @param order_id
     */
    private void RequestSET_SPREAD(String url, String price_str, String order_id) {
        // Sends {"order_id":id,"spread":amount}, with the amount passed as the string entered in
        // the dialog. The reply is handled in the set_spread case of onSuccess.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("spread", price_str);
            //请求数据
            HttpUtils.postUrl(getContext(), url, jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //取消订单
    private void CancelOrder(int position) {
        // cancelMessage sets the success dialog text, because cancel and refuse use the same endpoint and
        // their replies cannot be told apart.
        cancelMessage = "取消订单成功";
        // Posts only the order id. On success the cancel case shows cancelMessage, and its button
        // reloads the list.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mdataList.get(position).getOrder_id());
            HttpUtils.postUrl(getContext(), "staff/house/order/cancel", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //确认服务完成
    private void ConfirmCompleted(int position) {
        // Posts the order id to the finished endpoint. On success a dialog reports that the
        // service is complete.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mdataList.get(position).getOrder_id());
            HttpUtils.postUrl(getContext(), "staff/house/order/finished", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //员工开始服务
    private void StartStaff(int position) {
        // Posts the order id to the startwork endpoint. On success a dialog reports that the
        // service has started.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mdataList.get(position).getOrder_id());
            HttpUtils.postUrl(getContext(), "staff/house/order/startwork", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接单
    private void AcceptOrder(int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mdataList.get(position).getOrder_id());
            // Accepting an order goes to the "qiang" path. Its reply is handled in the case of the
            // same name.
            HttpUtils.postUrl(getContext(), "staff/house/order/qiang", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拒绝接单
    private void RefuseOrder(int position) {
        // Same endpoint as CancelOrder; only the message in cancelMessage differs.
        cancelMessage = "拒绝订单成功";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", mdataList.get(position).getOrder_id());
            HttpUtils.postUrl(getContext(), "staff/house/order/cancel", jsonObject.toString(), ReceiveOrderFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String apiPath, String responseJson) {
        // Closes the progress dialog opened in onBeforeAnimate before the reply is handled for any
        // path.
        dismiss(getContext());
        Gson gson = new Gson();
        switch (apiPath) {
            case "staff/house/order/index":
                // Stops the header and footer animation before parsing, so they stop even if the
                // parse fails.
                mSpringView.onFinishFreshAndLoad();
                try {
                    ResponseOrderData responseObj = gson.fromJson(responseJson, ResponseOrderData.class);
                    // An error value of "0" means success; any other value shows the server's
                    // message. A reply with no error field throws here and ends in the parse-error
                    // toast.
                    if (responseObj.error.equals("0")) {
                        bindViewData(responseObj);
                    } else {
                        ToastUtil.show(getContext(), responseObj.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getContext(), getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/qiang":
                try {
                    SharedResponse mSharedResponse = gson.fromJson(responseJson, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        OrdinaryOrderDialog mOrdinaryOrderDialog = new OrdinaryOrderDialog(getContext(), "接单成功，请尽快赶往目的地!");
                        // Not cancelable, so the only way to close it is its button, which
                        // triggers a fresh reload of page 1.
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(getContext(), mSharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getContext(), getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/cancel":
                try {
                    SharedResponse mSharedResponse = gson.fromJson(responseJson, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        // The dialog text comes from cancelMessage, because cancel and refuse
                        // share this case.
                        OrdinaryOrderDialog mOrdinaryOrderDialog = new OrdinaryOrderDialog(getContext(), cancelMessage);
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(getContext(), mSharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getContext(), getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/startwork":
                try {
                    SharedResponse mSharedResponse = gson.fromJson(responseJson, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        OrdinaryOrderDialog mOrdinaryOrderDialog = new OrdinaryOrderDialog(getContext(), "开始服务，有劳啦!");
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(getContext(), mSharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getContext(), getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/finished":
                try {
                    SharedResponse mSharedResponse = gson.fromJson(responseJson, SharedResponse.class);
                    if (mSharedResponse.error.equals("0")) {
                        OrdinaryOrderDialog mOrdinaryOrderDialog = new OrdinaryOrderDialog(getContext(), "服务完成，辛苦啦!");
                        mOrdinaryOrderDialog.setCancelable(false);
                        mOrdinaryOrderDialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                mSpringView.callFresh();
                            }
                        });
                        mOrdinaryOrderDialog.show();
                    } else {
                        ToastUtil.show(getContext(), mSharedResponse.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getContext(), getString(R.string.数据解析异常));
                }
                break;
            case "staff/staff/check_verify":
                try {
                    SharedResponse mSharedResponse = gson.fromJson(responseJson, SharedResponse.class);
                    mSharedResponse.error.equals("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case "staff/house/order/set_spread":
                try {
                    Response_Spread mResponse = gson.fromJson(responseJson, Response_Spread.class);
                    if (mResponse.error.equals("0")) {
                        // A successful price change reloads the list from page 1 so the new amount
                        // appears. Parse failures in this case are only printed.
                        mSpringView.callFresh();
                    } else {
                        ToastUtil.show(getContext(), mResponse.message + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

    }


    private void bindViewData(ResponseOrderData responseObj) {
        // Page 1 replaces the list and later pages append. For example, with 10 rows shown and
        // page 2 returning 10 more, the list holds 20.
        if (page == 1) {
            mdataList.clear();
        }

        mdataList.addAll(responseObj.getData().getItems());
        // The empty view appears only when the combined list is empty. An empty later page keeps
        // the existing rows visible.
        if (mdataList.size() == 0) {
            mStatusview.showEmpty();
        } else {
            mStatusview.showContent();
        }
        mOrderAdapter.notifyDataSetChanged();
        mSpringView.onFinishFreshAndLoad();

    }

    @Override
    public void onBeforeAnimate() {
        // Opens the progress dialog that onSuccess and onErrorAnimate close.
        showProgressDialog(getContext());
    }

    @Override
    public void onErrorAnimate() {
        // On a failed request, closes the progress dialog and stops the spring animation. page
        // keeps any increment from onLoadmore.
        dismiss(getContext());
        mSpringView.onFinishFreshAndLoad();
    }

    /**
     * Public reload that requests the current page without resetting it to 1.
     */
    public void refreshOrder() {
        RequestData();
        Log.d(TAG, "refreshOrder: 调用了刷新方法....");
    }
}
