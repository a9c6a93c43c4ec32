/*
 * Tests the orders tab of the main screen against the test server through its list pages: page 0
 * lists orders to accept, page 1 the orders in hand and page 2 the complained ones. open signs in,
 * starts the main screen and keeps the order fragment. row finds a row by its service title, tap
 * presses a visible button by its text, confirm reads and closes the result dialog, and pull
 * drives the pull-to-refresh view with synthetic touches. Actions are checked by their dialog or
 * toast, by the row leaving or changing in its list, and by the intents they start.
 */
package com.dorronor.houseStaff.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.activity.HistoryOrderActivity;
import com.dorronor.houseStaff.activity.LookPathActivity;
import com.dorronor.houseStaff.activity.OrderDetailsActivity;
import com.dorronor.houseStaff.activity.ServiceCaptureActivity;
import com.dorronor.houseStaff.activity.WebActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.dialog.OrderDetailsDialog;
import com.dorronor.houseStaff.dialog.PayMoneyDialog;
import com.dorronor.houseStaff.dialog.QRCodeDialog;
import com.dorronor.houseStaff.widget.OrdinaryOrderDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order lists of the orders tab, the actions on their rows and the pay QR code. */
public class ReceiveOrderFragmentTest extends AppTestBase {
    /**
     * Set by open or by the recreation test.
     */
    private MainActivity main;
    /**
     * Hosted in R.id.mFrameContent of main; its view pager holds the three list pages.
     */
    private OrderFragment orders;

    @Test
    public void acceptMovesTheOrderToToHandleWhereItStarts() throws Exception {
        open("13800000001");
        tap(0, "日常保洁 2小时", "立即接单");
        // Accepting shows a result dialog and reloads, so the order leaves page 0.
        assertEquals("接单成功，请尽快赶往目的地!", confirm());
        assertNull(row(0, "日常保洁 2小时"));
        // The order now sits on page 1, where its buttons offer to start the service.
        orders.getViewPager().setCurrentItem(1);
        idle();
        tap(1, "日常保洁 2小时", "开始服务");
        assertEquals("开始服务，有劳啦!", confirm());
        // Once the service starts, the row's status label reads 服务中.
        assertEquals("服务中", text(row(1, "日常保洁 2小时"), R.id.mTvOrder_status_label));
    }

    @Test
    public void refuseCancelAndFinishEachShowTheirDialogThenReload() throws Exception {
        open("13800000001");
        tap(0, "深度保洁 4小时", "拒绝接单");
        assertEquals("拒绝订单成功", confirm());
        assertNull(row(0, "深度保洁 4小时"));
        tap(1, "空调清洗 2台", "取消订单");
        assertEquals("取消订单成功", confirm());
        assertNull(row(1, "空调清洗 2台"));
        tap(1, "擦玻璃 3小时", "确认完成");
        assertEquals("服务完成，辛苦啦!", confirm());
        assertNull(row(1, "擦玻璃 3小时"));
    }

    @Test
    public void rowOpensTheOrderAndTheRouteButtonItsPath() throws Exception {
        open("13800000001");
        row(1, "空调清洗 2台").performClick();
        Intent detail = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes order 1003 to the details screen under OrderKey, while the route button
        // passes it under OrderIdKey.
        assertEquals("1003", detail.getStringExtra("OrderKey"));
        tap(1, "空调清洗 2台", "查看路线");
        Intent path = nextStarted();
        assertEquals(LookPathActivity.class.getName(), path.getComponent().getClassName());
        assertEquals("1003", path.getStringExtra("OrderIdKey"));
    }

    @Test
    public void actionTheServerRefusesShowsItsMessage() throws Exception {
        String other = signIn("13800000002");
        open("13800000001");
        // Another worker takes the open order first.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl()).post(new FormBody.Builder()
                .add("API", Api.Qiangdan).add("TOKEN", other).add("data", "{\"order_id\":\"1001\"}").build())
                .build()).execute().close();
        // Order 1001 was already taken through the Qiangdan call with the other worker's token, so
        // the server answers with an error.
        tap(0, "日常保洁 2小时", "立即接单");
        assertEquals("订单不存在", toast());
        // An error shows only a toast and no result dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof OrdinaryOrderDialog);
    }

    @Test
    public void priceDifferenceNeedsAnAmountThenAsksForPayment() throws Exception {
        open("13800000001");
        tap(1, "擦玻璃 3小时", "待补差价");
        PayMoneyDialog pay = shown(PayMoneyDialog.class);
        pay.findViewById(R.id.Btn_next).performClick();
        // An empty amount is refused before any request is made.
        assertEquals(main.getString(R.string.收入金额不能为空), toast());
        ((EditText) pay.findViewById(R.id.Ed_paymoney)).setText("50");
        pay.findViewById(R.id.Btn_next).performClick();
        idle();
        // After 50 is sent, the order waits for payment, and the same button now opens the details
        // dialog.
        assertEquals("待付款", text(row(1, "擦玻璃 3小时"), R.id.mTvOrder_status_label));
        tap(1, "擦玻璃 3小时", "待补差价");
        OrderDetailsDialog details = shown(OrderDetailsDialog.class);
        assertEquals("1004", text(details.getWindow().getDecorView(), R.id.order_no));
        // The amount is shown with the currency sign and two decimals, so 50 becomes ￥50.00.
        assertEquals("￥50.00", text(details.getWindow().getDecorView(), R.id.orderPrice));
    }

    @Test
    public void scanFromTheDetailsDialogNeedsTheCamera() throws Exception {
        open("13800000001");
        tap(1, "开荒保洁 90平米", "待补差价");
        shown(OrderDetailsDialog.class).findViewById(R.id.btn_saoma).performClick();
        idle();
        // The permission library asks through a fragment with this tag, which the test answers
        // with a denial.
        Fragment ask = main.getFragmentManager().findFragmentByTag("AndPermission");
        ask.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(main.getString(R.string.您需要去设置界面打开权限), toast());
        // After the denial, a toast points to the settings and one permission-request intent is
        // started, with nothing started after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNull(nextStarted());
        // With the camera granted, the same button opens the capture screen for order 1006.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(1, "开荒保洁 90平米", "待补差价");
        shown(OrderDetailsDialog.class).findViewById(R.id.btn_saoma).performClick();
        idle();
        Intent scan = nextStarted();
        assertEquals(ServiceCaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("1006", scan.getStringExtra("orderId"));
    }

    @Test
    public void detailsDialogShowsThePayLinkAsAQrCode() throws Exception {
        open("13800000001");
        tap(1, "开荒保洁 90平米", "待补差价");
        shown(OrderDetailsDialog.class).findViewById(R.id.fukuan).performClick();
        idle();
        ImageView qr = (ImageView) shown(QRCodeDialog.class).findViewById(R.id.qrImage);
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // Copies the dialog's bitmap into ARGB pixels so ZXing can decode it without a device.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The QR code holds the pay link of order 1006 on the test server.
        assertEquals(server.baseUrl().replace("api.php", "pay/1006"), new QRCodeReader().decode(new BinaryBitmap(
                new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        // Without a link nothing is drawn.
        QRCodeDialog empty = new QRCodeDialog(main, "");
        empty.show();
        // An empty link leaves the image view without a drawable.
        assertNull(((ImageView) empty.findViewById(R.id.qrImage)).getDrawable());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilNoneIsLeftAndPullRefreshStartsOver() throws Exception {
        // One order per page, so each load-more adds at most one row.
        server.pageSize = 1;
        open("13800000001");
        assertEquals(1, rows(0));
        // A negative dy drags up from the bottom and loads the next page, so one row becomes two.
        pull(0, -200);
        assertEquals(2, rows(0));
        // Page 0 holds two orders, so a further load-more finds nothing and the count stays at
        // two.
        pull(0, -200);
        assertEquals(2, rows(0));
        // A pull down refreshes from the first page, which leaves one row again.
        pull(0, 200);
        assertEquals(1, rows(0));
    }

    @Test
    public void failedRefreshPutsThePullHeaderAway() throws Exception {
        open("13800000001");
        // Stopped after the lists loaded, so the refresh request fails.
        server.stop();
        pull(0, 200);
        assertEquals(0f, ((ViewGroup) page(0)).getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void listsShowAgainWhenTheScreenIsRecreated() throws Exception {
        signIn("13800000001");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        // recreate replaces the activity and its fragments, so main and orders must be looked up
        // again.
        main = screen.recreate().get();
        idle();
        orders = (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContent);
        // isShown holds only if the row and all its ancestors are visible after recreation.
        assertTrue(row(0, "日常保洁 2小时").isShown());
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        open("13800000002");
        // The server has nothing on page 2 for the second staff member.
        assertEquals("已投诉", orders.getViewPager().getAdapter().getPageTitle(2));
        orders.getViewPager().setCurrentItem(2);
        idle();
        ViewGroup status = (ViewGroup) page(2).findViewById(R.id.statusview);
        // The status view hides its first child and shows the empty message in its second.
        assertEquals(View.GONE, status.getChildAt(0).getVisibility());
        assertEquals("暂无数据", ((TextView) status.getChildAt(1)).getText().toString());
        assertTrue(status.getChildAt(1).isShown());
    }

    @Test
    public void headerLinksOpenTheMessagesPageAndTheHistory() throws Exception {
        open("13800000001");
        click(main, R.id.mTabMine);
        idle();
        click(main, R.id.mTabOrder);
        // Drains the intents the tab switches started, so the next one read belongs to the message
        // link.
        while (nextStarted() != null) {
        }
        click(main, R.id.mTvMessage);
        idle();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The messages link opens WebActivity on the server's msg page.
        assertEquals(server.baseUrl().replace("api.php", "page/msg"), web.getStringExtra(WebActivity.WEB_FLAG));
        click(main, R.id.mTvExceptionOrder);
        assertEquals(HistoryOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void open(String mobile) throws Exception {
        signIn(mobile);
        main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The order fragment is the first tab in mFrameContent, so no tab tap is needed.
        orders = (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameContent);
    }

    private View page(int tab) {
        // The root view of the tab's list fragment, which is the pull-to-refresh container.
        return orders.getmFragments().get(tab).getView();
    }

    private int rows(int tab) {
        // Counts the rows the ListView has laid out as children, not the adapter's count.
        return ((ListView) page(tab).findViewById(R.id.lsitview)).getChildCount();
    }

    /** The row of the tab's list showing the service title, or null. */
    private View row(int tab, String title) {
        ListView list = (ListView) page(tab).findViewById(R.id.lsitview);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by their mTvService_title text, and the first match wins.
            if (text(list.getChildAt(i), R.id.mTvService_title).equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the shown button with the text on the row of the title. */
    private void tap(int tab, String title, String button) {
        for (int id : new int[]{R.id.OrderBtnOnce, R.id.OrderBtnTwo, R.id.btnThere}) {
            View b = row(tab, title).findViewById(id);
            // isShown also needs the row's button bar to be visible, so hidden buttons are
            // skipped; the idle after the click lets the request and the reload finish.
            if (b.isShown() && ((TextView) b).getText().toString().equals(button)) {
                b.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no visible button on the row has that text.
        throw new AssertionError("no " + button + " on " + title);
    }

    /** Drags the tab's list by dy pixels, down to refresh or up to load more, as a finger does. */
    private void pull(int tab, float dy) {
        View spring = page(tab);
        // The finger has scrolled the list to that end first.
        ((ViewGroup) spring).getChildAt(0).scrollTo(0, dy < 0 ? 100000 : 0);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a time step. Since y is 150 + dy * step / 2, dy -200 gives
        // 150, 50 and -50, and the up event is at -50.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            MotionEvent ev = MotionEvent.obtain(t, t + e[1], e[0], 100, 150 + dy * e[1] / 2, 0);
            spring.dispatchTouchEvent(ev);
            ev.recycle();
        }
        idle();
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and it must be of the given type and still showing.
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    /** Closes the result dialog with its button and returns its message. */
    private String confirm() {
        OrdinaryOrderDialog dialog = shown(OrdinaryOrderDialog.class);
        String message = text(dialog.getWindow().getDecorView(), R.id.ordinary_dialog_message);
        // The ok button closes the dialog, and idle lets the reload that follows finish.
        dialog.findViewById(R.id.ordinary_dialog_ok).performClick();
        idle();
        return message;
    }
}
