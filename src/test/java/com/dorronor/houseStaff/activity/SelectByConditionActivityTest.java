/*
 * Exercises the order filter screen, where a search text, a preset period and a start and end day
 * compete. tap clears the screen's static lastClickTime before each click, so the double-tap guard
 * never swallows the tests' quick clicks. pick opens a date row and confirms a day in the
 * DatePickerDialog it shows. Confirming sets result code 1002 with extras for whichever filter is
 * left. The tests show that the later choice replaces the earlier one, and that a missing day is
 * reported by toast while the screen stays open.
 */
package com.dorronor.houseStaff.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SelectByConditionActivityTest extends AppTestBase {

    /** A tap as a user makes it, later than the screen's double-tap guard. */
    private void tap(SelectByConditionActivity a, int id) {
        // The field is static and shared by every instance, so zeroing it makes each tap look far
        // enough after the previous one, even across screens.
        SelectByConditionActivity.lastClickTime = 0;
        click(a, id);
        idle();
    }

    /** Taps a date row and picks the day in the date picker it opens. */
    private void pick(SelectByConditionActivity a, int id, int year, int month, int day) {
        tap(a, id);
        // Relies on the row having just shown a dialog; the cast fails if the latest dialog is
        // another kind.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 0 shows as 01 in the row text.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(SelectByConditionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void periodOrDateChosenAfterTheTextReplacesIt() {
        SelectByConditionActivity a = start(SelectByConditionActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.mEdOrderId)).setText("赵");
        tap(a, R.id.mTvWeek);
        // Choosing the week period clears the search text typed before it.
        assertEquals("", text(a, R.id.mEdOrderId));
        tap(a, R.id.mTvConfirmationcreening);
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(1002, shadowOf(a).getResultCode());
        // The result carries the period and no so extra.
        assertNull(result.getStringExtra("so"));
        assertEquals("week", result.getStringExtra("pay_time"));

        a = start(SelectByConditionActivity.class, new Intent());
        tap(a, R.id.mTvMonth);
        ((EditText) a.findViewById(R.id.mEdOrderId)).setText("赵");
        // Here the text is typed after the month period, and picking a start day still clears it.
        pick(a, R.id.mlayout_strattime, 2024, 0, 5);
        assertEquals("2024-01-05", text(a, R.id.mtvStartTime));
        assertEquals("", text(a, R.id.mEdOrderId));
        // Without an end day nothing is returned.
        tap(a, R.id.mTvConfirmationcreening);
        assertEquals("请选择结束时间", toast());
        assertFalse(a.isFinishing());
        pick(a, R.id.mlayout_StopTime, 2024, 1, 29);
        tap(a, R.id.mTvConfirmationcreening);
        result = shadowOf(a).getResultIntent();
        assertNull(result.getStringExtra("so"));
        // The chosen days replace the month period, so neither so nor pay_time is returned.
        assertNull(result.getStringExtra("pay_time"));
        assertEquals("2024-01-05", result.getStringExtra("bg_time"));
        assertEquals("2024-02-29", result.getStringExtra("end_time"));
    }

    @Test
    public void periodResetsTheDatesAndNothingChosenAsksForAStartDay() {
        SelectByConditionActivity a = start(SelectByConditionActivity.class, new Intent()
                .putExtra("bg_time", "2024-01-05").putExtra("end_time", "2024-01-06"));
        // Days passed in the starting Intent are shown as soon as the screen opens.
        assertEquals("2024-01-05", text(a, R.id.mtvStartTime));
        tap(a, R.id.mTvMonth);
        // Choosing a period puts the start row back to its placeholder, and no bg_time is
        // returned.
        assertEquals(a.getString(R.string.请选择), text(a, R.id.mtvStartTime));
        tap(a, R.id.mTvConfirmationcreening);
        assertEquals("month", shadowOf(a).getResultIntent().getStringExtra("pay_time"));
        assertNull(shadowOf(a).getResultIntent().getStringExtra("bg_time"));

        a = start(SelectByConditionActivity.class, new Intent().putExtra("pay_time", "week"));
        // Reset clears the week period passed in, leaving no filter, so confirming asks for a
        // start day.
        tap(a, R.id.mTvReset);
        tap(a, R.id.mTvConfirmationcreening);
        assertEquals("请选择开始时间", toast());
        assertFalse(a.isFinishing());
    }
}
