package com.dorronor.houseStaff;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.BaseActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.fragment.MineFragment;
import com.dorronor.houseStaff.fragment.MonenyFragment;
import com.dorronor.houseStaff.fragment.OrderFragment;
import com.dorronor.houseStaff.model.EventBusModel;

import de.greenrobot.event.EventBus;

/**
 * Main screen with the orders, bills and mine tabs. It is single-task: the "type" extra, read on
 * create and on every new intent, says what to do (1 login, 2/3 refresh orders, 4 open the order
 * in "obj", 5 show the to-handle orders); EventBus events type 1 and 2 do the same as 1 and 2.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexes are shared with mFragments: 0 orders, 1 bills, 2 mine. onBackPressed relies on 1
     * being the bills tab.
     */
    private TextView[] mTabs;
    private Fragment[] mFragments;
    private OrderFragment mOrderFragment;
    private MonenyFragment mMoneyFragment;
    /**
     * -1 means nothing is shown yet, so the first showTab hides nothing.
     */
    private int mCurrentTab = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        mTabs = new TextView[]{(TextView) findViewById(R.id.mTabOrder),
                (TextView) findViewById(R.id.mTabMoneny), (TextView) findViewById(R.id.mTabMine)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroy. EventBus throws if the same object is registered
        // twice.
        EventBus.getDefault().register(this);
        mOrderFragment = new OrderFragment();
        mMoneyFragment = new MonenyFragment();
        mFragments = new Fragment[]{mOrderFragment, mMoneyFragment, new MineFragment()};
        // The mine tab is added first: its client/app/info answer fills the page addresses that the
        // message link and the bills tab open, and its account answer starts the duty service.
        showTab(2);
        // After these two calls the mine fragment is added but hidden, and the orders tab is on
        // screen.
        showTab(0);
        dealType(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, later getIntent calls would still return the intent that first started the
        // activity.
        setIntent(intent);
        dealType(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EventBusModel event) {
        if (event.getType() == 1) {
            toLogin();
        } else if (event.getType() == 2) {
            mOrderFragment.refreshOrder();
        }
    }

    private void dealType(Intent intent) {
        // A missing type reads as 0, which matches no branch, as do unknown values, so nothing
        // happens.
        final int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            toLogin();
        } else if (type == 4) {
            Intent detail = new Intent(this, OrderDetailsActivity.class);
            detail.putExtra("OrderKey", intent.getStringExtra("obj"));
            startActivity(detail);
        } else if (type == 2 || type == 3 || type == 5) {
            showTab(0);
            // Posted so that, on a fresh start, the order fragment has built its pages first.
            findViewById(R.id.mFrameContent).post(new Runnable() {
                @Override
                public void run() {
                    if (type == 5) {
                        // Page 1 of the order pager, so this depends on the order fragment's page
                        // order.
                        mOrderFragment.getViewPager().setCurrentItem(1);
                    } else {
                        mOrderFragment.refreshOrder();
                    }
                }
            });
        }
    }

    /**
     * The token is already cleared by whoever asked for this.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finished so that Back from the login screen does not return to the tabs.
        finish();
    }

    /**
     * Shows the fragment of the tab, adding it the first time, and hides the one shown before.
     */
    private void showTab(int index) {
        // This also keeps a repeated click from committing an empty transaction.
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            mTabs[mCurrentTab].setSelected(false);
        }
        // Fragments are added once and later only hidden or shown, so each keeps its view and
        // state across tab switches.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.mFrameContent, mFragments[index]);
        }
        // commit only schedules the change, which runs later on the main thread.
        transaction.commit();
        mTabs[index].setSelected(true);
        mCurrentTab = index;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the bills tab Back first walks back through the bills page history.
        if (mCurrentTab == 1 && !mMoneyFragment.WebViewGoback()) {
            return;
        }
        super.onBackPressed();
    }
}
