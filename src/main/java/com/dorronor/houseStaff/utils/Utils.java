package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small shared helpers: phone check, screen width, app version, round avatars, web cookies,
 * dates and the update dialog.
 */
public class Utils {

    /**
     * Mainland mobile number: 11 digits, 1 then 3-9 then 9 digits.
     */
    public static boolean isPhoneLegal(String phone) {
        // matches needs the whole string to fit, so spaces, a country prefix or a 12th digit all
        // fail. Null also fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static int getScreenW(Context context) {
        // The current width in pixels, which changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The manifest's versionName, or "" when it cannot be read.
     */
    public static String getVersion() {
        // Uses BaseApplication's context, so no activity is needed.
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads the image at url (a web address or a file path) into the view cut to a circle.
     */
    public static void loadImageWithyuan(final Context context, final ImageView imageView, String url) {
        // asBitmap makes setResource receive a Bitmap to wrap. centerCrop fills the view before
        // the image is cut to a circle.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                // The circle's diameter is the bitmap's shorter side.
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Stores the cookie ("name=value") for url so the WebView sends it.
     */
    public static void syncCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        // This turns cookie accepting on for the whole app, not only for this url.
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        // flush writes the cookie to storage now, not at a later point.
        cookieManager.flush();
    }

    /**
     * Formats Unix seconds; a null format means "yyyy-MM-dd HH:mm". Empty or bad input gives "".
     */
    public static String convertDate(String seconds, String format) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Converts seconds to milliseconds: "1500000000" gives 1500000000000. Surrounding
            // spaces are allowed; decimals or letters land in the catch. Values above
            // Long.MAX_VALUE / 1000 wrap when multiplied.
            long time = Long.parseLong(seconds.trim()) * 1000;
            // Locale.CHINA fixes digits and month names. The time zone is the device default. A
            // bad pattern throws IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(format == null ? "yyyy-MM-dd HH:mm" : format, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Shows the new version's intro; "update" opens the download link in the browser.
     */
    public static void showUpdateDialog(final Context context, String intro, final String downloadUrl) {
        // The context must be an activity with an AppCompat theme. The later button only closes
        // the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.main_update_title)
                .setMessage(intro)
                .setNegativeButton(R.string.main_update_later, null)
                .setPositiveButton(R.string.main_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A downloadUrl that no app can open makes startActivity throw
                        // ActivityNotFoundException.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .show();
    }
}
