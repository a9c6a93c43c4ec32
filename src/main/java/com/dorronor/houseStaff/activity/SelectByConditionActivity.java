/*
 * Lets the user build one order filter and returns it as the activity result. The filter is either
 * an order text, a current week or month choice, or a start and stop date range. The pay_time
 * field, the order field and the two date labels hold the choice, and SelectWeekOrMonth,
 * ResetStartTimeAndStopTime and resetEdtextOrder clear the other kinds whenever one kind is
 * picked. IsEditTextFlag tells the text watcher whether a change needs to wipe the other choices.
 * initView binds the views, initData installs listeners and then restores an earlier filter from
 * the launching intent, and getDataForNexts packs the active choice into the result.
 */
package com.dorronor.houseStaff.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SelectByConditionActivity extends BaseActivity {

    ImageView ivClose;
    TextView tvTitle;
    ImageView searchIv;
    TextView tvRightTitle;
    ImageView MivRightImage;
    LinearLayout mlayoutRight;
    Toolbar toolbar;
    /**
     * Static, so the 800 ms click window is shared by every instance of this activity. Only
     * isFastDoubleClick writes it.
     */
    public static long lastClickTime;
    EditText mEdOrderId;
    /**
     * True while the order field holds text that was typed or restored. While it is true, the text
     * watcher does not clear the other choices again.
     */
    private boolean IsEditTextFlag=false;
    TextView mTvWeek;
    TextView mTvMonth;
    TextView mtvStartTime;
    LinearLayout mlayoutStarttime;
    TextView mTvStopTime;
    LinearLayout mlayoutStopTime;
    TextView mTvReset;
    TextView mTvConfirmationScreening;
    ImageView mIvSearch;

    /**
     * Holds null, "week" or "month". Only SelectWeekOrMonth sets it, and getDataForNexts reads it.
     */
    private String pay_time;

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.筛选));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEdOrderId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On the first change while the flag is false, the flag is set first and then
                // week/month and both dates are cleared; later keystrokes skip this. Programmatic
                // setText calls made while the flag is true skip it as well.
                if(!IsEditTextFlag)
                {
                    IsEditTextFlag=true;
                    SelectWeekOrMonth(0);
                    ResetStartTimeAndStopTime();
                }
            }
        });

        // Runs after the watcher is added, so InitIntent must set the flag before filling the
        // order field, or the watcher would wipe the restored week/month and dates.
        InitIntent();
    }

    private void InitIntent() {
        Intent intent=getIntent();
        if(intent!=null)
        {
            String so=intent.getStringExtra("so");
            // This local shadows the field and only selects the case below. SelectWeekOrMonth sets
            // the field itself.
            String pay_time=intent.getStringExtra("pay_time");
            String bg_time=intent.getStringExtra("bg_time");
            String end_time=intent.getStringExtra("end_time");

            if(!TextUtils.isEmpty(so))
            {
                IsEditTextFlag=true;
                mEdOrderId.setText(so);
                // Moves the cursor after the restored text.
                mEdOrderId.setSelection(so.length());
            }
            if(!TextUtils.isEmpty(pay_time))
            {

                  // Values other than "week" or "month" are ignored, which leaves neither button
                  // selected.
                  if (pay_time.equals("week"))
                {
                    SelectWeekOrMonth(1);
                }else if(pay_time.equals("month"))
                {
                    SelectWeekOrMonth(2);
                }

            }
            // Restored dates are shown as given. If they are not changed, they are sent back
            // unchanged on submit.
            if(!TextUtils.isEmpty(bg_time))
            {
               mtvStartTime.setText(bg_time);
            }

            if(!TextUtils.isEmpty(end_time))
            {
                mTvStopTime.setText(end_time);
            }

        }

    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because bind looks up every bound view
        // and throws if one is missing.
        setContentView(R.layout.activity_select_by_condition);
        ButterKnife.bind(this);
    }

     public void onClick(View view)
     {
         // A click within 800 ms of the last accepted click only shows a toast and changes
         // nothing.
         if(!isFastDoubleClick()) {
             switch (view.getId()) {
                 case R.id.mTvWeek:
                     SelectWeekOrMonth(1);
                     resetEdtextOrder();
                     break;
                 case R.id.mTvMonth:
                     SelectWeekOrMonth(2);
                     resetEdtextOrder();
                     break;
                 // This only opens the picker. Week/month and the order text are cleared at once,
                 // and the chosen date arrives later through the picker callback.
                 // SelectWeekOrMonth(0) does not undo that date, because case 0 leaves the date
                 // labels alone.
                 case R.id.mlayout_strattime:
                     SelectStartTime();
                     SelectWeekOrMonth(0);
                     resetEdtextOrder();

                     break;
                 case R.id.mlayout_StopTime:
                     SelectStoptime();
                     SelectWeekOrMonth(0);
                     resetEdtextOrder();

                     break;
                 // Clears all three kinds of choice back to their empty state.
                 case R.id.mTvReset:
                     SelectWeekOrMonth(0);
                     ResetStartTimeAndStopTime();
                     resetEdtextOrder();

                     break;
                 // The confirm button and the search icon submit in the same way.
                 case R.id.mTvConfirmationcreening:
                     getDataForNexts();
                     break;
                 case R.id.mIvSearch:
                     getDataForNexts();
                     break;

             }
         }else{
             ToastUtil.show(this, "请稍后！");
         }
     }
    /**
     * Case 0 clears pay_time and unhighlights both buttons. Cases 1 and 2 first reset both dates
     * to the placeholder, then store "week" or "month" and highlight that button. Any other value
     * does nothing.
     */
    public void SelectWeekOrMonth(int ID)
     {
         switch (ID)
         {
             case 0://默认无选择
                      pay_time=null;
                      Setbackground(mTvWeek,R.drawable.bg_white_solid,SelectByConditionActivity.this);
                      Setbackground(mTvMonth,R.drawable.bg_white_solid,SelectByConditionActivity.this);
                      mTvWeek.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                      mTvMonth.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                 break;
             case 1: //当周
                     ResetStartTimeAndStopTime();
                    pay_time="week";
                    Setbackground(mTvWeek,R.drawable.bg_orange_hole_orange_shap,SelectByConditionActivity.this);
                    Setbackground(mTvMonth,R.drawable.bg_white_solid,SelectByConditionActivity.this);
                    mTvWeek.setTextColor(ContextCompat.getColor(this,R.color.theme));
                    mTvMonth.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                 break;
             case 2://当月
                 ResetStartTimeAndStopTime();
                 pay_time="month";
                 Setbackground(mTvWeek,R.drawable.bg_white_solid,SelectByConditionActivity.this);
                 Setbackground(mTvMonth,R.drawable.bg_orange_hole_orange_shap,SelectByConditionActivity.this);
                 mTvWeek.setTextColor(ContextCompat.getColor(this,R.color.text_color));
                 mTvMonth.setTextColor(ContextCompat.getColor(this,R.color.theme));
                 break;
         }
     }



    /**
     * ------------------选择时间-------------------------
     */

    //选择开始时间
    private void SelectStartTime() {
        TimePickerView pvTime = new TimePickerView(SelectByConditionActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setCyclic(true);
        pvTime.setTitle("选择开始时间");
        pvTime.setTime(new Date());
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {//选中事件回调
                // Formats the date as a four-digit year, two-digit month and two-digit day joined
                // by hyphens. This text is what getDataForNexts sends as bg_time.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                mtvStartTime.setText(formatter.format(date));
            }
        });
        //弹出时间选择器
        pvTime.show();
    }
    /**
     * Acts only when the order field holds a choice. setText("") runs while the flag is still
     * true, so the watcher ignores it, and the flag is cleared afterwards. If the two steps were
     * swapped, the watcher would clear the week/month or date just chosen.
     */
    private void resetEdtextOrder()
    {
        if(IsEditTextFlag)
        {
            mEdOrderId.setText("");
            mEdOrderId.setHint(getString(R.string.请输单号和用户名和手机号));
            IsEditTextFlag=false;
        }
    }
    //置空 开始和结束时间
      public void ResetStartTimeAndStopTime()
      {
          // The placeholder text also serves as the "no date" marker that getDataForNexts compares
          // against.
          mtvStartTime.setText(getString(R.string.请选择));
          mTvStopTime.setText(getString(R.string.请选择));
      }
    /**
     * ----------------------选择时间段-----------------------
     */

    //选择结束时间
    private void SelectStoptime() {
        TimePickerView pvTime = new TimePickerView(SelectByConditionActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setCyclic(true);
        pvTime.setTime(new Date());
        pvTime.setTitle("选择结束时间");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                mTvStopTime.setText(formatter.format(date));
            }
        });
        //弹出时间选择器
        pvTime.show();
    }

    /**
     * Sends only one choice, in priority order: order text, then week/month, then the date range.
     * Example: with text entered and month selected, only "so" goes into the result.
     */
    private void getDataForNexts()
    {
        Intent intent=new Intent(SelectByConditionActivity.this,HistoryOrderActivity.class);
         if(!TextUtils.isEmpty(mEdOrderId.getText()))
         {
             intent.putExtra("so",mEdOrderId.getText().toString());
         }else if(!TextUtils.isEmpty(pay_time))
         {
             intent.putExtra("pay_time",pay_time);
         }else {
             // A date range needs both ends. If the start is still the placeholder, a toast is
             // shown and nothing is returned, and the message differs when the stop label is
             // empty.
             if(mtvStartTime.getText().toString().equals(getString(R.string.请选择)))
             {
                 if(TextUtils.isEmpty(mTvStopTime.getText().toString()))
                 {
                     //选择转态为空 直接返回
                     Toast.makeText(this,getString(R.string.请输单号和用户名和手机号),Toast.LENGTH_LONG ).show();
                     return;
                 }
                 Toast.makeText(this,"请选择开始时间",Toast.LENGTH_LONG ).show();
                 return;
             }

             // bg_time is added before the stop date is checked, but an early return drops the
             // intent, so a range with one end is never sent.
             intent.putExtra("bg_time",mtvStartTime.getText().toString());

             if(mTvStopTime.getText().toString().equals(getString(R.string.请选择)))
             {
                 ToastUtil.show(this, "请选择结束时间");//结束时间未选择 直接返回
                 return;
             }
             intent.putExtra("end_time",mTvStopTime.getText().toString());
         }


        // The extras use the same keys that InitIntent reads, so passing them back when reopening
        // restores this screen. The intent is returned with result code 1002.
        setResult(1002,intent);
        finish();

    }


       public void Setbackground(TextView mTv,int id,Context context)
       {
           mTv.setBackground(ContextCompat.getDrawable(context,id));
       }
    @Override
    public boolean dispatchKeyEvent(KeyEvent mkeyEvent) {
        // Only the down event of Enter is handled; it hides the keyboard, submits and consumes the
        // event, bypassing the click throttle. The matching up event and all other keys go to the
        // default dispatch.
        if (KeyEvent.KEYCODE_ENTER == mkeyEvent.getKeyCode()&&KeyEvent.ACTION_DOWN==mkeyEvent.getAction()) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            Log.i("----------","回车键");
            getDataForNexts();
            return true;
        }
        return super.dispatchKeyEvent(mkeyEvent);
    }

    /**
     * Returns true when the last accepted click was 1 to 799 ms ago, and then leaves the stored
     * time unchanged, so repeated fast taps keep measuring from the accepted one. Example:
     * accepted at 1000, a tap at 1500 gives 500 and is rejected, and a tap at 1900 gives 900 and
     * is accepted. A gap of 0 ms, or a clock that moved backwards, counts as not fast.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
