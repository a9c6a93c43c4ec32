/*
 * Shows a modal summary of one order: its number, service title and price with a ¥ sign. The data
 * comes from either an OrderModel or a ResponseDetailModel, depending on which constructor was
 * used. onCreate inflates the layout and binds the views. It then sizes the window to four fifths
 * of the screen width and fills the three text views. Taps on the two buttons arrive in
 * onViewClicked and are forwarded to the optional OrderDetailsDialogClick listener.
 */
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
import com.dorronor.houseStaff.model.ResponseDetailModel;
import com.dorronor.houseStaff.utils.Utils;

public class OrderDetailsDialog extends Dialog {

    public void setmOrderDetailsDialogClick(OrderDetailsDialogClick mOrderDetailsDialogClick) {
        this.mOrderDetailsDialogClick = mOrderDetailsDialogClick;
    }

    /**
     * The scan callback receives the order id of whichever model is present. The payment callback
     * gets no arguments, so the caller must already know the order.
     */
    public interface OrderDetailsDialogClick{

        public void OrderDetailsDialogSaomaClick(String orderId);

        public void OrderDetailsDialogfukuanClick();
    }
    private OrderDetailsDialogClick mOrderDetailsDialogClick;

    private Context context;

    private OrderModel mOrderModel;

    private ResponseDetailModel mOrderDetail;

    /**
     * Each constructor sets only one source, so the other model field stays null. That null is how
     * onCreate and onViewClicked pick their source.
     */
    public OrderDetailsDialog(Context context, OrderModel mOrderModel) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOrderModel = mOrderModel;
    }

    public OrderDetailsDialog(Context context, ResponseDetailModel mOrderDetail) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.mOrderDetail = mOrderDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_deail);
        // Binding must come after setContentView, because the view lookup needs the inflated
        // layout.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer arithmetic, multiplied before dividing. For example, a 1080 px wide screen gives
        // 1080 * 4 / 5 = 864 px.
        lp.width = Utils.getScreenW(context) *  4 / 5;

        dialogWindow.setAttributes(lp);

        // If the model passed in is null, the text views keep whatever the layout sets.
        if (mOrderModel != null){
            orderNo.setText(mOrderModel.getOrder_id());
            orderType.setText(mOrderModel.getService_title());
            orderPrice.setText("￥"+mOrderModel.getService_cj());
        }

        if (mOrderDetail != null){
            orderNo.setText(mOrderDetail.getData().getOrder_id());
            orderType.setText(mOrderDetail.getData().getService_title());
            orderPrice.setText("￥"+mOrderDetail.getData().getService_cj());
        }

    }
    /**
     * These fields are package-private and are filled by the view binder in bind. They are null
     * before onCreate and after unbind.
     */
    TextView orderNo;
    TextView orderType;
    TextView orderPrice;
    LinearLayout btnSaoma;
    LinearLayout fukuan;

    /**
     * Called by the binder's click listeners and dispatched by view id. When no listener is set,
     * neither button does anything and the dialog stays open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_saoma:
                if (mOrderDetailsDialogClick != null){
                    if (mOrderModel != null){
                    	mOrderDetailsDialogClick.OrderDetailsDialogSaomaClick(mOrderModel.getOrder_id());
                    }
                    if (mOrderDetail != null){
                    	mOrderDetailsDialogClick.OrderDetailsDialogSaomaClick(mOrderDetail.getData().getOrder_id());
                    }
                    // The dialog closes only after a listener has been called. That is why dismiss
                    // sits inside the null check.
                    dismiss();
                }
                break;
            case R.id.fukuan:
                if (mOrderDetailsDialogClick != null){
                	mOrderDetailsDialogClick.OrderDetailsDialogfukuanClick();
                	dismiss();
                }
                break;
        }
    }
}
