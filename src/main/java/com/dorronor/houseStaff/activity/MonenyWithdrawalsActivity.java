/*
 * Withdrawal screen that inflates its layout and binds its view fields in initView, then sets up
 * the toolbar in initData. initData reads mToolbar and mTvTitle, so it must run after initView has
 * bound them, or it fails on null fields. The toolbar's navigation button closes the screen, and
 * taps on the submit view arrive in onClick.
 */
package com.dorronor.houseStaff.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.houseStaff.R;

public class MonenyWithdrawalsActivity extends BaseActivity {


    /**
     * Left package-private so the binder in this package can assign them. They stay null until
     * ButterKnife.bind runs.
     */
    TextView mTvTitle;
    Toolbar mToolbar;
    TextView mTvBankName;
    LinearLayout mLayoutBankAdd;
    TextView mTvBankNumber;
    TextView mTvBankAccount;
    EditText mEdBankMoney;
    TextView mTvSubmit;


    @Override
    protected void initData() {
        initActionBar();

    }

    /**
     * 顶部功能栏
     */
    private void initActionBar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.余额提现);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_moneny_withdrawals);
        // Must follow setContentView, since binding looks each view up in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The case is empty, so a tap on mTvSubmit currently does nothing beyond reaching this
            // switch.
            case R.id.MTvSubmit:
                break;
        }
    }
}
