package com.dorronor.houseStaff.service;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.EventBusModel;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JPushBroadcastTest extends AppTestBase {
    /**
     * Filled by the subscriber as posts arrive; JUnit makes a new test instance for each test, so
     * each test starts with an empty list.
     */
    private final List<EventBusModel> events = new ArrayList<>();

    /** Collects what the app posts on EventBus. */
    public class Events {
        /**
         * This EventBus version finds subscriber methods by the name onEvent and the parameter
         * type, so renaming it silently stops collection.
         */
        public void onEvent(EventBusModel event) {
            events.add(event);
        }
    }

    private final Events subscriber = new Events();

    @Before
    public void setUp() {
        BaseApplication.IsNullInitConfirmDialog();
        // Robolectric's ShadowMediaPlayer fails setDataSource for a source it has no media info
        // for; a 1000 ms clip with no preparation delay lets the alert sound reach STARTED, which
        // playing() checks.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // Registered before any push, so posts made while a broadcast is handled are recorded; the
        // unregister in tearDown keeps a finished test's subscriber off the default bus.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
    }

    /** Sends a push as JPush hands it to the app; returns the confirm dialog it shows, if any. */
    private Dialog push(String type, String orderId) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_ALERT, "订单 " + orderId)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "标题 " + type)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"order_id\":\"" + orderId + "\"}");
        // Cleared first so getLatestDialog returns null when this push shows no dialog, instead of
        // a dialog left from an earlier push.
        ShadowDialog.reset();
        app.sendBroadcast(intent);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private Intent registration() {
        return new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, JPushInterface.getRegistrationID(app));
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private Intent nextMain() {
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean playing() {
        // Reads the application's player through its shadow; a player that was never started, or
        // has stopped, gives false.
        return shadowOf(BaseApplication.InitMediaPlayer()).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /**
     * A newOrder push shows its alert as the message, posts exactly one event of type 2 and starts
     * the sound; the positive button closes the dialog and opens MainActivity with type 2.
     */
    @Test
    public void newOrderShowsDialogPostsEventAndPlays() throws Exception {
        signIn("13800000001");
        Dialog dialog = push("newOrder", "1001");
        assertTrue(dialog.isShowing());
        assertEquals("订单 1001", ((TextView) dialog.findViewById(R.id.call_dialog_message)).getText().toString());
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getType());
        assertTrue(playing());
        tap(dialog, R.id.call_dialog_positive);
        assertFalse(dialog.isShowing());
        assertEquals(2, nextMain().getIntExtra("type", 0));
    }

    /**
     * Uses the same order id three times. Accepting succeeds and opens type 3. Refusing succeeds.
     * Accepting again gets the server's refusal text and starts nothing. So the refusal is kept on
     * the server, not just in the dialog.
     */
    @Test
    public void paiOrderAcceptThenRefuseKeepsServerState() throws Exception {
        signIn("13800000001");
        tap(push("paiOrder", "1002"), R.id.call_dialog_positive);
        idle();
        assertEquals(app.getString(R.string.抢单成功), toast());
        assertEquals(3, nextMain().getIntExtra("type", 0));
        tap(push("paiOrder", "1002"), R.id.call_dialog_negative);
        idle();
        assertEquals(app.getString(R.string.弃单成功), toast());
        // The refused order is gone: taking it again is refused by the server.
        tap(push("paiOrder", "1002"), R.id.call_dialog_positive);
        idle();
        assertEquals("订单已被接走或已取消", toast());
        assertNull(nextStarted());
    }

    /**
     * cancelOrder shows no dialog but still plays. company shows a dialog with no visible negative
     * button, and its positive button opens type 5. Neither type posts on EventBus.
     */
    @Test
    public void cancelOrderOnlyPlaysAndCompanyOpensToHandleOrders() throws Exception {
        signIn("13800000001");
        assertNull(push("cancelOrder", "1003"));
        assertTrue(playing());
        Dialog dialog = push("company", "1003");
        assertFalse(dialog.findViewById(R.id.call_dialog_negative).isShown());
        tap(dialog, R.id.call_dialog_positive);
        assertEquals(5, nextMain().getIntExtra("type", 0));
        assertTrue(events.isEmpty());
    }

    /**
     * A type the receiver does not handle must neither open a dialog nor start the sound.
     */
    @Test
    public void unknownTypeShowsAndPlaysNothing() throws Exception {
        signIn("13800000001");
        assertNull(push("notice", "1001"));
        assertFalse(playing());
    }

    /**
     * Sending the registration action again must store the id in Hawk under REGISTRATION_ID and
     * save it as register_id on the server for the signed-in staff.
     */
    @Test
    public void registrationStoresIdAndBindsIt() throws Exception {
        signIn("13800000002");
        String id = JPushInterface.getRegistrationID(app);
        app.sendBroadcast(registration());
        idle();
        assertEquals(id, Hawk.get("REGISTRATION_ID"));
        assertEquals(id, server.staff("13800000002", "register_id"));
    }

    /**
     * Both the stored and the in-memory token are set to a value the server rejects. The
     * receiver's bind must then open MainActivity with type 1 and remove the stored token.
     */
    @Test
    public void registrationWithExpiredSessionReturnsToLogin() {
        Hawk.put(Api.TokenKey, "expired");
        Api.TOKEN = "expired";
        // A manifest receiver gets a new instance for each broadcast.
        new JPushBroadcast().onReceive(app, registration());
        idle();
        assertEquals(1, nextMain().getIntExtra("type", 0));
        assertNull(Hawk.get(Api.TokenKey));
    }
}
