/*
 * Shows a pull-to-refresh list of orders in which tapping a row opens OrderDetailsActivity.
 * initView inflates the order-list layout and binds the views, then InitSpringView sets up the
 * SpringView's header, footer and callbacks and attaches an OrderAdapter built on mdataList.
 * InitSpringView must run after ButterKnife.bind because it uses the bound fields directly. The
 * refresh and load-more callbacks only show a toast.
 */
package com.dorronor.houseStaff.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.adapter.OrderAdapter;
import com.dorronor.houseStaff.model.OrderModel;
import com.dorronor.houseStaff.utils.ToastUtil;
import com.dorronor.houseStaff.widget.ListViewForScrollView;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

public class DealOrderFragment extends BaseFragment {
    @BindView(R.id.statusview)
    MultipleStatusView mStatusview;
    @BindView(R.id.lsitview)
    ListViewForScrollView mListview;
    @BindView(R.id.content_view)
    SpringView mSpringView;

    /**
     * Passed to the adapter in InitSpringView; it starts empty.
     */
    private ArrayList<OrderModel> mdataList=new ArrayList<>();
    private OrderAdapter mOrderAdapter;
    @Override
    protected View initView() {
        // Shares its layout with the other order fragments, and the root is inflated with no
        // parent.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.fragment_receive_order,null);
        // Must precede InitSpringView, since mSpringView and mListview are null until this call.
        ButterKnife.bind(this,view);
        InitSpringView();
        return view;
    }
    private void InitSpringView() {
        // BOTH turns on the header and the footer drag, which call onRefresh and onLoadmore.
        mSpringView.setGive(SpringView.Give.BOTH);
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            ToastUtil.show(getContext(),"shuaxi");
            }

            @Override
            public void onLoadmore() {
                ToastUtil.show(getContext(),"jiazai");
            }
        });
        mSpringView.setHeader(new DefaultHeader(getContext()));
        mSpringView.setFooter(new DefaultFooter(getContext()));
        //设置类型
        mSpringView.setType(SpringView.Type.FOLLOW);
        // This fragment passes 2 for the third argument; the others pass 3 and 4.
        mOrderAdapter = new OrderAdapter(getContext(), mdataList, 2);
        //适配器的接口回调
        mOrderAdapter.setmAdapterOnClick(new OrderAdapter.AdapterOnClick() {
            // Only the itemClick tag starts the detail screen. Other tags fall through the switch
            // unhandled, and a null tag throws NullPointerException.
            @Override
            public void Click(int position, String tag) {
                switch (tag){
                    case "itemClick":
                        // No extras are put on the intent, so the position argument is not used.
                        Intent intent= new Intent(getContext(), OrderDetailsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
        mListview.setAdapter(mOrderAdapter);
    }
}
