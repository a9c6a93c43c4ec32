/*
 * Drives the sign-up screen under Robolectric against the test server. Typing a phone number
 * decides whether the SMS button can be pressed. Pressing it starts a thirty-second countdown on
 * the main looper, and a second request after that asks for an image code in a popup. Submit
 * checks the code and passwords on the screen before the server sees them. Every helper acts on
 * the shared apply field, so each test must start the activity and assign it before calling any of
 * them.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyEnterActivityTest extends AppTestBase {
    /**
     * One number serves three purposes: requesting the SMS code, reading that code back from the
     * server, and the final sign-in, so these uses must not drift apart.
     */
    private static final String PHONE = "13900000009";

    private ApplyEnterActivity apply;

    private void type(int id, String text) {
        ((EditText) apply.findViewById(id)).setText(text);
    }

    private TextView view(int id) {
        return apply.findViewById(id);
    }

    /**
     * The name and phone are always the same values, so tests vary only the code and the two
     * passwords; typing the phone again here rewrites the field with the value it already holds.
     */
    private void fill(String code, String password, String again) {
        type(R.id.mEdUserName, "赵敏");
        type(R.id.mEdPhoneNumber, PHONE);
        type(R.id.EdVerificationCode, code);
        type(R.id.mEdOlderpassWord, password);
        type(R.id.mEdNewpassWord, again);
    }

    /**
     * Advances the paused main looper's clock and runs every task that falls due, which is how the
     * countdown ticks without waiting in real time.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void signUpWithSmsCodeAndPickedCityOpensMain() throws Exception {
        apply = start(ApplyEnterActivity.class, new Intent());
        type(R.id.mEdPhoneNumber, PHONE);
        // The code has to be requested and the looper idled before fill, because fill reads the
        // code back from the server.
        click(apply, R.id.verification);
        idle();
        fill(server.smsCode(PHONE), "123456", "123456");
        click(apply, R.id.mTvSeclrctCity);
        Intent pick = nextStarted();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city screen is started by hand from the captured intent. Waiting one second lets its
        // list load before the first row is tapped.
        SelectCityActivity city = start(SelectCityActivity.class, pick);
        wait(1);
        StickyListHeadersListView list = city.findViewById(R.id.itemListView);
        list.getWrappedList().performItemClick(list.getWrappedList().getChildAt(0), 0, 0);
        // Robolectric does not pass the child's result back by itself, so its result code and
        // intent are handed to the sign-up screen here.
        shadowOf(apply).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("蚌埠", view(R.id.mTvSeclrctCity).getText().toString());
        assertTrue(view(R.id.tv_submit).isClickable());
        click(apply, R.id.tv_submit);
        idle();
        assertFalse(((String) Hawk.get(Api.TokenKey)).isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(apply.isFinishing());
        // Signing in with the same number proves the server now holds the account.
        assertFalse(signIn(PHONE).isEmpty());
    }

    @Test
    public void smsButtonCountsDownThirtySecondsOnTheMainLooper() {
        apply = start(ApplyEnterActivity.class, new Intent());
        TextView button = view(R.id.verification);
        // With an empty field, and again with a number starting with 12, the button stays
        // unclickable; only a legal number makes it clickable and selected.
        assertFalse(button.isClickable());
        type(R.id.mEdPhoneNumber, "12345678901");
        assertFalse(button.isClickable());
        type(R.id.mEdPhoneNumber, PHONE);
        assertTrue(button.isClickable() && button.isSelected());
        click(apply, R.id.verification);
        idle();
        assertNotNull(server.smsCode(PHONE));
        // Trace of the countdown: "30s" right after sending, "29s" after 1 second, "1s" after 28
        // more (29 in total), and one more second restores the label and makes the button
        // clickable again.
        assertEquals("30s", button.getText().toString());
        assertFalse(button.isClickable() || button.isSelected());
        wait(1);
        assertEquals("29s", button.getText().toString());
        wait(28);
        assertEquals("1s", button.getText().toString());
        assertFalse(button.isClickable());
        wait(1);
        assertEquals(apply.getString(R.string.获取验证码), button.getText().toString());
        assertTrue(button.isClickable() && button.isSelected());
    }

    @Test
    public void secondSmsTooSoonAsksForTheImageCodeAndSendsIt() {
        apply = start(ApplyEnterActivity.class, new Intent());
        type(R.id.mEdPhoneNumber, PHONE);
        click(apply, R.id.verification);
        idle();
        String first = server.smsCode(PHONE);
        // Thirty seconds end the countdown so the button can be pressed again; the server then
        // sends no new code, as the next assert shows, and the popup asks for an image code
        // instead.
        wait(30);
        click(apply, R.id.verification);
        idle();
        assertEquals(first, server.smsCode(PHONE));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertNotNull(((ImageView) content.findViewById(R.id.imagecode)).getDrawable());
        // With an empty image code only a toast appears, and the popup stays open for another try.
        content.findViewById(R.id.trueButton).performClick();
        assertEquals("图片验证码不能为空!", toast());
        assertTrue(popup.isShowing());
        ((EditText) content.findViewById(R.id.ImagecodeEd)).setText(server.imageCode());
        content.findViewById(R.id.trueButton).performClick();
        idle();
        assertFalse(popup.isShowing());
        assertNotEquals(first, server.smsCode(PHONE));
    }

    @Test
    public void submitChecksCodeAndPasswordsBeforeTheServerDoes() {
        apply = start(ApplyEnterActivity.class, new Intent());
        fill("", "123456", "654321");
        // Stands in for the city screen's result, so these extra keys must match the ones the
        // sign-up screen reads; 1001 is the result code passed with it.
        Intent city = new Intent().putExtra("CityidFromSelectCityActivity", "0551")
                .putExtra("CityNameFromSelectCityActivity", "合肥");
        // The click exists only to produce a started intent that receiveResult can answer.
        click(apply, R.id.mTvSeclrctCity);
        idle();
        shadowOf(apply).receiveResult(nextStarted(), 1001, city);
        click(apply, R.id.tv_submit);
        idle();
        // The checks run in this order: an empty code, then passwords that differ, then the
        // server's refusal of a wrong code. No token is stored and no screen opens.
        assertEquals(apply.getString(R.string.验证码不能为空), toast());
        type(R.id.EdVerificationCode, "000000");
        click(apply, R.id.tv_submit);
        idle();
        assertEquals("新密码不一致", toast());
        type(R.id.mEdNewpassWord, "123456");
        click(apply, R.id.tv_submit);
        idle();
        assertEquals("短信验证码错误", toast());
        assertNull(Hawk.get(Api.TokenKey));
        assertNull(nextStarted());
    }
}
