/*
 * Shows a full-screen modal popup that loads a verification-code image over HTTP, lets the user
 * type the code, and passes the typed text to a caller callback. The popup lives in one static
 * field, so each call replaces the stored reference and every dismiss check acts on the most
 * recently created popup. The image is fetched when the popup opens and again each time the image
 * is tapped. The confirm button keeps the popup open with a toast on empty input; otherwise it
 * dismisses the popup and invokes the callback.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ImageCodeUtils {
    /**
     * Shared by all handlers created in showImagePopupWindows and reassigned on every call;
     * handlers read it at click time, not when they were attached.
     */
    private static PopupWindow ImagePopupWindow;

    /**
     * Receives the raw text from the code field, which is never empty because empty input is
     * stopped before the call.
     */
    public interface imageCodeClick {
        void onClick(String imagecode);
    }

    public static void showImagePopupWindows(Context context, View view, final imageCodeClick click) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.waimai_popu_imagewindow, null);
        // Passing true makes the popup focusable, which the EditText needs to take focus and get
        // the soft keyboard.
        ImagePopupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView cancel = contentview.findViewById(R.id.cancel);
        TextView trueButton = contentview.findViewById(R.id.trueButton);
        final ImageView imagecode = contentview.findViewById(R.id.imagecode);
        requestImageCode(context, imagecode);//请求验证码
        imagecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image asks for a fresh code and replaces the shown bitmap when it
                // arrives.
                requestImageCode(context, imagecode);
            }
        });
        LinearLayout layout = contentview.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop layout closes the popup without calling the callback.
                if (ImagePopupWindow != null && ImagePopupWindow.isShowing()) {
                    ImagePopupWindow.dismiss();
                }
            }
        });
        // 127 of 255 makes the backdrop about half opaque; this needs the layout to have a
        // background drawable, or getBackground() returns null.
        layout.getBackground().setAlpha(127);//0~255透明度值 ，0为完全透明，255为不透明

        final EditText imageEdtext = contentview.findViewById(R.id.ImagecodeEd);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImagePopupWindow != null && ImagePopupWindow.isShowing()) {
                    ImagePopupWindow.dismiss();
                }
            }
        });
        trueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for empty text, so the popup stays open and the
                // callback is not called.
                if (TextUtils.isEmpty(imageEdtext.getText())) {
                    ToastUtil.show(context, "图片验证码不能为空!");
                    return;
                }
                // The callback runs only while this popup is still showing, and only after it is
                // dismissed, so the caller's code runs with the popup already closed.
                if (ImagePopupWindow != null && ImagePopupWindow.isShowing()) {
                    ImagePopupWindow.dismiss();
                    click.onClick(imageEdtext.getText().toString());
                }

            }
        });
        ImagePopupWindow.setContentView(contentview);//将contentview这个View对象放进popupWindow里面
        if (ImagePopupWindow != null && !ImagePopupWindow.isShowing()) {
            ImagePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    //请求图片验证码
    private static void requestImageCode(final Context context, final ImageView image) {
        HttpHeaders headers = new HttpHeaders();
        OkGo.getInstance().addCommonHeaders(headers);
        // POST to the base URL with an API parameter that selects the verification endpoint,
        // tagged with the context so OkGo can cancel it by tag.
        PostRequest request = OkGo.post(Api.BASE_URL)//
                .tag(context)//
                .addCookie("aaaa", "bbbb")
                .params("API", "magic/verify");//
        // BitmapCallback decodes the response body into a Bitmap; only success is handled, so a
        // failed request leaves the previous image in place.
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                image.setImageBitmap(bitmap);
            }
        });
    }
}
