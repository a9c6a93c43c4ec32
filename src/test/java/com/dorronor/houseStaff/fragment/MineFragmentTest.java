/*
 * Tests the mine tab of the main screen against the test server: the profile and company summary
 * it loads, the rows that open web pages, the support call, the other screens and the duty switch.
 * openMine signs in, starts the main screen and taps the mine tab, and the helpers then look for
 * views inside the mine fragment first. The duty tests check the switch state, the IsWork value in
 * Hawk, the start or stop of RequestOrderService and the status the server records. The last test
 * stops the server before the tab loads, to see how the tab behaves without answers.
 */
package com.dorronor.houseStaff.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.PersonActivity;
import com.dorronor.houseStaff.activity.SettingActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.service.RequestOrderService;
import com.dorronor.houseStaff.widget.CallDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {
    /**
     * Set by openMine or by the offline test; every view lookup goes through it.
     */
    private MainActivity main;

    /** Signs in and shows the mine tab of the main screen. */
    private void openMine(String mobile) throws Exception {
        signIn(mobile);
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(R.id.mTabMine);
    }

    /** A view of the mine tab (the order tab shows some of the same ids). */
    private View view(int id) {
        // The mine fragment is searched first because ids that also sit on the order tab would
        // make main.findViewById return the wrong view; views outside it, such as the tab buttons,
        // come from the activity.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        return main.findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // idle lets network answers and the UI updates they cause land before the next check.
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean onDuty() {
        // The duty switch keeps its on state as the selected flag of the remind view.
        return view(R.id.remind).isSelected();
    }

    private String opened(int row) {
        tap(row);
        Intent next = nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra(WebActivity.WEB_FLAG);
        // Only the last path segment is compared, so a URL ending in /bills yields bills.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    private String startedService() {
        Intent next = shadowOf(app).getNextStartedService();
        // Null when no service start is queued.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsSummaryAndOpensPagesCallAndScreens() throws Exception {
        openMine("13800000001");
        // These are the test server's data for the first staff member.
        assertEquals("王芳", text(R.id.mTvUserName));
        assertEquals("合肥", text(R.id.mTvAddres));
        assertEquals("合肥安家家政服务有限公司", text(R.id.company_title));
        assertEquals("3", text(R.id.mTvStaffCount));
        assertEquals("1", text(R.id.mTvComplaintCount));
        assertEquals("4008000000", text(R.id.mTvStaffPhone));
        // Each of these rows opens WebActivity on the page it names.
        assertEquals("bills", opened(R.id.mLayoutAccount));
        assertEquals("tongji", opened(R.id.mLayoutStatistics));
        assertEquals("comment", opened(R.id.mLayoutEvaluateManagement));
        assertEquals("suggest", opened(R.id.mlayoutOpinion));
        // CALL_PHONE is granted so that confirming the call dialog starts a direct ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(R.id.mLayoutStaff);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("4008000000", ((TextView) call.findViewById(R.id.call_dialog_message)).getText().toString());
        call.findViewById(R.id.call_dialog_positive).performClick();
        idle();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The number shown in the dialog is dialed as a tel: URI.
        assertEquals("tel:4008000000", dial.getDataString());
        tap(R.id.mlayoutPerson);
        assertEquals(PersonActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(R.id.mTvSetting);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dutySwitchOffAndOnStopsAndStartsLocationUpload() throws Exception {
        openMine("13800000001");
        // The first staff member starts on duty, and opening the tab starts the order service.
        assertTrue(onDuty());
        assertEquals(RequestOrderService.class.getName(), startedService());
        // Cleared so the later startedService reads only the start caused by switching back on.
        shadowOf(app).clearStartedServices();
        // Switching off stops the service, stores IsWork false and sets the server status to 0;
        // switching on reverses all three.
        tap(R.id.remind);
        assertFalse(onDuty());
        assertEquals(false, Hawk.get("IsWork"));
        assertEquals(RequestOrderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("0", server.staff("13800000001", "status"));
        tap(R.id.remind);
        assertTrue(onDuty());
        assertEquals(true, Hawk.get("IsWork"));
        assertEquals(RequestOrderService.class.getName(), startedService());
        assertEquals("1", server.staff("13800000001", "status"));
    }

    @Test
    public void dutyRefusedByServerFlipsSwitchBack() throws Exception {
        // The second staff member starts off duty, and the server refuses to put them on duty.
        openMine("13800000002");
        assertFalse(onDuty());
        tap(R.id.remind);
        // The switch flips back off and the server's message appears as a toast.
        assertFalse(onDuty());
        assertEquals("实名认证通过后才能上岗接单", toast());
        assertNull(startedService());
        assertEquals("0", server.staff("13800000002", "status"));
    }

    @Test
    public void withoutTheServerTheRefreshEndsTheSwitchStaysAndSupportHasNoNumber() throws Exception {
        signIn("13800000001");
        // Stopped after sign-in but before the main screen starts, so every request the tab makes
        // fails.
        server.stop();
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        tap(R.id.mTabMine);
        // A translation of zero on the spring view's first child means the pull header was put
        // away after the failed refresh.
        assertEquals(0f, ((ViewGroup) view(R.id.SpringView)).getChildAt(0).getTranslationY(), 0f);
        tap(R.id.remind);
        assertFalse(onDuty());
        tap(R.id.mLayoutStaff);
        // The support number never loaded, so tapping the row shows no call dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CallDialog);
    }
}
