/*
 * Tests the screen that resets or changes a password. An intent extra chooses between the
 * forgotten-password mode and the change mode, which fills in the account's number. Each test
 * requests an SMS code, reads it back from the test server and submits it, then proves the result
 * by logging in through a fresh login screen. The helpers all act on the screen field, so open
 * must run before type or tap.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTestBase {

    private ForgetPasswordActivity screen;

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click lets the server's reply and its toast or navigation land before the
     * test asserts.
     */
    private void tap(int id) {
        click(screen, id);
        idle();
    }

    /**
     * Assigns screen as a side effect, so later calls to type and tap reach this activity; the
     * phone extra is null in the forgotten-password mode.
     */
    private ForgetPasswordActivity open(String type, String phone) {
        Intent intent = new Intent().putExtra(ForgetPasswordActivity.typekey, type)
                .putExtra(ForgetPasswordActivity.mPhoneKey, phone);
        return screen = start(ForgetPasswordActivity.class, intent);
    }

    /** Logs in through the login screen; returns the toast it shows or "" when it opened main. */
    private String logIn(String phone, String password) {
        // Starts a new login screen each time, separate from the screen under test.
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_PhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_PassWord)).setText(password);
        click(login, R.id.tv_submit);
        idle();
        // A missing token means the log-in failed, so its toast is returned; otherwise the result
        // is "", which tests compare against.
        return Hawk.get(Api.TokenKey) == null ? toast() : "";
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        open("ForgetPassword", null);
        assertEquals(screen.getString(R.string.找回密码), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        type(R.id.ed_PhoneNumber, "13800000002");
        tap(R.id.verification);
        // The code is read only after tap has idled, so the server has already issued it.
        type(R.id.EdVerificationCode, server.smsCode("13800000002"));
        type(R.id.EdPassWrold, "654321");
        tap(R.id.tv_submit);
        assertEquals(screen.getString(R.string.修改密码成功), toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The new password is accepted, proving the reset reached the server.
        assertEquals("", logIn("13800000002", "654321"));
    }

    @Test
    public void changePasswordUsesTheFixedNumberAndLogsOut() throws Exception {
        signIn("13800000001");
        open("UpdatePassword", "13800000001");
        EditText phone = screen.findViewById(R.id.ed_PhoneNumber);
        assertEquals("13800000001", phone.getText().toString());
        // In change mode the number is fixed and the field disabled, so the SMS button is
        // clickable at once.
        assertFalse(phone.isEnabled());
        assertTrue(screen.findViewById(R.id.verification).isClickable());
        tap(R.id.verification);
        type(R.id.EdVerificationCode, server.smsCode("13800000001"));
        type(R.id.EdPassWrold, "abc123");
        tap(R.id.tv_submit);
        // After the change the token is cleared and main opens with type 1; the old password is
        // then refused.
        assertNull(Hawk.get(Api.TokenKey));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("type", 0));
        assertEquals("手机号或密码错误", logIn("13800000001", "123456"));
    }

    @Test
    public void countdownIgnoresTypingAndARepeatAsksForTheImageCode() {
        open("ForgetPassword", null);
        TextView button = screen.findViewById(R.id.verification);
        type(R.id.ed_PhoneNumber, "13800000002");
        tap(R.id.verification);
        String first = server.smsCode("13800000002");
        // Shortening the number and then typing it in full again does not re-enable the button
        // while the countdown runs.
        type(R.id.ed_PhoneNumber, "1380000000");
        type(R.id.ed_PhoneNumber, "13800000002");
        assertFalse(button.isClickable());
        // Thirty seconds of looper time end the countdown and bring back the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(screen.getString(R.string.获取验证码), button.getText().toString());
        assertTrue(button.isClickable());
        tap(R.id.verification);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.ImagecodeEd)).setText(server.imageCode());
        content.findViewById(R.id.trueButton).performClick();
        idle();
        assertNotEquals(first, server.smsCode("13800000002"));
    }

    @Test
    public void submitNeedsCodeAndPasswordAndALegalNumber() {
        open("ForgetPassword", null);
        View submit = screen.findViewById(R.id.tv_submit);
        // Submit becomes clickable once both code and password are filled, even for an illegal
        // number; the number is checked only when submit is tapped.
        type(R.id.ed_PhoneNumber, "12345678901");
        type(R.id.EdVerificationCode, "123456");
        assertFalse(submit.isClickable());
        type(R.id.EdPassWrold, "654321");
        assertTrue(submit.isClickable());
        tap(R.id.tv_submit);
        assertEquals(screen.getString(R.string.手机号不合法), toast());
        type(R.id.ed_PhoneNumber, "13800000002");
        tap(R.id.tv_submit);
        // A legal number reaches the server, which refuses the wrong code, and the screen stays
        // open.
        assertEquals("短信验证码错误", toast());
        assertFalse(screen.isFinishing());
    }
}
