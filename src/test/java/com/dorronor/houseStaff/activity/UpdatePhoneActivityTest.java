/*
 * Walks the whole phone change from the profile screen. The code and submit buttons unlock as the
 * fields fill, and the code request starts a 30 second countdown. Submitting the new number with
 * the code the test server sent clears the stored token and sends the user to the main screen. The
 * new number then signs in on the server.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePhoneActivityTest extends AppTestBase {
    private static final String NEW_PHONE = "13900000003";

    @Test
    public void newNumberWithItsSmsCodeReplacesTheOldAndLogsOut() throws Exception {
        signIn("13800000001");
        PersonActivity person = start(PersonActivity.class, new Intent());
        click(person, R.id.mlayoutPhone);
        UpdatePhoneActivity phone = start(UpdatePhoneActivity.class, nextStarted());
        assertEquals("13800000001", ((TextView) phone.findViewById(R.id.mTvUserPhone)).getText().toString());
        TextView code = phone.findViewById(R.id.verification);
        TextView submit = phone.findViewById(R.id.tv_submit);
        // Neither button can be pressed until a new number is typed.
        assertFalse(code.isClickable() || submit.isClickable());
        ((EditText) phone.findViewById(R.id.ed_PhoneNumber)).setText(NEW_PHONE);
        assertTrue(code.isClickable());
        click(phone, R.id.verification);
        idle();
        // Once the code is requested, the button shows the countdown instead of its label.
        assertEquals("30s", code.getText().toString());
        ((EditText) phone.findViewById(R.id.ed_PhoneNumber)).setText("13900000004");
        ((EditText) phone.findViewById(R.id.ed_PhoneNumber)).setText(NEW_PHONE);
        // Retyping the number while the countdown runs does not make the code button clickable
        // again.
        assertFalse(code.isClickable());
        ((EditText) phone.findViewById(R.id.EdVerificationCode)).setText(server.smsCode(NEW_PHONE));
        // The code the test server issued for the new number unlocks submit.
        assertTrue(submit.isClickable());
        click(phone, R.id.tv_submit);
        idle();
        // A successful change removes the token stored under Api.TokenKey, which signs the user
        // out.
        assertNull(Hawk.get(Api.TokenKey));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with type 1; the default 0 would show that the extra is
        // missing.
        assertEquals(1, main.getIntExtra("type", 0));
        assertFalse(signIn(NEW_PHONE).isEmpty());
        // Advancing the main looper 30 seconds ends the countdown and frees the code button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(code.isClickable());
    }
}
