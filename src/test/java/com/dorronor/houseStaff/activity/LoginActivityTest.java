/*
 * Tests the login screen: a good log-in stores a token, resumes push and opens main. The screen's
 * checks stop empty or illegal numbers and an empty password before any request, the server's
 * refusal of a wrong password shows as a toast, and the two footer links open web pages built from
 * the server's base URL.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    /**
     * Fills both fields, clears recorded toasts, taps submit and idles, so the toast read next can
     * only come from this submit.
     */
    private void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.ed_PhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_PassWord)).setText(password);
        ShadowToast.reset();
        click(login, R.id.tv_submit);
        idle();
    }

    @Test
    public void goodLoginStoresTokenAndOpensMain() throws Exception {
        // No token at start-up: the application stopped push; a log-in resumes it.
        assertTrue(JPushInterface.isPushStopped(app));
        LoginActivity login = start(LoginActivity.class, new Intent());
        submit(login, "13800000001", "123456");
        assertFalse(((String) Hawk.get(Api.TokenKey)).isEmpty());
        assertFalse(JPushInterface.isPushStopped(app));
        Intent next = nextStarted();
        // Other screens may start before main, so started intents are skipped until main appears
        // or none are left.
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertTrue(next != null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksStopBadInputAndServerRefusalIsShown() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_submit);
        idle();
        assertEquals(login.getString(R.string.手机号不能为空), toast());
        // Three illegal numbers; the number is passed as the assert message to show which one
        // failed.
        for (String phone : new String[]{"12800000001", "23800000001", "1380000000"}) {
            submit(login, phone, "123456");
            assertEquals(phone, login.getString(R.string.手机号不合法), toast());
        }
        // A legal number with an empty password stops at the password check.
        submit(login, "19900000001", "");
        assertEquals(login.getString(R.string.密码不为空), toast());
        assertNull(Hawk.get(Api.TokenKey));

        // A legal number passes the checks; the server refuses the wrong password.
        submit(login, "13800000001", "654321");
        assertEquals("手机号或密码错误", toast());
        assertNull(Hawk.get(Api.TokenKey));
        assertNull(nextStarted());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.p_protocol);
        idle();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The page URLs replace the "/api.php" path of the base URL with the page's own path.
        assertEquals(server.baseUrl().replace("/api.php", "/page/protocol"), page.getStringExtra(WebActivity.WEB_FLAG));
        click(login, R.id.p_yinsi);
        assertEquals(server.baseUrl().replace("/api.php", "/page/privacy"), nextStarted().getStringExtra(WebActivity.WEB_FLAG));
    }
}
