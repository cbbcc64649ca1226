/*
 * Covers the income screens. The grid of income types opens a detail screen for the tapped type.
 * That screen lists rows between a start and an end date, paged by 10, and loads again for a range
 * typed into its two date fields when the look-up button is tapped. The second test checks that an
 * end date before the start date is refused with a toast and that no request goes out, measured
 * with the server's served counter.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.ComeinChildDetailActivity;
import com.dorrora.eob.activities.mine.CominDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeDetailTest extends MineTestBase {

    /** The gain grid opens the tapped type's detail, which pages today's rows and reloads for a range. */
    @Test
    public void gainGridOpensTheDetailOfTheTappedTypeWhichPagesTodaysRows() {
        CominDetailActivity a = start(CominDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CominDetailActivity.class));
        RecyclerView grid = a.findViewById(R.id.mRecyclerView);
        TestShop.await(() -> count(grid) == 2);
        layout(grid);
        assertEquals("推广收益", text(grid.getChildAt(0), R.id.tv_gain_name));
        // The first tile holds the first income type and its total.
        assertEquals("53.00", text(grid.getChildAt(0), R.id.tv_gain_integral));

        tap(grid.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ComeinChildDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped tile's type goes to the detail screen as bizType; the detail screen started
        // next loads that type's rows.
        assertEquals("1", next.getStringExtra("bizType"));

        // Starting from the recorded intent gives the detail screen exactly the extras the real
        // tap set.
        ComeinChildDetailActivity d = start(ComeinChildDetailActivity.class, next);
        RecyclerView list = d.findViewById(R.id.mAutoLoadRecycler);
        SmartRefreshLayout refresh = d.findViewById(R.id.refreshLayout);
        // both ends default to today: the 12 rows of today, 10 on the first page
        TestShop.await(() -> count(list) == 10);
        assertTrue(refresh.autoLoadMore());
        TestShop.await(() -> count(list) == 12);
        // 12 rows: 10 on the first page and 2 on the second; the short page ends the paging.
        assertFalse(refresh.autoLoadMore());

        // an older range holds the one row of three days ago
        Calendar c = Calendar.getInstance();
        // The start date is five days back; adding 3 then moves the end to three days back. For
        // example, if today is the 10th, the range runs from the 5th to the 7th, which holds only
        // the one row dated the 7th.
        c.add(Calendar.DAY_OF_MONTH, -5);
        ((TextView) d.findViewById(R.id.tv_tiem_start)).setText(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 3);
        ((TextView) d.findViewById(R.id.tv_tiem_end)).setText(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        // The look-up button reads the two date fields as they are, so setting their text directly
        // stands in for picking a date.
        tap(d.findViewById(R.id.tv_look_up));
        TestShop.await(() -> count(list) == 1);
    }

    /**
     * The check compares the two typed dates before any request; any valid bizType and title will
     * do here.
     */
    @Test
    public void anEndBeforeTheStartIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComeinChildDetailActivity.class);
        intent.putExtra("bizType", "1");
        intent.putExtra("title", "推广收益");
        ComeinChildDetailActivity d = start(ComeinChildDetailActivity.class, intent);
        RecyclerView list = d.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(list) == 10);
        // Snapshot of the server's request count after the first page has loaded. If the count is
        // unchanged after the tap, the refusal happened before any request was sent.
        long served = server.served.get();
        ((TextView) d.findViewById(R.id.tv_tiem_start)).setText("2024-05-02");
        ((TextView) d.findViewById(R.id.tv_tiem_end)).setText("2024-05-01");
        tap(d.findViewById(R.id.tv_look_up));
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(served, server.served.get());
    }
}
