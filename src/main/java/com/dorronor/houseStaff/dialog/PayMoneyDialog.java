/*
 * Collects a payment amount typed by the user and hands it to a PayMoneyDialogClickListener.
 * onCreate inflates and binds the layout, then sets the window to four fifths of the screen width.
 * It also wires the next button. An empty field shows a toast and keeps the dialog open. Otherwise
 * the raw text goes to the listener and the dialog closes.
 */
package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.utils.Utils;

public class PayMoneyDialog extends Dialog {

    public void setmPayMoneyDialogClickListener(PayMoneyDialogClickListener mPayMoneyDialogClickListener) {
        this.mPayMoneyDialogClickListener = mPayMoneyDialogClickListener;
    }

    public interface PayMoneyDialogClickListener{
        public  void paymoney(String money);
    }

    private PayMoneyDialogClickListener mPayMoneyDialogClickListener;

    private Context context;

    public PayMoneyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pay_money);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer arithmetic. For example, 720 px becomes 720 * 4 / 5 = 576 px.
        lp.width = Utils.getScreenW(context) * 4 / 5;

        dialogWindow.setAttributes(lp);
         BtnNext.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // TextUtils.isEmpty only checks for null or zero length. Text made of spaces gets
                 // through, and only emptiness is checked before passing it on.
                 if (TextUtils.isEmpty(EdPaymoney.getText())){
                     ToastUtil.show(context,context.getString(R.string.收入金额不能为空));
                 }else {
                     // With no listener set, a valid tap does nothing and the dialog stays open.
                     if (mPayMoneyDialogClickListener != null){
                         mPayMoneyDialogClickListener.paymoney(EdPaymoney.getText().toString());
                         dismiss();
                     }
                 }
             }
         });
    }
    /**
     * Package-private so the view binder can assign them. They stay null until ButterKnife.bind
     * runs in onCreate.
     */
    EditText EdPaymoney;
    TextView BtnNext;
}
