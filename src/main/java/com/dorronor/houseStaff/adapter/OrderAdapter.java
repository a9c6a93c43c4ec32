/*
 * Turns a list of OrderModel records into list rows, one inflated adapter_order_layout per order.
 * getView reuses a recycled row through the Viewholder kept in its tag and writes the order's
 * title, status label, price, time and address. It then chooses which of three action buttons to
 * show, and with what text, colour and background, from the order's status string. Every button
 * and the row itself report clicks through the single AdapterOnClick callback as a position plus
 * an action key. The int status given to the constructor is applied last and can hide the button
 * row whatever the order's status.
 */
package com.dorronor.houseStaff.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
    /**
     * Receives every click from every row. It must be set through setmAdapterOnClick before any
     * row is tapped, because the listeners call it with no null check.
     */
    private AdapterOnClick mAdapterOnClick;

    public void setmAdapterOnClick(AdapterOnClick mAdapterOnClick) {
        this.mAdapterOnClick = mAdapterOnClick;
    }

    private Context context;
    /**
     * The caller's list is stored as given and read on every getCount and getView. It must not be
     * null, since getCount calls size on it.
     */
    private ArrayList<OrderModel> mdataList;
    /**
     * A list-wide mode that only isViable reads: 3 hides every row's button row, and any other
     * value leaves the per-order result.
     */
    private int status;

    public OrderAdapter(Context context, ArrayList<OrderModel> mdataList, int status) {
        this.context = context;
        this.mdataList = mdataList;
        this.status = status;
    }

    @Override
    public int getCount() {
        return mdataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the OrderModel at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so an order's id changes whenever items before it are added
        // or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Viewholder viewholder = null;
        // A null view means there is no row to recycle. A new one is inflated, and its holder is
        // stored in the tag so later calls can skip the findViewById work.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order_layout, null);
            viewholder = new Viewholder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }
        // Only the type label text is written here; the ImageView passed along is not changed.
        initType(mdataList.get(position), viewholder.mTvbiaoqian, viewholder.mIvtype_label);
        viewholder.mtvServiceTitle.setText(mdataList.get(position).getService_title());
        viewholder.mLabelStatus.setText(mdataList.get(position).getOrder_status_label());
        // The amount is concatenated after the currency sign, so an amount of "88" displays as
        // "￥88".
        viewholder.mTvorderMoney.setText("￥" + mdataList.get(position).getAmount() + "");
        viewholder.mTvorderTime.setText(mdataList.get(position).getService_time());
        // Address and house are joined with no separator before the suffix, for example addr "Main
        // St" and house "12" give "Main St12室".
        viewholder.mTvAddress.setText(mdataList.get(position).getAddr() + mdataList.get(position).getHouse() + "室");

        // A null status throws a NullPointerException in the string switch. A status outside the
        // listed cases hides the button row, as a cancelled order does.
        switch (mdataList.get(position).getOrder_status()) {
            // Every listed case other than -1 sets the visibility of all three buttons. Because of
            // this, a recycled row never shows a button left over from the order it showed before.
            case "-1":
            default:
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.GONE);
                break;
            // For status 0, the route and accept buttons always appear. The refuse button appears
            // only when is_paidan is not "0".
            case "0":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                // equals is called on the returned value, so a null is_paidan throws a
                // NullPointerException.
                if (mdataList.get(position).getIs_paidan().equals("0")) {
                    viewholder.OrderBtnOne.setVisibility(View.GONE);
                } else {
                    viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                    viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.text_second));
                    viewholder.OrderBtnOne.setText("拒绝接单");
                    viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
                    // position is the final parameter captured by this listener.
                    // setOnClickListener replaces whatever listener the recycled view carried, so
                    // the click reports the order now shown.
                    viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAdapterOnClick.Click(position, "RefuseOrder");
                        }
                    });
                }
                viewholder.OrderBtnTwo.setVisibility(View.VISIBLE);
                viewholder.OrderBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.text_second));
                viewholder.OrderBtnTwo.setText("查看路线");
                viewholder.OrderBtnTwo.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
                viewholder.OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "LookPath");
                    }
                });
                viewholder.btnThree.setVisibility(View.VISIBLE);
                viewholder.btnThree.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.btnThree.setText("立即接单");
                viewholder.btnThree.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));
                viewholder.btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "OrderTaking");
                    }
                });
                break;
            // For status 1, cancel, route and start-service buttons are all shown, with
            // start-service styled as the primary yellow button.
            case "1":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                viewholder.OrderBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.text_second));
                viewholder.OrderBtnTwo.setVisibility(View.VISIBLE);
                viewholder.OrderBtnTwo.setText("查看路线");
                viewholder.OrderBtnTwo.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
                viewholder.OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "LookPath");
                    }
                });
                viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.text_second));
                viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setText("取消订单");
                viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
                viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "CancelOrder");
                    }
                });
                viewholder.btnThree.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.btnThree.setVisibility(View.VISIBLE);
                viewholder.btnThree.setText("开始服务");
                viewholder.btnThree.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));
                viewholder.btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "StartStaff");
                    }
                });
                break;
            // Status 3 shows two yellow buttons: the price-difference button sending "SetPrice"
            // and a confirm button sending "StaffOk". The third button is hidden.
            case "3":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                // setText with a resource id resolves the same string that cases 5 and 6 fetch
                // through context.getString.
                viewholder.OrderBtnOne.setText(R.string.待补差价);
                viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));

                viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "SetPrice");
                    }
                });


                viewholder.OrderBtnTwo.setVisibility(View.VISIBLE);
                viewholder.OrderBtnTwo.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.OrderBtnTwo.setText("确认完成");
                viewholder.OrderBtnTwo.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));
                viewholder.OrderBtnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "StaffOk");
                    }
                });
                viewholder.btnThree.setVisibility(View.GONE);
                break;
            case "4":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                // The grey "waiting" button still sends "StaffOk" when clicked.
                viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.OrderBtnOne.setText("等待确认");
                viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_grayshap));
                viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "StaffOk");
                    }
                });
                viewholder.OrderBtnTwo.setVisibility(View.GONE);
                viewholder.btnThree.setVisibility(View.GONE);
                break;
            // Status 5 shows only the price-difference button, with the same "SetPrice" key as
            // status 3.
            case "5":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.OrderBtnOne.setText(context.getString(R.string.待补差价));
                viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));
                viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "SetPrice");
                    }
                });

                viewholder.OrderBtnTwo.setVisibility(View.GONE);
                viewholder.btnThree.setVisibility(View.GONE);
                break;
            // This looks the same as status 5, but a click sends "ShowDetail" instead of
            // "SetPrice".
            case "6":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                viewholder.OrderBtnOne.setText(context.getString(R.string.待补差价));
                viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_yellow_frame));
                viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapterOnClick.Click(position, "ShowDetail");
                    }
                });

                viewholder.OrderBtnTwo.setVisibility(View.GONE);
                viewholder.btnThree.setVisibility(View.GONE);
                break;
            // For status 8 the single button depends on comment_status. A value of "0" gives a
            // grey prompt sending "ComeEvaluate"; any other value gives a framed button sending
            // "lookEvaluate".
            case "8":
                viewholder.mLinearlayoutOrderStatus.setVisibility(View.VISIBLE);
                // A null comment_status throws a NullPointerException here.
                if (mdataList.get(position).getComment_status().equals("0")) {
                    viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.white));
                    viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                    viewholder.OrderBtnOne.setText("待评价");
                    viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_grayshap));
                    viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAdapterOnClick.Click(position, "ComeEvaluate");
                        }
                    });
                } else {
                    viewholder.OrderBtnOne.setTextColor(ContextCompat.getColor(context, R.color.text_second));
                    viewholder.OrderBtnOne.setVisibility(View.VISIBLE);
                    viewholder.OrderBtnOne.setText("查看评价");
                    viewholder.OrderBtnOne.setBackground(context.getResources().getDrawable(R.drawable.bag_shap_with_gray_frame));
                    viewholder.OrderBtnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAdapterOnClick.Click(position, "lookEvaluate");
                        }
                    });
                }

                viewholder.OrderBtnTwo.setVisibility(View.GONE);
                viewholder.btnThree.setVisibility(View.GONE);
                break;
        }


        // This runs after the switch so that the adapter-wide status can override the per-order
        // visibility. With status 3 the row is hidden even for an order whose case made it
        // visible.
        isViable(viewholder.mLinearlayoutOrderStatus, status);
        // Clicks on the row outside the buttons report the key "itemClick" with the same captured
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapterOnClick.Click(position, "itemClick");
            }
        });
        return view;
    }

    /**
     * datum must not be null, since getType_label is called on it directly.
     */
    private void initType(OrderModel datum, TextView mTvbiaoqian, ImageView mIvtype_label) {
        mTvbiaoqian.setText(datum.getType_label());
    }

    /**
     * When isSure is true, the image is shown with BgId as its picture; when false, it is hidden.
     * In both cases the text view's background is set to the colour resource ColorId, resolved
     * through the adapter's context.
     */
    public void setImageAndtextviewColor(TextView mTv, ImageView mIv, boolean isSure, int ColorId, int BgId) {
        if (isSure) {
            mIv.setVisibility(View.VISIBLE);
            mIv.setImageResource(BgId);

        } else {
            mIv.setVisibility(View.GONE);
        }
        mTv.setBackgroundColor(ContextCompat.getColor(context, ColorId));

    }

    /**
     * Only 3 has an effect, hiding the row. Cases 1 and 2 and any unlisted value leave the
     * visibility that the switch in getView set.
     */
    private void isViable(LinearLayout mIsViable, int status) {
        switch (status) {
            case 1:
                break;
            case 2:
                break;
            case 3:

                mIsViable.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the eleven views of one row. The generated ViewBinder fills them, and they stay bound
     * for as long as the row view lives.
     */
    class Viewholder {
        @BindView(R.id.mTvorderMoneny)
        TextView mTvorderMoney;
        @BindView(R.id.mTvorderTime)
        TextView mTvorderTime;
        @BindView(R.id.mTvAddres)
        TextView mTvAddress;
        @BindView(R.id.OrderBtnOnce)
        TextView OrderBtnOne;
        @BindView(R.id.OrderBtnTwo)
        TextView OrderBtnTwo;
        @BindView(R.id.btnThere)
        TextView btnThree;
        @BindView(R.id.mTvbiaoqiao)
        TextView mTvbiaoqian;
        @BindView(R.id.mIvtype_label)
        ImageView mIvtype_label;
        @BindView(R.id.mTvService_title)
        TextView mtvServiceTitle;
        @BindView(R.id.mTvOrder_status_label)
        TextView mLabelStatus;
        @BindView(R.id.mLineayoutOrderStatus)
        LinearLayout mLinearlayoutOrderStatus;

        public Viewholder(View view) {
            // bind finds the binder generated for this class and assigns every @BindView field
            // from view. The returned Unbinder is not kept, so these fields are never cleared.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The btnName value is a fixed action key such as "LookPath" or "CancelOrder". Receivers must
     * match these strings exactly, including the spelling "StartStaff".
     */
    public interface AdapterOnClick {
        /**
         * position is the adapter position captured when the row was bound. "itemClick" is the key
         * sent for a tap on the row itself.
         */
        void Click(int position, String btnName);
    }
}
