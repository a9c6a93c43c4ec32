/*
 * Shows a ride route from the device's location to an order's address and lets staff act on that
 * order. initData reads the order id from the intent, sets up the toolbar, map and RouteSearch,
 * and posts a detail request; onSuccess then handles each reply according to the url it was posted
 * with. A good detail reply stores mOrderDetail, wires the two buttons by order status, asks for
 * location permissions and sets mEndPoint. Once permissions are granted, a successful fix sets
 * mStartPoint, draws both markers and starts a route search, and the result is drawn as an
 * overlay. Each order action posts the order id, and after its success dialog is confirmed the
 * details are reloaded, except after finishing, which hands back to MainActivity.
 */
package com.dorronor.houseStaff.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.listener.PermissionListener;
import com.dorronor.houseStaff.model.ResponseDetailModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.overlay.RideRouteOverlay;
import com.dorronor.houseStaff.utils.AMapUtil;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;

import java.util.List;

import org.json.JSONObject;

public class LookPathActivity extends BaseActivity implements   AMapLocationListener, RouteSearch.OnRouteSearchListener, OnRequestSuccessCallback {

    // Views are bound by LookPathActivity$$ViewBinder
    ImageView mIvClose;
    TextView mTvTitle;
    TextView mTvRightTitle;
    Toolbar mToolbar;
    MapView mMapView;
    /**
     * Taken from mMapView once in initActionBar. Markers, camera moves and route overlays all go
     * through it, so it must be set before getLocation runs or a route result arrives.
     */
    AMap mAMap;
    TextView mOrderBtnStatus;
    /**
     * Coordinates of the last successful fix; mStartPoint is built from them.
     */
    private double startLat;
    private double startLng;
    /**
     * Comes from the intent and is sent with each detail request, then passed back to MainActivity
     * after finishing. It stays null when there is no intent or the extra is absent.
     */
    private String mOrderId;
    //声明AMapLocationClient类对象
    AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private LatLng EdlatLng = null;
    private WalkRouteResult mWalkRouteResult;
    /**
     * Holds the last detail reply whose error was "0". Every action button reads the order id from
     * it, so buttons act on the order as it was last loaded.
     */
    private ResponseDetailModel mOrderDetail;
    private RouteSearch mRouteSearch;
    /**
     * Stays null until the first successful fix, and searchRouteResult refuses to search while it
     * is null.
     */
    private LatLonPoint mStartPoint;
    /**
     * Set from the order's lat and lng in initMap; it stays null until a detail reply carries
     * both.
     */
    private LatLonPoint mEndPoint;
    /**
     * Intent extra key under which the caller passes the order id. The value is read as a
     * Serializable and cast to String.
     */
    private String OrderIdKey = "OrderIdKey";
    /**
     * Requested together on each detail load. Any denied entry brings up the settings dialog
     * instead of starting location.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    /**
     * Set just before opening the app settings screen. onResume then asks for permissions again
     * once the user comes back, and initrequestRuntimePermission clears it so this happens only
     * once per trip to settings.
     */
    private boolean isToSet = false;

    /**
     * Binding must come before mMapView.onCreate, because mMapView is null until ButterKnife.bind
     * fills it from the layout set just above.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_look_path);
        ButterKnife.bind(this);
        // 调用mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
    }

    /**
     * The map and location client are torn down after the base activity. mlocationClient is null
     * when location never started, for example when permissions were denied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // A client still locating would keep running and holding this activity as its listener.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView.onResume ()，实现地图生命周期管理
        if (isToSet) {
            initrequestRuntimePermission();
        }
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Order matters here. initIntent supplies mOrderId for requestData, and initActionBar creates
     * mAMap and mRouteSearch, which later callbacks use.
     */
    @Override
    protected void initData() {
        initIntent();
        initActionBar();
        requestData();
    }

    /**
     * Posts the order id to the detail url with this activity as the callback, so the reply
     * arrives in onSuccess under that url. It runs again after each action dialog to refresh the
     * screen. A body looks like {"order_id":"123"}, but with a null mOrderId, JSONObject.put
     * removes the key and the body is {}.
     */
    private void requestData() {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderId);
            HttpUtils.postUrl(this, "staff/house/order/detail", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the server's order_status string to the toolbar text and the bottom button. "0" offers
     * accept, plus refuse only when is_paidan is "1"; "1" offers cancel and start; "3" offers
     * finish; "8" shows a grey finish button with no listener. Any other status leaves both views
     * as the previous load left them.
     */
    private void initOrderStatus() {
        switch (mOrderDetail.getData().getOrder_status()) {
            case "0":
                // A null is_paidan throws here. Because this runs inside the try in onSuccess, it
                // shows up as the parse-error toast.
                if (mOrderDetail.getData().getIs_paidan().equals("1")) {
                    mTvRightTitle.setVisibility(View.VISIBLE);
                    mTvRightTitle.setText(getString(R.string.拒绝接单));
                    mTvRightTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RefuseOrder();
                        }
                    });
                } else {
                    // The view is hidden, and its listener is replaced with one that does nothing,
                    // so a refuse handler set by an earlier load cannot fire.
                    mTvRightTitle.setVisibility(View.GONE);
                    mTvRightTitle.setText(getString(R.string.拒绝接单));
                    mTvRightTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
                mOrderBtnStatus.setText(getString(R.string.立即接单));
                mOrderBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AcceptOrder();
                    }
                });
                break;
            case "1":
                mTvRightTitle.setVisibility(View.VISIBLE);
                mTvRightTitle.setText(getString(R.string.取消订单));
                mTvRightTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CancelOrder();
                    }
                });
                mOrderBtnStatus.setText(getString(R.string.开始服务));
                mOrderBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StartStaff();
                    }
                });
                break;
            case "3":
                mTvRightTitle.setVisibility(View.GONE);
                mOrderBtnStatus.setText(getString(R.string.完成服务));
                mOrderBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishStaff();
                    }
                });
                break;
            case "8":
                mTvRightTitle.setVisibility(View.GONE);
                mOrderBtnStatus.setBackgroundColor(getColor(R.color.gray1));
                mOrderBtnStatus.setText(getString(R.string.完成服务));
                // Clearing the listener drops whatever handler an earlier status set, so taps on
                // the grey button do nothing.
                mOrderBtnStatus.setOnClickListener(null);
                break;
        }
    }

    // 完成服务
    private void finishStaff() {
        // Sends the order id from the last loaded details rather than mOrderId. The reply handler
        // for this url leaves the screen instead of reloading.
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/finished", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 开始服务
    private void StartStaff() {
        // Its reply's dialog reloads the details, and the reload rewires the buttons for whatever
        // status the server then reports.
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/startwork", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The accept button is wired only after a good detail reply has set mOrderDetail, which this
     * method reads.
     */
    private void AcceptOrder() {
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/qiang", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the dialog text for the next cancel reply. CancelOrder and RefuseOrder post to the
     * same url, so this field is what tells the two apart when onSuccess shows the result.
     */
    private String cancelMessage;

    private void CancelOrder() {
        // Set before the request so the reply handler has the text ready; RefuseOrder stores its
        // own text for the same url.
        cancelMessage = "取消订单成功";
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/cancel", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RefuseOrder() {
        cancelMessage = "拒绝订单成功";
        try {
            JSONObject object = new JSONObject();
            object.put("order_id", mOrderDetail.getData().getOrder_id());
            HttpUtils.postUrl(this, "staff/house/order/cancel", object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On grant it starts location, which needs the mAMap set in initActionBar. On denial it shows
     * the dialog whose OK button sets isToSet.
     */
    private void initrequestRuntimePermission() {
        isToSet = false;
        requestRuntimePermission(this, needPermissions, new PermissionListener() {
            @Override
            public void onGranted() {
                // 定位
                getLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                // 弹窗提示开启权限
                showMissingPermissionDialog();
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getSerializableExtra gives null and mOrderId stays null. A
            // non-String value would throw ClassCastException at this cast.
            mOrderId = (String) intent.getSerializableExtra(OrderIdKey);
        }
    }

    /**
     * Besides the toolbar, this prepares the map. Zoom 16 is set before any fix, and the later
     * changeLatLng move shifts only the centre, so that zoom is kept. The route search reports to
     * this activity, so its results arrive in onRideRouteSearched.
     */
    private void initActionBar() {
        mTvTitle.setText(R.string.查看路线);
        // Made visible here; initOrderStatus later hides or relabels it according to the status.
        mTvRightTitle.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * Runs after each detail response. The end point is set only when latitude and longitude are
     * both present. A non-numeric value throws NumberFormatException, which onSuccess shows as a
     * parse error.
     */
    private void initMap() {
        if (mOrderDetail != null && mOrderDetail.getData().getLat() != null && mOrderDetail.getData().getLng() != null) {
            mEndPoint = new LatLonPoint(Double.parseDouble(mOrderDetail.getData().getLat()), Double.parseDouble(mOrderDetail.getData().getLng()));
        }
    }


    //定位
    public void getLocation() {

        // Turns on the map's own location layer and button, which run alongside the separate
        // client set up below. Results from that client go to onLocationChanged, which stops it
        // after a successful fix, so each call leads to one route search.
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setMyLocationEnabled(true);

        // Each detail reload locates again, so the client of the previous load is let go first.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    /**
     * Only a fix with error code 0 is used. It stops further updates, stores the start point,
     * centres the camera there, redraws both markers and starts the route search. A failed fix is
     * only logged, and the client is not stopped.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mlocationClient.stopLocation();
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                startLat = amapLocation.getLatitude();
                startLng = amapLocation.getLongitude();
                mStartPoint = new LatLonPoint(startLat, startLng);
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                // setfromandtoMarker clears the map, so any route overlay from an earlier load is
                // wiped before the new result arrives.
                setfromandtoMarker();
                searchRouteResult(0);
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Needs both points. Without a start fix or the order's coordinates it only shows a toast and
     * returns. The queries run asynchronously and answer in onRideRouteSearched.
     */
    public void searchRouteResult(int routeType) {
        if (mStartPoint == null) {
            Toast.makeText(this, "定位中，稍后再试...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mEndPoint == null) {
            Toast.makeText(this, "终点未设置", Toast.LENGTH_SHORT).show();
            return;
        }
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
        // The second query runs from the start point to the end point as well. Both results go to
        // onRideRouteSearched, each drawing its own overlay and zooming to it.
        fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.RideRouteQuery query2 = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch.calculateRideRouteAsyn(query2);// 异步路径规划骑行模式查询
    }

    /**
     * Clearing first removes markers and overlays from any earlier load, so only the current start
     * and end markers remain, each with its own icon.
     */
    private void setfromandtoMarker() {
        mAMap.clear();
        mAMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_me)));
        mAMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_destination)));
    }

    /**
     * Only ride queries are sent, so the bus, drive and walk callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    /**
     * On success only the first path is drawn. The overlay is built from the result's own start
     * and target positions, then removeFromMap, addToMap and zoomToSpan are called in that order,
     * so the camera ends up fitted to this path. A failing rCode gets the same no_result toast.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        // A result without any path shows the no-result toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath ridePath = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(
                            this, mAMap, ridePath, result.getStartPos(),
                            result.getTargetPos());
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    int distance = (int) ridePath.getDistance();
                    int duration = (int) ridePath.getDuration();
                } else {
                    ToastUtil.show(this,
                            getString(R.string.no_result));
                }

            } else {
                ToastUtil.show(this,
                        getString(R.string.no_result));
            }
        } else {
            ToastUtil.show(this,
                    getString(R.string.no_result));
        }
    }

    /**
     * Back finishes the activity directly and consumes the key, so super never handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Built from a custom layout and made non-cancelable, so the user has to choose. Cancel closes
     * the screen, while OK sets isToSet and opens this app's settings page.
     */
    @Override
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.check_persmission_layout, null);
        TextView textView = view.findViewById(R.id.title);
        TextView mesg = view.findViewById(R.id.message_tv);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView ok = view.findViewById(R.id.ok);
        textView.setText(getResources().getString(R.string.notifyTitle));
        mesg.setText(getResources().getString(R.string.notifyMsg));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookPathActivity.this.isToSet = true;
                startAppSettings();
            }
        });

        builder.setView(view);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme followed by this app's package name selects which app's details page
        // opens.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * A progress dialog shows while a request made with this callback is in flight; onErrorAnimate
     * and onSuccess both dismiss it.
     */
    @Override
    public void onBeforeAnimate() {
        showProgressDialog(this);

    }

    @Override
    public void onErrorAnimate() {
        dismiss(this);

    }

    /**
     * Dispatches on the url each request was posted with, so the case strings must match the ones
     * passed to HttpUtils.postUrl exactly. An unknown url only dismisses the dialog. Each case
     * parses the body with Gson and treats error "0" as success.
     */
    @Override
    public void onSuccess(String url, String result) {
        dismiss(this);
        Gson gson = new Gson();
        switch (url) {
            case "staff/house/order/detail":
                try {
                    ResponseDetailModel detail = gson.fromJson(result, ResponseDetailModel.class);
                    // A null error field throws NullPointerException here, which the catch reports
                    // as a parse error. Only a successful reply replaces the details the buttons
                    // read.
                    if (detail.error.equals("0")) {
                        mOrderDetail = detail;
                        initOrderStatus();
                        // Permissions and location run after every good detail load, so each
                        // reload locates again and redraws markers and route.
                        initrequestRuntimePermission();
                        initMap();
                    } else {
                        ToastUtil.show(this, detail.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/qiang":
                try {
                    SharedResponse response = gson.fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        OrdinaryOrderDialog dialog = new OrdinaryOrderDialog(this, "接单成功，请尽快赶往目的地!");
                        dialog.setCancelable(false);
                        // The dialog cannot be cancelled, and its post click reloads the details
                        // so initOrderStatus rewires the buttons for the new status.
                        dialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                requestData();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show(this, response.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/cancel":
                try {
                    SharedResponse response = gson.fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        // Shows whichever text CancelOrder or RefuseOrder stored last.
                        OrdinaryOrderDialog dialog = new OrdinaryOrderDialog(this, cancelMessage);
                        dialog.setCancelable(false);
                        dialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                requestData();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show(this, response.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));
                }
                break;
            case "staff/house/order/startwork":
                try {
                    SharedResponse response = gson.fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        OrdinaryOrderDialog dialog = new OrdinaryOrderDialog(this, "开始服务，有劳啦!");
                        dialog.setCancelable(false);
                        dialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                requestData();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show(this, response.message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));

                }
                break;
            case "staff/house/order/finished":
                try {
                    SharedResponse response = gson.fromJson(result, SharedResponse.class);
                    if (response.error.equals("0")) {
                        OrdinaryOrderDialog dialog = new OrdinaryOrderDialog(this, "服务完成，辛苦啦!");
                        dialog.setCancelable(false);
                        dialog.setmOnPostClick(new OrdinaryOrderDialog.onPostClick() {
                            @Override
                            public void onClick() {
                                // Instead of reloading, finishing passes the order id to
                                // MainActivity with type 4 and closes this screen.
                                Intent intent = new Intent(LookPathActivity.this, MainActivity.class);
                                intent.putExtra("type", 4);
                                intent.putExtra("Msg", "从查看路线回到订单详情界面");
                                intent.putExtra("obj", mOrderId);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        ToastUtil.show(this, response.message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.数据解析异常));

                }
                break;
        }
    }
}
