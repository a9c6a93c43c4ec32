/*
 * Shows a full-screen popup with camera, single-image gallery and cancel choices, and reports the
 * chosen action to a listener as a string key. The popup is held in a public static field that
 * every click handler and mPopupWindowDismiss read at click time, so each create call replaces the
 * reference they act on. The backdrop and cancel only dismiss; the two choices dismiss and notify.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

public class ImageViewPopupWindow {
    /**
     * Last popup built by create; null until the first call.
     */
    public static PopupWindow mPopupWindow;

    public interface onClick {
        /**
         * item is either "openCamera" or "openGallerySingle"; cancel and backdrop taps never call
         * this.
         */
        void onItemClick(String item);
    }

    public static void create(Context context, View view, onClick listener) {
        View layoutview = LayoutInflater.from(context).inflate(R.layout.layout_select, null);
        LinearLayout content = layoutview.findViewById(R.id.content);
        TextView openCamera = layoutview.findViewById(R.id.openCamera);
        TextView openGallerySingle = layoutview.findViewById(R.id.openGallerySingle);
        TextView cancel = layoutview.findViewById(R.id.cancel);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        openCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs before dismiss, so it still sees the popup showing; the
                // gallery handler below does the reverse.
                listener.onItemClick("openCamera");

                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        openGallerySingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                listener.onItemClick("openGallerySingle");
            }
        });

        // Assigned after the handlers are attached, which works because they read mPopupWindow
        // only when clicked.
        mPopupWindow = new PopupWindow(layoutview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(layoutview);
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Dismisses whichever popup create stored last; does nothing if none exists or it is already
     * hidden.
     */
    public void mPopupWindowDismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

}
