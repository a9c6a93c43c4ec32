package com.dorronor.houseStaff;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorronor.houseStaff.api.Api;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import staffapi.StaffApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh staff API stand-in behind Api.BASE_URL, with the app's shared
 * static state put back as a new start leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StaffApiServer server;
    protected Application app;

    /**
     * ButterKnife keeps this flag in a static field, so it outlives the activities of the last
     * test and must be reset by reflection.
     */
    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until the re-enable it posts has run; a test that ends between
        // the two would leave every click of the next test ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = StaffApiServer.start(0);
        // Api.BASE_URL is static: each test points the app at its own server before any screen is
        // built.
        Api.BASE_URL = server.baseUrl();
        // Clears a token a previous test's signIn left behind, so each test starts signed out
        // unless it signs in itself.
        Api.TOKEN = "";
        app = RuntimeEnvironment.getApplication();
        // Lets work posted at start-up run before the test begins.
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until no request of the app is in flight and nothing is left to run. */
    protected void idle() {
        // Only calls made through OkGo's client are seen here; calls on other clients are not
        // waited for.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Stops after three quiet passes in a row, or after 10 seconds without failing. One quiet
        // pass is not enough, since a response handled on the looper can start the next request.
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                // Gives OkHttp's threads time to deliver responses to the main looper; 10 seconds
                // allows about 1000 passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seeded staff in as the app stores it after a log-in; returns the token. */
    protected String signIn(String mobile) throws Exception {
        // The password every seeded staff account is checked against.
        String data = "{\"mobile\":\"" + mobile + "\",\"passwd\":\"123456\"}";
        Request request = new Request.Builder().url(server.baseUrl())
                .post(new FormBody.Builder().add("API", Api.LOGIN).add("data", data).build()).build();
        // A separate client, so this call is outside OkGo's dispatcher and idle() neither waits
        // for it nor counts it.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            // Stored in both places, since the app reads Hawk on a new start and Api.TOKEN while
            // running.
            Hawk.put(Api.TokenKey, token);
            Api.TOKEN = token;
            return token;
        }
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() runs create, start and resume. idle() then lets the requests made there finish
        // before the test reads the screen.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    protected Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk the starts in order;
        // null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        // Null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
