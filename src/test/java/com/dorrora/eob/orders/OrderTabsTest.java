/*
 * Tests the 我的订单 tabs, opened on a chosen tab through the curturnPage extra, acting on rows as
 * member 3 and checking each order's status in the server table. open stores the screen in orders,
 * and tab, list and select all read or change that screen's pager, so open must run first in each
 * test. The tests cover a failed payment and a cancel on tab 1, then remind shipping, logistics
 * and receipt across tabs 2 to 4, and finally the paging of the all-orders tab.
 */
package com.dorrora.eob.orders;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.LogisticsDetailActivity_;
import com.dorrora.eob.activities.MyOrderActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order tabs, their row actions and paging. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest extends OrdersTestBase {

    /**
     * Set by open; it is null until then, and every other helper reads it.
     */
    private MyOrderActivity_ orders;

    /** Opens 我的订单 on the tab that curturnPage names (none: 全部). */
    private void open(Integer curturnPage) {
        Intent intent = intent(MyOrderActivity_.class);
        if (curturnPage != null) {
            intent.putExtra("curturnPage", curturnPage);
        }
        orders = start(MyOrderActivity_.class, intent);
    }

    /** The page of the tab now selected. */
    private View tab() {
        ViewPager pager = orders.findViewById(R.id.vp_order);
        // getItem is called with the pager's current index, and that fragment's view holds the
        // tab's list and empty view.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private RecyclerView list() {
        return tab().findViewById(R.id.mAutoLoadRecycler);
    }

    private void select(int tab) {
        ViewPager pager = orders.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab);
        // Idling the main looper runs the page switch and any work it posted before the caller
        // searches the tab.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidOrderStaysUnpaidWhenPaymentFailsAndCanBeCancelled() {
        open(1);
        View row = awaitRow(list(), "订单号：SO2024301");
        // Payment fails here and order 301 stays at status "1". The cancel that follows sets it to
        // "6" and leaves the to-pay tab empty.
        tap(row, "去支付");
        awaitToast("支付失败");
        assertEquals("1", status("301"));

        tap(row, "取消订单");
        confirm();
        awaitToast("订单已取消");
        assertEquals("6", status("301"));
        TestShop.await(() -> tab().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("您当前还没有待付款订单", text(tab(), R.id.textView191));
    }

    @Test
    public void remindShippingThenConfirmReceiptMovesTheOrderToReview() {
        open(2);
        tap(awaitRow(list(), "订单号：SO2024302"), "提醒发货");
        // The reminder is sent only after the confirm dialog is accepted.
        confirm();
        awaitToast("已提醒商家发货");

        select(3);
        View row = awaitRow(list(), "订单号：SO2024303");
        tap(row, "查看物流");
        Intent logistics = next();
        assertEquals(LogisticsDetailActivity_.class.getName(), logistics.getComponent().getClassName());
        // The logistics intent is started on its own to check the carrier and tracking number
        // text.
        assertTrue(text(start(LogisticsDetailActivity_.class, logistics), R.id.tv_content).contains("快递公司：顺丰速运\n快递单号：SF1001"));
        // Confirming receipt of 303 sets its status to "4". The order then appears on tab 4, and
        // its detail shows 待评价 with the comment button visible.
        tap(row, "确认收货");
        confirm();
        awaitToast("您已成功确认收货~");
        assertEquals("4", status("303"));

        select(4);
        tap(awaitRow(list(), "订单号：SO2024303"));
        Intent detail = next();
        assertEquals("303", detail.getStringExtra("subOrderId"));
        OrderDetailActivity_ page = start(OrderDetailActivity_.class, detail);
        TestShop.await(() -> text(page, R.id.tv_order_info).contains("状态：待评价"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_comment).getVisibility());
    }

    @Test
    public void allOrdersPageByTenAndStopAtTheShortPage() {
        // Five copies of order 306 are added with ids 390 to 394 and status "6". The all-orders
        // list then shows ten rows first and 13 after the second load, which is short and stops
        // paging.
        for (int i = 0; i < 5; i++) {
            JsonObject cancelled = row("orders", "subOrderId", "306").deepCopy();
            cancelled.addProperty("subOrderId", "39" + i);
            cancelled.addProperty("subOrderCode", "SO202439" + i);
            cancelled.addProperty("subOrderStatus", "6");
            server.table("orders").add(cancelled);
        }
        open(null);
        // Waiting for one of the added rows makes sure the first page has loaded before it is
        // counted.
        awaitRow(list(), "订单号：SO2024390");
        assertEquals(10, count(list()));
        SmartRefreshLayout refresh = tab().findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        TestShop.await(() -> count(list()) == 13);
        assertFalse(refresh.autoLoadMore());
    }
}
