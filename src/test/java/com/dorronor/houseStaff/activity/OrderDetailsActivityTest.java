/*
 * Tests the order details screen for orders 1001 to 1011, with the order id passed as "OrderKey".
 * Two helpers turn the screen into short strings: the visible bottom buttons joined by "|", and
 * the status steps, each marked done or pending by the icon resource it was created from. The
 * tests check the bound fields, the buttons and steps for each status, the status action, failed
 * loads and complaint photos. A MockWebServer briefly replaces Api.BASE_URL to make a load fail,
 * and the real base URL is restored before the next order opens.
 */
package com.dorronor.houseStaff.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsActivityTest extends AppTestBase {

    @Before
    public void signInStaff() throws Exception {
        signIn("13800000001");
    }

    private OrderDetailsActivity open(String orderId) {
        return start(OrderDetailsActivity.class, new Intent().putExtra("OrderKey", orderId));
    }

    private static String text(OrderDetailsActivity a, int id) {
        // Searches the whole window through the decor view, so the same lookup also works for
        // dialogs.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown bottom buttons' texts, e.g. "查看路线|立即接单". */
    private static String buttons(OrderDetailsActivity a) {
        // Buttons are read in the fixed order once, two, three; hidden ones are skipped, and
        // substring(1) drops the leading "|", giving "" when none is shown.
        String shown = "";
        for (int id : new int[]{R.id.OrderBtnOnce, R.id.OrderBtnTwo, R.id.btnThere}) {
            shown += a.findViewById(id).isShown() ? "|" + text(a, id) : "";
        }
        return shown.isEmpty() ? "" : shown.substring(1);
    }

    /** The status steps, each with + when done, e.g. "接单+ 开始- 完成-". */
    private static String steps(OrderDetailsActivity a) {
        ViewGroup row = (ViewGroup) a.findViewById(R.id.mLayoutImageOrderStatus);
        String shown = "";
        for (int i = 0; i < row.getChildCount(); i++) {
            ImageView icon = (ImageView) row.getChildAt(i).findViewById(R.id.ImageStatus);
            int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
            // A finished icon adds "+" and a default icon adds "-"; any other icon adds nothing,
            // as with the complaint step.
            shown += " " + text(row.getChildAt(i), R.id.mTvTestStatus)
                    + (res == R.mipmap.order_des_icon_finish ? "+" : res == R.mipmap.order_des_icon_default ? "-" : "");
        }
        return shown.trim();
    }

    @Test
    public void showsTheOrderAndCallsTheCustomer() throws Exception {
        OrderDetailsActivity a = open("1001");
        assertEquals("[抢单]日常保洁", text(a, R.id.mTvhousename));
        assertEquals("待接单", text(a, R.id.mTvOrderStatuName));
        assertEquals("合肥市蜀山区长江西路100号翡翠苑3栋502室", text(a, R.id.mTvAddres));
        assertEquals("赵女士   13900000011", text(a, R.id.TvStaffAndPhone));
        assertEquals("家里有猫，请轻声。", text(a, R.id.mTvinfo));
        assertEquals("￥100.00", text(a, R.id.mTvmoneny));
        assertEquals("￥5.00", text(a, R.id.mTvHongbaoMoney));
        assertEquals("1001", text(a, R.id.mTvOrderNubmer));
        assertEquals("微信支付", text(a, R.id.mTvpayWay));
        // Paid 2 hours ago: the Unix seconds are shown as a local minute.
        long paid = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(a, R.id.mTvOrderOnlieTime)).getTime();
        // The displayed time has no seconds, so it must lie within two minutes of two hours ago.
        assertTrue(Math.abs(System.currentTimeMillis() - 2 * 3600000L - paid) < 120000);
        View service = ((ViewGroup) a.findViewById(R.id.ServiceLayout)).getChildAt(0);
        // The first service row joins name, count and price, for example a count of 2 at 50.00.
        assertEquals("日常保洁 X2 ￥50.00", text(service, R.id.mTvNoteName) + " " + text(service, R.id.mTvNoteCount)
                + " " + text(service, R.id.mTvnoteMoney));
        assertFalse(a.findViewById(R.id.mlayoutAllAddservice).isShown());
        assertFalse(a.findViewById(R.id.mLayoutComplaintContent).isShown());

        // The call dialog shows the customer's number; confirming it starts a dial intent with a
        // tel: URI rather than placing the call.
        click(a, R.id.mIvPhoneCall);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13900000011", text(call.getWindow().getDecorView(), R.id.call_dialog_message));
        call.findViewById(R.id.call_dialog_positive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void statusSetsButtonsAndSteps() {
        OrderDetailsActivity a = open("1001");
        // For a new order, no step is done and the buttons are view-route and take-order.
        assertEquals("查看路线|立即接单", buttons(a));
        assertEquals("接单- 开始- 完成-", steps(a));
        // A dispatched order can be refused; its contact row is hidden.
        a = open("1002");
        assertEquals("拒绝接单|查看路线|立即接单", buttons(a));
        assertFalse(a.findViewById(R.id.mlineayoutPhoneAndUsername).isShown());
        assertEquals("冰箱清洁", text(a.findViewById(R.id.mLayoutAddSetvice), R.id.mTvNoteName));
        a = open("1003");
        // Once the order is taken, the steps show take done; the middle button opens the route
        // screen, passing "OrderIdKey".
        assertEquals("取消订单|查看路线|开始服务", buttons(a));
        assertEquals("接单+ 开始- 完成-", steps(a));
        click(a, R.id.OrderBtnTwo);
        assertEquals("1003", nextStarted().getStringExtra("OrderIdKey"));
        a = open("1004");
        assertEquals("待补差价|确认完成", buttons(a));
        assertEquals("接单+ 开始+ 完成-", steps(a));
        a = open("1005");
        // While waiting for confirmation, the third button is shown but has no click listener.
        assertEquals("等待确认", buttons(a));
        assertFalse(a.findViewById(R.id.btnThere).hasOnClickListeners());
        assertEquals("待补差价", buttons(open("1007")));
        a = open("1006");
        assertEquals("待补差价", buttons(a));
        // For order 1006, the third button opens the details dialog instead of starting a screen.
        click(a, R.id.btnThere);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderDetailsDialog);
        a = open("1008");
        assertEquals("查看评价", buttons(a));
        assertEquals("接单+ 开始+ 完成+", steps(a));
        // For a finished order, the third button opens the review screen for the same id.
        click(a, R.id.btnThere);
        Intent review = nextStarted();
        assertEquals(EvaluateActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("1008", review.getStringExtra("OrderIdKey"));
        a = open("1010");
        assertEquals("", buttons(a));
        assertEquals(a.getString(R.string.已取消), text(a, R.id.mTvOrderStatuName));
        // A cancelled order shows no buttons and only the take and cancel steps, both done.
        assertEquals("接单+ 取消+", steps(a));
    }

    @Test
    public void actionButtonMovesTheOrderAndTheScreenFollows() {
        OrderDetailsActivity a = open("1003");
        click(a, R.id.btnThere);
        idle();
        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming the start dialog reloads the order, so its status and buttons move on to
        // in-service.
        assertEquals("开始服务，有劳啦!", text(done.getWindow().getDecorView(), R.id.ordinary_dialog_message));
        done.findViewById(R.id.ordinary_dialog_ok).performClick();
        idle();
        assertEquals("服务中", text(a, R.id.mTvOrderStatuName));
        assertEquals("待补差价|确认完成", buttons(a));
        // An order the server does not give: its message, nothing bound.
        a = open("1011");
        assertEquals("订单不存在", toast());
        // For an unknown order nothing is bound, so the order number stays empty.
        assertEquals("", text(a, R.id.mTvOrderNubmer));
    }

    @Test
    public void failedLoadLeavesTheShownOrderAndTheScreenUsable() throws Exception {
        OrderDetailsActivity a = open("1003");
        MockWebServer busy = new MockWebServer();
        busy.enqueue(new MockResponse().setBody("{\"error\":\"1\",\"message\":\"服务繁忙\"}"));
        busy.start();
        // The only queued reply is a busy error, so the first refresh fails with its toast while
        // the order already on screen stays usable.
        Api.BASE_URL = busy.url("/api.php").toString();
        SpringView spring = (SpringView) a.findViewById(R.id.mSpringView);
        spring.callFresh();
        idle();
        assertEquals("服务繁忙", toast());
        click(a, R.id.OrderBtnTwo);
        assertEquals("1003", nextStarted().getStringExtra("OrderIdKey"));
        // Once the mock server is shut down, the next refresh gets no reply at all.
        busy.shutdown();
        // A refresh that reaches no server puts the pull header away as well.
        spring.callFresh();
        idle();
        // A translation of 0 shows the pull header has returned to rest.
        assertEquals(0f, spring.getChildAt(0).getTranslationY(), 0f);
        // Restores the test server's URL before the next order is opened.
        Api.BASE_URL = server.baseUrl();
        // Nothing loaded: the phone icon has no number to call.
        a = open("1011");
        click(a, R.id.mIvPhoneCall);
        // Tapping the phone with no number loaded neither crashes nor closes the screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void complaintShowsTextTimeAndPhotosThatOpenTheViewer() {
        OrderDetailsActivity a = open("1009");
        assertEquals("订单被客户投诉", steps(a));
        assertEquals("厨房角落没有打扫干净，迟到半小时。", text(a, R.id.mTvComplaintContent));
        assertTrue(a.findViewById(R.id.mTvComplaintTime).isShown());
        // The complaint time shows as yyyy-MM-dd HH:mm.
        assertTrue(text(a, R.id.mTvComplaintTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        GridView photos = (GridView) a.findViewById(R.id.mPhotoGriview);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second photo passes its position as the string "1", together with both photo
        // URLs built under the server's files path.
        photos.performItemClick(null, 1, photos.getAdapter().getItemId(1));
        Intent viewer = nextStarted();
        assertEquals(ShowPictureActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("position"));
        assertEquals(Arrays.asList(server.baseUrl().replace("api.php", "files/complaint1.png"),
                server.baseUrl().replace("api.php", "files/complaint2.png")), viewer.getStringArrayListExtra("photos"));
    }
}
