package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * Result dialog for an order action: a message and one button that closes it and calls back.
 */
public class OrdinaryOrderDialog extends Dialog {
    onPostClick mOnPostClick;

    public OrdinaryOrderDialog(Context context, String message) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_ordinary_order);
        ((TextView) findViewById(R.id.ordinary_dialog_message)).setText(message);
        findViewById(R.id.ordinary_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs. Without a callback, the button
                // only closes it.
                dismiss();
                if (mOnPostClick != null) {
                    mOnPostClick.onClick();
                }
            }
        });
    }

    /**
     * Can be set at any time before the tap, because the click reads the field when it happens.
     */
    public void setmOnPostClick(onPostClick listener) {
        mOnPostClick = listener;
    }

    /**
     * Called after the button closed the dialog.
     */
    public interface onPostClick {
        void onClick();
    }
}
