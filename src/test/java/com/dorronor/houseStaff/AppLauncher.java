/*
 * Runs the whole app under Robolectric from SplashActivity against a StaffApiServer, then walks
 * from screen to screen. After each step it lets the main looper run, takes the next activity the
 * app started, builds that activity with its intent and prints the texts it shows. The steps come
 * from the taps property, and screen always holds the activity that later taps search.
 */
package com.dorronor.houseStaff;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.SplashActivity;
import com.dorronor.houseStaff.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import staffapi.StaffApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: runs the app under Robolectric against the staff API stand-in, from
 * BaseApplication and SplashActivity, follows each screen it opens and prints what the screen shows.
 * -Dtaps="hint=value,text,..." types into the field with that hint, or taps the view with that text, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The server's address goes into Api.BASE_URL before any screen is built, so every request
        // the app makes reaches this server.
        StaffApiServer server = StaffApiServer.start(0);
        Api.BASE_URL = server.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // The user allows what the launch screen asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        String taps = System.getProperty("taps", "");
        // A leading comma adds an empty first entry, so the first pass only waits for the splash
        // screen to start its next screen. The -1 keeps empty entries. For example, "Phone=138,Log
        // in" gives ["", "Phone=138", "Log in"], and no taps gives [""].
        for (String tap : (taps.isEmpty() ? "" : "," + taps).split(",", -1)) {
            String[] typed = tap.split("=", 2);
            View target = tap.isEmpty() ? null : find(screen.getWindow().getDecorView(), typed[0]);
            // When no visible view shows the name, the walk stops, but the server is still stopped
            // below.
            if (!tap.isEmpty() && target == null) {
                System.out.println("nothing on screen shows '" + typed[0] + "'");
                break;
            } else if (typed.length == 2) {
                ((TextView) target).setText(typed[1]);
                // Typing starts no screen, so the loop goes on to the next entry without waiting.
                continue;
            } else if (target != null) {
                target.performClick();
            }
            Intent next = waitForStart(app, 4000);
            // If no screen was started, the same screen is printed again to show what the tap
            // changed in it.
            if (next == null) {
                print(screen);
                continue;
            }
            // The activity is built from the started intent, so its extras reach it, and it
            // becomes the screen for later taps.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            print(screen);
        }
        server.stop();
    }

    /** Lets the main looper run while the app's requests and timers come back; returns the next screen started. */
    private static Intent waitForStart(Application app, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity takes the intent off the queue. An intent with no component
            // names no activity class to build, so it is dropped and polling goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static View find(View view, String text) {
        // The search is depth-first in child order and returns the first visible TextView,
        // including its subclasses, whose text or hint equals the name.
        if (view.isShown() && view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) throws InterruptedException {
        // Twenty rounds of idling with 50 ms sleeps give the screen's requests about a second to
        // come back before its texts are read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        StringBuilder out = new StringBuilder("\n=== " + activity.getClass().getSimpleName() + " ===\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view, or one with no part on screen, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            out.append("  [web page ").append(((WebView) view).getUrl()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
