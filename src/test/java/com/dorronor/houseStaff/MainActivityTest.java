/*
 * Drives MainActivity with a signed-in staff member, while order actions from other clients are
 * posted straight to the server. The tests check what the type extra does at start and on new
 * intents (4 opens an order, 5 picks the orders page, 3 shows the orders tab again, 1 logs out),
 * what the EventBus event types 2 and 1 do, and that Back on the bills tab first goes back through
 * the web view's pages.
 */
package com.dorronor.houseStaff;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.dorronor.houseStaff.activity.LoginActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.fragment.OrderFragment;
import com.dorronor.houseStaff.model.EventBusModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its type extra, its events and Back on the bills tab. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void typeExtraAndEventsOpenAnOrderShowATabReloadOrLogOut() throws Exception {
        // The second sign-in replaces the stored token, so the app runs as 13800000001, while
        // other keeps the token of 13800000002 for posts from a second client.
        String other = signIn("13800000002");
        signIn("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("type", 4).putExtra("obj", "1003")).setup();
        MainActivity main = controller.get();
        idle();
        // The type 4 extra with obj 1003 alone starts the order detail screen during setup, with
        // the order id in OrderKey.
        Intent detail = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("OrderKey"));
        OrderFragment orders = (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContent);
        // newIntent hands the extras to the activity that is already running, as a later push
        // would.
        controller.newIntent(new Intent().putExtra("type", 5));
        idle();
        assertEquals(1, orders.getViewPager().getCurrentItem());
        assertEquals(2, toAccept(orders));
        // Another worker takes the open order: the push that says so reloads the to-accept list.
        post(other, Api.Qiangdan, "1001");
        // Moving to the Mine tab hides the orders fragment, so the type 3 intent below has to
        // bring it back.
        click(main, R.id.mTabMine);
        idle();
        controller.newIntent(new Intent().putExtra("type", 3));
        idle();
        assertFalse(orders.isHidden());
        // The order taken by the other worker is gone after the reload, so the count drops from 2
        // to 1.
        assertEquals(1, toAccept(orders));
        post(Api.TOKEN, Api.CancelOrder, "1002");
        EventBusModel event = new EventBusModel();
        event.setType(2);
        EventBus.getDefault().post(event);
        // The app's own cancel of 1002 changes nothing on screen until the type 2 event reloads
        // the list, taking it from 1 to 0.
        idle();
        assertEquals(0, toAccept(orders));
        event.setType(1);
        EventBus.getDefault().post(event);
        // This is checked straight after the post, without idling the looper.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void typeOneGoesBackToLogin() throws Exception {
        // No sign-in is needed here: type 1 at start leads to the login screen and finishes the
        // main screen.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 1));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheBillsTabWalksBackThroughThePagesFirst() throws Exception {
        signIn("13800000001");
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main, R.id.mTabMine);
        idle();
        click(main, R.id.mTabMoneny);
        idle();
        WebView web = (WebView) main.findViewById(R.id.mWebView);
        // The page follows a link: the web view's history now holds two pages.
        shadowOf(web).pushEntryToHistory(web.getUrl());
        web.loadUrl(Api.tongji_url);
        // Pushing both URLs leaves two entries in the shadow history, so the first Back goes to
        // bills_url and the second finds no page to go back to.
        shadowOf(web).pushEntryToHistory(Api.tongji_url);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(Api.bills_url, web.getUrl());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static int toAccept(OrderFragment orders) {
        // The first page of OrderFragment holds the to-accept list, and the row count of its
        // adapter is what the test compares.
        Fragment page = orders.getmFragments().get(0);
        return ((ListView) page.getView().findViewById(R.id.lsitview)).getAdapter().getCount();
    }

    /** An order action sent by another client of the staff API. */
    private void post(String token, String api, String orderId) throws Exception {
        // This uses its own OkHttpClient rather than OkGo's, so idle() does not wait for it.
        // execute is synchronous, so the server has applied the action before the next line runs,
        // and close frees the response.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl()).post(new FormBody.Builder()
                .add("API", api).add("TOKEN", token).add("data", "{\"order_id\":\"" + orderId + "\"}").build())
                .build()).execute().close();
    }
}
