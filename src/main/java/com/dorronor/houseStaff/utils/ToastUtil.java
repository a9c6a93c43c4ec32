/*
 * Shows short, centered toasts through one cached Toast, reusing it so rapid calls replace the
 * visible text instead of queueing several toasts.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shared across all callers; created lazily on the first show.
     */
    static Toast mToast;

    public static void show(Context context, String text) {
        if (mToast == null) {
            // The cached Toast keeps the application context, not the caller's activity.
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            // Reuse keeps the first toast's LENGTH_SHORT duration and only swaps the text.
            mToast.setText(text);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void hideToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }


}
