/*
 * Tests the list of finished and cancelled orders. Rows are read by tapping each one and
 * collecting the order id from the details intent it starts. A drag helper pulls the spring view
 * to refresh or load more. Filters come back from the filter screen with result code 1002, and a
 * MockWebServer stands in to make a load-more fail. Each test signs in first so every request
 * carries a token.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryOrderActivityTest extends AppTestBase {

    @Before
    public void signInStaff() throws Exception {
        signIn("13800000001");
    }

    /** The listed orders, read by tapping each row as the user opens its details. */
    private String rows(HistoryOrderActivity a) {
        // Builds each row through the adapter and clicks it; every click consumes one started
        // intent. Ids are joined with spaces, giving "" for an empty list.
        ListView list = (ListView) a.findViewById(R.id.lsitview);
        String ids = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            list.getAdapter().getView(i, null, list).performClick();
            Intent details = nextStarted();
            assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
            ids += " " + details.getStringExtra("OrderKey");
        }
        return ids.trim();
    }

    /** Drags the list by dy (down refreshes, up at the end loads more). */
    private void drag(HistoryOrderActivity a, float dy) {
        // The inner ScrollView is scrolled to its bottom for an upward drag (negative dy) or its
        // top for a downward one, so the spring view takes the pull as load-more or refresh.
        View spring = a.findViewById(R.id.content_view);
        ((ScrollView) ((ViewGroup) spring).getChildAt(0)).fullScroll(dy < 0 ? View.FOCUS_DOWN : View.FOCUS_UP);
        long t = SystemClock.uptimeMillis();
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves; for dy -400 each step is -40, ending 400 pixels above the
            // start.
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + dy, 0));
        // Idling lets the resulting request and its list update finish.
        idle();
    }

    @Test
    public void listsFinishedAndCancelledOrdersPageByPage() {
        HistoryOrderActivity a = start(HistoryOrderActivity.class, new Intent());
        assertEquals("1008 1009 1010 1013", rows(a));
        // The second page is empty and keeps the rows; a refresh starts again from page 1.
        drag(a, -400);
        assertEquals("1008 1009 1010 1013", rows(a));
        drag(a, 400);
        assertEquals("1008 1009 1010 1013", rows(a));
        ListView list = (ListView) a.findViewById(R.id.lsitview);
        // A row's own first button opens the review for that order, passing "OrderIdKey" rather
        // than the details key.
        list.getAdapter().getView(0, null, list).findViewById(R.id.OrderBtnOnce).performClick();
        assertEquals("1008", nextStarted().getStringExtra("OrderIdKey"));
    }

    /** Taps the filter icon; returns the intent it opens the filter screen with, for result 1001. */
    private Intent filterScreen(HistoryOrderActivity a) {
        click(a, R.id.MivRinghtImaged);
        // Launching for a result also queues an ordinary started intent, so nextStarted discards
        // it and later rows() calls do not read it as a row.
        ShadowActivity.IntentForResult filter = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, filter.requestCode);
        nextStarted();
        return filter.intent;
    }

    @Test
    public void filterScreenResultFiltersTheListAndIsHandedBack() {
        HistoryOrderActivity a = start(HistoryOrderActivity.class, new Intent());
        Intent asked = filterScreen(a);
        SelectByConditionActivity select = start(SelectByConditionActivity.class, asked);
        ((EditText) select.findViewById(R.id.mEdOrderId)).setText("1009");
        click(select, R.id.mTvConfirmationcreening);
        // Confirming on the filter screen sets result 1002, and its intent is handed back to the
        // list here.
        assertEquals(1002, shadowOf(select).getResultCode());
        shadowOf(a).receiveResult(asked, 1002, shadowOf(select).getResultIntent());
        idle();
        assertEquals("1009", rows(a));
        // The filter screen opens again with the text in force.
        idle();
        // The intent that opens the filter screen again carries the order-id text still in force.
        select = start(SelectByConditionActivity.class, filterScreen(a));
        assertEquals("1009", ((EditText) select.findViewById(R.id.mEdOrderId)).getText().toString());
    }

    @Test
    public void dateRangeRunsFromTheStartDayThroughTheEndDay() {
        HistoryOrderActivity a = start(HistoryOrderActivity.class, new Intent());
        Intent asked = filterScreen(a);
        // Order 1010 was paid 200 hours ago: a range of that one day holds it.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 200 * 3600000L));
        shadowOf(a).receiveResult(asked, 1002, new Intent().putExtra("bg_time", day).putExtra("end_time", day));
        idle();
        assertEquals("1010", rows(a));
        // A range in 2000 holds no orders, so the list is empty and not visible.
        shadowOf(a).receiveResult(asked, 1002, new Intent().putExtra("bg_time", "2000-01-01").putExtra("end_time", "2000-01-02"));
        idle();
        assertEquals("", rows(a));
        assertTrue(a.findViewById(R.id.lsitview).getVisibility() != View.VISIBLE);
        // A return without 1002 keeps the filter in force.
        shadowOf(a).receiveResult(asked, 0, new Intent());
        idle();
        assertEquals("", rows(a));
        // An empty start day is no date filter.
        shadowOf(a).receiveResult(asked, 1002, new Intent().putExtra("so", "1009").putExtra("bg_time", ""));
        idle();
        assertEquals("1009", rows(a));
    }

    @Test
    public void failedLoadMoreCanBePulledAgainForTheSamePage() throws Exception {
        HistoryOrderActivity a = start(HistoryOrderActivity.class, new Intent());
        MockWebServer busy = new MockWebServer();
        // Two identical busy replies: one for the failed load-more and one for the retry.
        busy.enqueue(new MockResponse().setBody("{\"error\":\"1\",\"message\":\"服务繁忙\"}"));
        busy.enqueue(new MockResponse().setBody("{\"error\":\"1\",\"message\":\"服务繁忙\"}"));
        busy.start();
        // Points the app at the mock server, so both drags below reach it.
        Api.BASE_URL = busy.url("/api.php").toString();
        drag(a, -400);
        assertEquals("服务繁忙", toast());
        drag(a, -400);
        // The first recorded request is the failed page-2 load. The second, waited for up to 1
        // second, must ask for page 2 again, showing that the failure did not advance the page.
        // The body is URL-decoded before the page number is searched for.
        busy.takeRequest();
        RecordedRequest again = busy.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(URLDecoder.decode(again.getBody().readUtf8(), "UTF-8").contains("\"page\":2"));
        busy.shutdown();
    }
}
