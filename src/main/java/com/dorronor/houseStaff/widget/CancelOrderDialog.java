/*
 * Dialog for picking a cancel reason, with three option views acting as a single-choice group plus
 * a free-text note. Tapping an option resets all three to the normal style, highlights the tapped
 * one and stores its text in selectedReason. The ok and cancel buttons run optional listeners,
 * then dismiss. The listeners are only stored by the setters and read at click time, so they can
 * be set before or after the dialog is shown. Views are bound in onCreate, so the fields stay null
 * until the dialog is first shown.
 */
package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to load drawables and colors when restyling the options.
     */
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.youshi)
    TextView youshi;
    @BindView(R.id.laibuji)
    TextView laibuji;
    @BindView(R.id.bushufu)
    TextView bushufu;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.note)
    public EditText note;

    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    /**
     * Empty until an option is tapped; it keeps its value across dismiss and re-show of the same
     * instance, since onCreate runs only once.
     */
    public String selectedReason = "";


    public CancelOrderDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_cancel_order_dialog);
        // Must come after setContentView, because binding looks views up in the dialog's content.
        ButterKnife.bind(this);


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before dismiss, so the listener can read selectedReason and note while the
                // dialog is still up.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }

                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Resetting first keeps at most one option highlighted. Example: tapping youshi and then
        // laibuji leaves youshi in the normal style, highlights laibuji, and sets selectedReason
        // to laibuji's text.
        reverseView();
        // Any other id matches no case: all options stay reset and selectedReason keeps its
        // earlier value.
        switch (v.getId()) {
            case R.id.youshi:
                youshi.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_pre_bg));
                youshi.setTextColor(context.getResources().getColor(R.color.theme));
                selectedReason = youshi.getText().toString();
                break;
            case R.id.laibuji:
                laibuji.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_pre_bg));
                laibuji.setTextColor(context.getResources().getColor(R.color.theme));
                selectedReason = laibuji.getText().toString();
                break;
            case R.id.bushufu:
                bushufu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_pre_bg));
                bushufu.setTextColor(context.getResources().getColor(R.color.theme));
                selectedReason = bushufu.getText().toString();
                break;
        }
    }

    /**
     * Restores all three options to the normal background and lightBlack text.
     */
    private void reverseView() {
        youshi.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_nomal_bg));
        laibuji.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_nomal_bg));
        bushufu.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancel_item_nomal_bg));
        youshi.setTextColor(context.getResources().getColor(R.color.lightBlack));
        laibuji.setTextColor(context.getResources().getColor(R.color.lightBlack));
        bushufu.setTextColor(context.getResources().getColor(R.color.lightBlack));
    }

    /**
     * 设置确定按钮的点击事件
     *
     * @param listener
     * @return
     */
    public CancelOrderDialog setPositiveButton(View.OnClickListener listener) {

        // Only stored here; a null listener means ok just dismisses, and returning this allows
        // chained calls.
        positiveListener = listener;
        return this;
    }


    /**
     * 设置取消按钮的点击事件
     *
     * @param listener
     * @return
     */
    public CancelOrderDialog setNegativeButton(View.OnClickListener listener) {

        // Same contract as setPositiveButton, but for the cancel button.
        negativeListener = listener;
        return this;
    }

}
