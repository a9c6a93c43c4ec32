/** Stand-in for TimePickerView (com.bigkoo.pickerview): a date pick over the platform DatePickerDialog. */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Picks year, month and day. */
    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Calendar time = Calendar.getInstance();
    private String title;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /** Wheel looping; the platform calendar has no wheels, so there is nothing to set. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The date shown first. */
    public void setTime(Date date) {
        time.setTime(date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Opens the picker; a confirmed pick reaches the listener as midnight of that day. */
    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                if (listener != null) listener.onTimeSelect(picked.getTime());
            }
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
