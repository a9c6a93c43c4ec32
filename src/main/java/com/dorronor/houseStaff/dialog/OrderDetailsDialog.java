package com.dorronor.houseStaff.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.model.ResponseDeatailModel;
import com.dorronor.houseStaff.utils.Utils;

/**
 * Payment-choice dialog built from either an order or an order-detail response; whichever model is
 * non-null supplies the order id, type and price.
 */
public class OrderDetailsDialog extends Dialog {

    public void setmOrderDetailsDialogClieck(OrderDetailsDialogClieck mOrderDetailsDialogClieck) {
        this.mOrderDetailsDialogClieck = mOrderDetailsDialogClieck;
    }

    /**
     * Callbacks for the two buttons; the dialog dismisses itself only when a listener is set.
     */
    public interface OrderDetailsDialogClieck{

        public void OrderDetailsDialogSaomaClieck(String orderId);

        public void OrderDetailsDialogfukuanClieck();
    }
    private OrderDetailsDialogClieck mOrderDetailsDialogClieck;

    private Context context;

    private OrderModel mOrderModel;

    private ResponseDeatailModel mOrderDeatail;

    /**
     * Only one model is set per instance, so exactly one of the fill branches in onCreate runs.
     */
    public OrderDetailsDialog(Context context, OrderModel mOrderModel) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOrderModel = mOrderModel;
    }

    public OrderDetailsDialog(Context context, ResponseDeatailModel mOrderDeatail) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOrderDeatail = mOrderDeatail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_deail);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is four fifths of the screen, in integer pixels; for example, 1080 gives 864.
        lp.width = Utils.getScreenW(context) *  4 / 5;

        dialogWindow.setAttributes(lp);

        // Both checks are independent; if both models were set, the detail values would overwrite
        // these.
        if (mOrderModel != null){
            orderNo.setText(mOrderModel.getOrder_id());
            orderTyppe.setText(mOrderModel.getService_title());
            // The price is shown raw after the yuan sign, with no formatting or rounding.
            orderPrice.setText("￥"+mOrderModel.getService_cj());
        }

        if (mOrderDeatail != null){
            orderNo.setText(mOrderDeatail.getData().getOrder_id());
            orderTyppe.setText(mOrderDeatail.getData().getService_title());
            orderPrice.setText("￥"+mOrderDeatail.getData().getService_cj());
        }

    }
    /**
     * These views are assigned by the generated ViewBinder during ButterKnife.bind and stay null
     * before onCreate.
     */
    TextView orderNo;
    TextView orderTyppe;
    TextView orderPrice;
    LinearLayout btnSaoma;
    LinearLayout fukuan;

    /**
     * Wired to both buttons by the ViewBinder. Without a listener, a click neither reports nor
     * closes the dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_saoma:
                if (mOrderDetailsDialogClieck != null){
                    if (mOrderModel != null){
                    	mOrderDetailsDialogClieck.OrderDetailsDialogSaomaClieck(mOrderModel.getOrder_id());
                    }
                    if (mOrderDeatail != null){
                    	mOrderDetailsDialogClieck.OrderDetailsDialogSaomaClieck(mOrderDeatail.getData().getOrder_id());
                    }
                    // Dismiss only after the callback, so the listener still sees an open dialog.
                    dismiss();
                }
                break;
            case R.id.fukuan:
                if (mOrderDetailsDialogClieck != null){
                	mOrderDetailsDialogClieck.OrderDetailsDialogfukuanClieck();
                	dismiss();
                }
                break;
        }
    }
}
