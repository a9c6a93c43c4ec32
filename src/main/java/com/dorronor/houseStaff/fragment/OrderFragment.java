/*
 * Builds the orders screen: three tabs of order lists in a ViewPager, plus two header links.
 * initView inflates the layout, binds the views, and fills mFragments and the tab titles in
 * matching order, which the adapter pairs by index. getViewPager and getmFragments give callers
 * the pager and its pages, and refreshOrder reloads only the first page.
 */
package com.dorronor.houseStaff.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.adapter.mOrderFragmentAdapter;
import com.dorronor.houseStaff.api.Api;

import java.util.ArrayList;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment {
    public ViewPager getViewPager() {
        return mViewPager;
    }

    TextView mTvMessage;
    TextView mTvExceptionOrder;
    TabLayout mTabLayout;

    ViewPager mViewPager;

    private mOrderFragmentAdapter mPagerAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public ArrayList<Fragment> getmFragments() {
        return mFragments;
    }

    @Override
    protected View initView() {
        //初始化界面
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order, null);
        ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, because it uses mViewPager and mTabLayout.
        initTablayoutAndViewpager();
        return view;
    }

    public void refreshOrder() {
        if (mFragments != null) {
            // Only the first tab's page is refreshed. The list is filled in initView, so get(0)
            // throws on the empty list if this is called earlier.
            Fragment fragment = mFragments.get(0);
            if (fragment instanceof ReceiveOrderFragment) {
                ((ReceiveOrderFragment) fragment).refreshOrder();
            }
        }
    }

    /**
     * 初始化TabLayout和ViewPager
     */
    private void initTablayoutAndViewpager() {
        ArrayList<String> mTabLayoutTitles = new ArrayList<>();

        // All three pages are the same fragment type, told apart only by the int 1, 2 or 3.
        ReceiveOrderFragment mReceiveOrderFragment = new ReceiveOrderFragment(1);
        ReceiveOrderFragment mHandleOrderFragment = new ReceiveOrderFragment(2);
        ReceiveOrderFragment mException_Fragment = new ReceiveOrderFragment(3);

        mFragments.add(mReceiveOrderFragment);
        mFragments.add(mHandleOrderFragment);
        mFragments.add(mException_Fragment);

        // Titles are added in the same order as the fragments, so tab 0 labels page 0, tab 1
        // labels page 1, and so on.
        mTabLayoutTitles.add(mContext.getString(R.string.待接单));
        mTabLayoutTitles.add(mContext.getString(R.string.待处理));
        mTabLayoutTitles.add(mContext.getString(R.string.已投诉));

        mPagerAdapter = new mOrderFragmentAdapter(getChildFragmentManager(), mFragments, mTabLayoutTitles);

        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates one tab for each adapter page and takes the tab text from the
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mTvMessage:
                intent.setClass(getContext(), WebActivity.class);
                // Opens the message page in WebActivity, passing Api.msg_url under the exact extra
                // key WEBURl.
                intent.putExtra("WEBURl", Api.msg_url);
                startActivity(intent);
                break;
            case R.id.mTvExceptionOrder:
                intent.setClass(getContext(), HistoryOrderActivity.class);
                startActivity(intent);
                break;
        }
    }


}
