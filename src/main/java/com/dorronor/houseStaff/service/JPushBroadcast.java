/*
 * Handles broadcasts from the push library. A registration-ID broadcast caches the ID and posts a
 * bind request; after that, every broadcast is parsed for an alert, a title and a JSON extras
 * field carrying type and order_id. The type picks an asset sound and may post an event and show a
 * non-cancelable confirm dialog as a system-level window. That dialog's buttons post grab or
 * cancel requests for the order, or open MainActivity with a type code. The player and the dialog
 * come from static BaseApplication methods, so a push may reset sound or dismiss a dialog left by
 * an earlier push.
 */
package com.dorronor.houseStaff.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.EventBusModel;
import com.dorronor.houseStaff.model.SharedResponse;
import com.dorronor.houseStaff.utils.HttpUtils;
import com.dorronor.houseStaff.utils.OnRequestSuccessCallback;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.CallDialog;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收JPush发送的Action
 */
public class JPushBroadcast extends BroadcastReceiver implements TextToSpeech.OnInitListener {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;
    /**
     * Holds the asset picked by a type branch until playback opens it; it is reset to null after
     * closing, so the null check skips playback when no branch matched.
     */
    AssetFileDescriptor fileDescriptor = null;
    private MediaPlayer mp;
    private Context context;
    /**
     * Set from extras together with type; it keeps its prior value, null at first, when extras are
     * empty or parsing throws before reaching it.
     */
    String order_id;
    private CallDialog dialog;
    private String title = "";
    private String message;// 消息内容
    /**
     * Passed to BaseApplication when fetching the dialog; only the company branch sets it to true.
     */
    private boolean issingleBtn = false;// 是否为单按钮
    /**
     * While empty, the dispatch in receivingNotification is skipped, so nothing plays and no
     * dialog opens.
     */
    String type = "";// 推送消息的类型

    /**
     * Runs for every broadcast, not only registration ones: after the optional registration step
     * it looks up the notification service, fetches the player and tries to handle a notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first: the bind request and the dialogs use it.
        this.context = context;
        // The new ID is stored in Api and persisted with Hawk under REGISTRATION_ID before the
        // bind request is posted.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Api.REGISTRATION_ID = JPushInterface.getRegistrationID(context);
            Hawk.put("REGISTRATION_ID", Api.REGISTRATION_ID);
            requestBindregistrationID();
        }
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        /*初始化MediaPlayer*/
        mp = BaseApplication.InitMediaPlayer();
        // 接收JPush发送的消息
        receivingNotification(context, bundle);
    }

    /**
     * Posts to the bind endpoint with no body. Success is only logged, and neither the error
     * callback nor a thrown exception is acted on.
     */
    private void requestBindregistrationID() {
        try {
            HttpUtils.postUrl(context, "staff/bind/bind", null, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String json) {
                    Log.i("================","绑定成功");
                }

                @Override
                public void onBeforeAnimate() {
                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads alert, title and extras, then dispatches on type. getString throws JSONException on a
     * missing key. With {"type":"newOrder"}, type is set and then the order_id lookup throws, so
     * the dialog uses the previous order_id.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        message = bundle.getString(JPushInterface.EXTRA_ALERT);// 内容
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);// 附加字段
        title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);//标题
        if (!TextUtils.isEmpty(extras)) {
            Log.e(TAG, "extras: " + extras);
            Log.e(TAG, "message: " + message);
            try {
                JSONObject json = new JSONObject(extras);
                type = json.getString("type"); //主区别 必须有
                order_id = json.getString("order_id"); // 订单编号
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            if (!TextUtils.isEmpty(type)) {
                // The player may still be playing an earlier sound; stopping and resetting returns
                // it to the idle state that setDataSource requires.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                mp.reset();
                Log.e(TAG, "type: " + type);
                // company: the single-button dialog replaces any showing dialog, with the paiorder
                // sound.
                if (type.equals("company")) {
                    issingleBtn = true;
                    fileDescriptor = context.getAssets().openFd("paiorder.mp3");
                    dealwithDialog(type, order_id, true, title, "拒接", "去查看", issingleBtn);
                } else if ("newOrder".equals(type)) {
                    issingleBtn = false;
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setType(2);
                    eventBusModel.setMessage("新的订单");
                    EventBus.getDefault().post(eventBusModel);
                    dealwithDialog(type, order_id, false, title, "取消", "查看", issingleBtn);
                    fileDescriptor = context.getAssets().openFd("neworder.mp3");
                } else if ("cancelOrder".equals(type)) {
                    fileDescriptor = context.getAssets().openFd("cancelorder.mp3");
                } else if ("paiOrder".equals(type)) {
                    issingleBtn = false;
                    dealwithDialog(type, order_id, true, title, "拒接", "接单", issingleBtn);
                    fileDescriptor = context.getAssets().openFd("paiorder.mp3");
                }

                // A type outside the four branches opens no asset and plays nothing.
                if (fileDescriptor != null) {
                    // An asset descriptor can point into the package file, so offset and length
                    // are passed with it. prepare runs synchronously before start.
                    mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                            fileDescriptor.getLength());
                    fileDescriptor.close();
                    fileDescriptor = null;
                    mp.prepare();
                    mp.start();
                }
            }
        } catch (IOException e) {
            // A failed asset open or prepare is only logged; a dialog shown before the failure
            // stays up.
            e.printStackTrace();
        }


    }

    /**
     * With isReplace set, a showing dialog is dismissed and rebuilt; otherwise a showing dialog is
     * left alone and the new push shows none.
     */
    private void dealwithDialog(String type, String order_id, boolean isReplace, String titleText, String cancel, String confirm, boolean issingleBtn) {
        // The dialog field is overwritten here, and initDialog and its button handlers read the
        // field, not a parameter.
        dialog = BaseApplication.InitConfirmDialog(issingleBtn);
        if (isReplace) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                BaseApplication.IsNullInitConfirmDialog();
            }
            initDialog(type, order_id, titleText, cancel, confirm);
        } else {
            if (!dialog.isShowing()) {
                initDialog(type, order_id, titleText, cancel, confirm);
            }
        }
    }

    @Override
    public void onInit(int status) {

    }

    /**
     * Configures the dialog held in the field and shows it as a system-level window. The text
     * comes from the message field set by receivingNotification. The handlers capture type and
     * order_id as final parameters, so a later push that changes those fields does not change what
     * an open dialog acts on.
     */
    private void initDialog(final String type, final String order_id, String titles,
                            String cancelString, String confirmString) {
        if (dialog != null) {
            // 设置对话框
            dialog.setMessage(message)
                    .setTipTitle(titles)
                    .setNegativeButton(cancelString, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Dismisses before acting, so the dialog closes even if the request
                            // below fails.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                BaseApplication.IsNullInitConfirmDialog();
                            }
                            // Only paiOrder sends a cancel request here; for other types this
                            // button just closes the dialog.
                            if (type.equals("paiOrder")) {// 弃单动作
                                requestCancelOrder("staff/house/order/cancel", order_id);
                            }
                        }
                    }).setPositiveButton(confirmString, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        BaseApplication.IsNullInitConfirmDialog();
                    }

                    // Positive action by type: paiOrder posts a grab request, newOrder opens
                    // MainActivity with type 2 and company with type 5; any other type only closes
                    // the dialog.
                    if (type.equals("paiOrder")) {// 抢单动作
                        requestqiangOrder("staff/house/order/qiang", order_id);
                    } else if (type.equals("newOrder")) {// 新订单，跳转到主页
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("Msg", "新的订单");
                        // NEW_TASK is needed because a receiver's context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (type.equals("company")) {// 跳转到订单列表 并且 查看待处理订单
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 5);
                        intent.putExtra("Msg", "跳转到订单列表 并且 查看待处理订单");
                        context.startActivity(intent);
                    }

                }
            });
            // Neither outside touches nor the back key close it; only its buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The window type depends on the API level because a receiver context has no activity
            // window to attach the dialog to.
            if (dialog != null && !dialog.isShowing()) {
                // 以系统窗口类型显示，使接收器中也能弹出对话框
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
                }
                dialog.show();
            }
        }
    }

    /**
     * Posts {"order_id": id} to the grab endpoint. An error value of "0" counts as success: it
     * shows a toast, then opens MainActivity with type 3. Any other value shows the server
     * message.
     */
    private void requestqiangOrder(String url, String order_id) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("order_id", order_id);
            HttpUtils.postUrl(context, "staff/house/order/qiang", obj.toString(), new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String json) {
                    SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
                    if (response.error.equals("0")) {
                        ToastUtil.show(context, context.getString(R.string.抢单成功));
                        // 抢单成功后跳转到主页
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("type", 3);
                        intent.putExtra("Msg", "Msg");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.show(context, response.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {
                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape against the cancel endpoint; on success it only shows a toast and opens
     * nothing.
     */
    private void requestCancelOrder(String url, String orderid) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("order_id", orderid);
            HttpUtils.postUrl(context, "staff/house/order/cancel", obj.toString(), new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String json) {
                    SharedResponse response = new Gson().fromJson(json, SharedResponse.class);
                    if (response.error.equals("0")) {
                        ToastUtil.show(context, context.getString(R.string.弃单成功));
                    } else {
                        ToastUtil.show(context, response.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {
                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 判断app是否在前台
    public boolean isTaskRun(Context context) {
        // Looks only at the first of up to 20 running tasks and compares its top activity's
        // package with this app's. A null context, an empty list or a null top activity gives
        // false.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(20);
            if (taskInfos.size() > 0) {
                ComponentName topActivity = taskInfos.get(0).topActivity;
                if (topActivity != null) {
                    if (topActivity.getPackageName().equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
