/*
 * Exercises the message centre's trade and system categories and the points detail list against
 * the seeded server. tradeMessages counts the server's messages rows for member 3 of type "2". The
 * first test compares the fully paged list against that count, opens one message's order, then
 * clears all and checks the empty view. The second follows a system message into the points detail
 * and walks the fragment back stack. The third pages the points list by ten until a short page
 * ends it.
 */
package com.dorrora.eob.orders;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.MessageActivity_;
import com.dorrora.eob.activities.MineIntegralActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static shopserver.ShopServer.str;

/** The message centre's categories and the points detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends OrdersTestBase {

    /**
     * The count comes straight from the server table, so it reflects both the seed and the
     * clear-all deletion.
     */
    private int tradeMessages() {
        int count = 0;
        // str returns each field as a string, so the member and type ids are compared as "3" and
        // "2".
        for (JsonElement e : server.table("messages")) {
            count += str(e.getAsJsonObject(), "memberId").equals("3") && str(e.getAsJsonObject(), "type").equals("2") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void tradeMessagesPageOpenTheirOrderAndClearAll() {
        MessageActivity_ centre = start(MessageActivity_.class, intent(MessageActivity_.class));
        tap(centre, "交易消息");
        RecyclerView list = centre.findViewById(R.id.mAutoLoadRecycler);
        // The first page holds ten rows. autoLoadMore is called until it reports false, with a
        // settle after each call, so every page is in before the total is compared.
        TestShop.await(() -> count(list) == 10);
        SmartRefreshLayout refresh = centre.findViewById(R.id.refreshLayout);
        while (refresh.autoLoadMore()) {
            TestShop.settle();
        }
        assertEquals(tradeMessages(), count(list));
        tap(awaitRow(list, "发货通知\n您的订单304已发货"));
        // Tapping the 304 shipping notice starts the order detail screen.
        assertEquals(OrderDetailActivity_.class.getName(), next().getComponent().getClassName());

        tap(centre, "清空");
        // confirm taps the left button of the latest dialog, which accepts the clear.
        confirm();
        TestShop.await(() -> tradeMessages() == 0 && count(list) == 0);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_empty).getVisibility());
        // A refresh after clearing must still end on the empty view with the trade-message text.
        refresh.autoRefresh();
        TestShop.await(() -> centre.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("您当前暂无交易消息", text(centre, R.id.textView191));
    }

    @Test
    public void systemMessageOpensThePointsDetail() {
        MessageActivity_ centre = start(MessageActivity_.class, intent(MessageActivity_.class));
        tap(centre, "系统消息");
        tap(awaitRow(centre.findViewById(R.id.mAutoLoadRecycler), "积分到账\n您有新的积分到账"));
        TestShop.await(() -> find(centre.getWindow().getDecorView(), "积分明细") != null);

        // each press of the back key goes back one page: the points detail, then the message list
        FragmentManager pages = centre.getSupportFragmentManager();
        assertEquals(2, pages.getBackStackEntryCount());
        centre.onBackPressed();
        assertEquals(1, pages.getBackStackEntryCount());
        centre.onBackPressed();
        assertEquals(0, pages.getBackStackEntryCount());
        // Popping the last fragment leaves the activity open; it is not finishing.
        assertFalse(centre.isFinishing());
    }

    @Test
    public void pointsDetailPagesByTenAndEndsOnTheShortPage() {
        signIn();
        MineIntegralActivity_ points = start(MineIntegralActivity_.class, intent(MineIntegralActivity_.class));
        RecyclerView list = points.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(list) == 10);
        SmartRefreshLayout refresh = points.findViewById(R.id.refreshLayout);
        // After ten rows, the second load adds five to make 15. That page is short, so paging
        // ends, the next autoLoadMore returns false, and frameLayout is gone.
        assertTrue(refresh.autoLoadMore());
        TestShop.await(() -> count(list) == 15);
        assertFalse(refresh.autoLoadMore());
        assertEquals(View.GONE, points.findViewById(R.id.frameLayout).getVisibility());
        awaitRow(list, "代理商奖励");
    }
}
