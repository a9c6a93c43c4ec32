/*
 * Opens each screen, fragment and dialog that nothing else in the app reaches and checks that it
 * comes up without a crash: two activities, three order fragments added into the test activity,
 * and the cancel dialog closed by its button.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.fragment.AbnormalOrderFragment;
import com.dorronor.houseStaff.fragment.CompleteOrderFragment;
import com.dorronor.houseStaff.fragment.DealOrderFragment;
import com.dorronor.houseStaff.widget.CancelOrderDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The screens nothing in the app opens still open without a crash. */
public class UnusedScreensTest extends AppTestBase {

    @Test
    public void unusedScreensOpen() {
        // TestActivity only hosts the fragments and the dialog below.
        TestActivity test = start(TestActivity.class, new Intent());
        MonenyWithdrawalsActivity withdraw = start(MonenyWithdrawalsActivity.class, new Intent());
        assertEquals(withdraw.getString(R.string.余额提现), ((TextView) withdraw.findViewById(R.id.tv_title)).getText().toString());
        for (Fragment fragment : new Fragment[]{new DealOrderFragment(), new CompleteOrderFragment(), new AbnormalOrderFragment()}) {
            // commitNow adds each fragment at once, so its view exists before the check; all three
            // are stacked over the content area of the same host.
            test.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            idle();
            assertNotNull(fragment.getView());
        }
        CancelOrderDialog dialog = new CancelOrderDialog(test);
        dialog.show();
        dialog.findViewById(R.id.cancel).performClick();
        // The cancel button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
