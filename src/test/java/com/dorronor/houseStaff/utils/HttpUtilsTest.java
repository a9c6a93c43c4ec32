/*
 * Checks how HttpUtils.postUrl reacts when the server rejects the session token. The success
 * callback must not run, the token is cleared in memory and in Hawk, and push is stopped.
 * MainActivity must start as a new task with type 1, and it then passes on to LoginActivity and
 * finishes.
 */
package com.dorronor.houseStaff.utils;

import android.content.Intent;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.api.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpUtilsTest extends AppTestBase {

    @Test
    public void staleTokenFromApplicationClearsSessionAndLeadsToLogin() throws Exception {
        signIn("13800000001");
        // Push is resumed first, so isPushStopped later proves that the stale-token path stopped
        // it.
        JPushInterface.resumePush(app);
        // The server no longer knows the token, as after a log-in on another phone.
        Api.TOKEN = "stale";
        Hawk.put(Api.TokenKey, "stale");
        final List<String> answers = new ArrayList<>();
        // Posted with the application context rather than an activity; starting an activity from
        // such a context needs FLAG_ACTIVITY_NEW_TASK, which is checked below.
        HttpUtils.postUrl(app, "staff/house/account/index", "", new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String tag, String response) {
                answers.add(response);
            }

            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
            }
        });
        idle();

        assertTrue(answers.isEmpty());
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get(Api.TokenKey));
        assertTrue(JPushInterface.isPushStopped(app));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("type", 0));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Launching the captured intent checks the second half: MainActivity with type 1 hands
        // over to LoginActivity and finishes itself.
        MainActivity activity = start(MainActivity.class, main);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
