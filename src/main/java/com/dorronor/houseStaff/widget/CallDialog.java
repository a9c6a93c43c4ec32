package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * Confirm dialog with an optional title, a message and one or two buttons; used for phone calls
 * and push alerts.
 */
public class CallDialog extends Dialog {
    TextView title;
    TextView message;
    TextView negative;
    TextView positive;

    public CallDialog(Context context) {
        // Two buttons by default.
        this(context, false);
    }

    /**
     * With singleBtn set only the positive button is shown.
     */
    public CallDialog(Context context, boolean singleBtn) {
        super(context, R.style.DialogTheme);
        // The views are made here, so the setters work before show and on a reused dialog.
        setContentView(R.layout.dialog_call);
        title = findViewById(R.id.call_dialog_title);
        message = findViewById(R.id.call_dialog_message);
        negative = findViewById(R.id.call_dialog_negative);
        positive = findViewById(R.id.call_dialog_positive);
        // Hiding the negative button also hides the divider beside it.
        if (singleBtn) {
            negative.setVisibility(View.GONE);
            findViewById(R.id.call_dialog_divider).setVisibility(View.GONE);
        }
        // Both buttons close the dialog even if no listener is ever set.
        setButton(negative, null);
        setButton(positive, null);
    }

    public CallDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /**
     * A null title hides the title row.
     */
    public CallDialog setTipTitle(String text) {
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // The text is stored even when the row is hidden, so a later non-null title shows the new
        // text.
        title.setText(text);
        return this;
    }

    public CallDialog setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        // Replaces the handler set in the constructor or by an earlier call. A null listener
        // leaves a button that only closes.
        setButton(negative, listener);
        return this;
    }

    public CallDialog setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        setButton(positive, listener);
        return this;
    }

    /**
     * The listener runs first (it may dismiss the dialog itself); a dialog still showing is then
     * closed.
     */
    private void setButton(TextView button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
