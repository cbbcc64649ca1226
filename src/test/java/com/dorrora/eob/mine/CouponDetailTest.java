/*
 * Opens the coupon detail list and checks its first page of 10 rows, how amounts are signed and
 * coloured, and paging: one load-more reaches all 12 rows, after which a further load-more is
 * refused.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.CouponDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest extends MineTestBase {

    /**
     * A credit row shows a "+" amount in colorPrimaryDark and a debit row a "-" amount in
     * color_333333. The colours are compared as resolved colour values, not as resource ids.
     */
    @Test
    public void rowsArePagedAndCreditsColoured() {
        CouponDetailActivity a = start(CouponDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponDetailActivity.class));
        RecyclerView list = a.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(list) == 10);
        layout(list);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_money);
        TextView second = list.getChildAt(1).findViewById(R.id.tv_money);
        assertEquals("+1.00", first.getText().toString());
        assertEquals(a.getResources().getColor(R.color.colorPrimaryDark), first.getCurrentTextColor());
        assertEquals("-2.00", second.getText().toString());
        assertEquals(a.getResources().getColor(R.color.color_333333), second.getCurrentTextColor());

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        TestShop.await(() -> count(list) == 12);
        // The second page held 2 rows, fewer than the page size of 10, so the list treats itself
        // as complete and autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore());
    }
}
