package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void goodLoginStoresTokenAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_PhoneNumber)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_PassWord)).setText("123456");
        click(login, R.id.tv_submit);
        idle();
        assertFalse(((String) Hawk.get(Api.TokenKey)).isEmpty());
        Intent next = nextStarted();
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertTrue(next != null);
    }

    @Test
    public void emptyPhoneShowsToastAndSendsNothing() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_submit);
        idle();
        assertEquals(login.getString(R.string.手机号不能为空), toast());
        assertNull(Hawk.get(Api.TokenKey));
    }
}
