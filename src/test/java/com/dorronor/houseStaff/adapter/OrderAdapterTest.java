/*
 * Builds an OrderAdapter over eleven orders parsed from JSON and reads back, for each row view,
 * the texts of the buttons a user can see. The list status given to the adapter decides whether
 * buttons appear: list 1 shows the set that fits each order status, list 3 shows none. The
 * recycling test feeds each returned row back in as convertView, to check that buttons of an
 * earlier order do not stay on a row.
 */
package com.dorronor.houseStaff.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.OrderModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The buttons each order status gives a row of the order lists. */
@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {
    /**
     * Index i is order i in the tests. Index 1 differs from index 0 only by is_paidan 1, and the
     * two status 8 orders differ by comment_status. Index 10, status 7, is reached only in the
     * recycling test.
     */
    private static final String ORDERS = "[{'order_status':'0','is_paidan':'0','amount':'120.00','addr':'长江西路100号','house':'502'},"
            + "{'order_status':'0','is_paidan':'1'},{'order_status':'1'},{'order_status':'3'},{'order_status':'4'},"
            + "{'order_status':'5'},{'order_status':'6'},{'order_status':'8','comment_status':'0'},"
            + "{'order_status':'8','comment_status':'1'},{'order_status':'-1'},{'order_status':'7'}]";

    @Test
    public void eachStatusShowsItsButtons() {
        OrderAdapter adapter = adapter(1);
        // Lined up with the first ten orders, so index 1, with is_paidan 1, gets 拒绝接单 ahead of the
        // two buttons of index 0, and status -1 at index 9 shows none.
        List<String> expected = Arrays.asList("[查看路线, 立即接单]", "[拒绝接单, 查看路线, 立即接单]",
                "[取消订单, 查看路线, 开始服务]", "[待补差价, 确认完成]", "[等待确认]", "[待补差价]", "[待补差价]",
                "[待评价]", "[查看评价]", "[]");
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), buttons(adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()))));
        }
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("￥120.00", ((TextView) row.findViewById(R.id.mTvorderMoneny)).getText().toString());
        // The address line joins addr and house and appends 室, so 长江西路100号 and 502 give
        // 长江西路100号502室.
        assertEquals("长江西路100号502室", ((TextView) row.findViewById(R.id.mTvAddres)).getText().toString());
    }

    @Test
    public void aRecycledRowShowsOnlyTheButtonsOfItsNewOrder() {
        OrderAdapter adapter = adapter(1);
        // Alternates index 0 with orders that show other or fewer buttons on one reused row, and
        // ends with index 10, which shows none.
        int[] positions = {0, 3, 0, 5, 0, 6, 2, 10};
        List<String> expected = Arrays.asList("[查看路线, 立即接单]", "[待补差价, 确认完成]", "[查看路线, 立即接单]",
                "[待补差价]", "[查看路线, 立即接单]", "[待补差价]", "[取消订单, 查看路线, 开始服务]", "[]");
        View row = null;
        for (int i = 0; i < positions.length; i++) {
            // The previous row goes back in as convertView, as a ListView does when it recycles
            // rows.
            row = adapter.getView(positions[i], row, new FrameLayout(RuntimeEnvironment.getApplication()));
            assertEquals(expected.get(i), buttons(row));
        }
    }

    @Test
    public void theComplainedListHidesEveryButton() {
        OrderAdapter adapter = adapter(3);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertEquals("[]", buttons(adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()))));
        }
    }

    private static OrderAdapter adapter(int listStatus) {
        ArrayList<OrderModel> orders = new Gson().fromJson(ORDERS, new TypeToken<ArrayList<OrderModel>>() {
        }.getType());
        return new OrderAdapter(RuntimeEnvironment.getApplication(), orders, listStatus);
    }

    /** The texts of the row's buttons a user sees. */
    private static String buttons(View row) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.OrderBtnOnce, R.id.OrderBtnTwo, R.id.btnThere}) {
            TextView button = (TextView) row.findViewById(id);
            // A button counts only when both it and its status bar are visible, so a hidden bar
            // makes the row read [].
            if (row.findViewById(R.id.mLineayoutOrderStatus).getVisibility() == View.VISIBLE && button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        return shown.toString();
    }
}
