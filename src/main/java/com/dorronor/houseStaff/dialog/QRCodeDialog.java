/*
 * Shows the given link as a QR code image in a dialog four fifths of the screen wide. onCreate
 * inflates the layout, binds qrImage and sizes the window. It then encodes the link with CodeUtils
 * into a 400 by 400 bitmap, passing null for the final bitmap argument. A null or empty link
 * leaves the image as the layout defines it.
 */
package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.Utils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeDialog extends Dialog {


    private Context context;

    private String link;
    public QRCodeDialog(Context context, String link) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.link = link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qr_code_dialog);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer arithmetic. For example, 1080 px becomes 864 px, while the QR bitmap itself
        // stays 400 by 400.
        lp.width = Utils.getScreenW(context) * 4 / 5;

        dialogWindow.setAttributes(lp);
        if (!TextUtils.isEmpty(link)){
            qrImage.setImageBitmap(CodeUtils.createImage(link,400,400,null));
        }
    }

    /**
     * Assigned by the view binder during ButterKnife.bind in onCreate. It is null before that.
     */
    ImageView qrImage;
}
