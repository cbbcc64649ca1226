package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.FansActivity;
import com.dorrora.eob.fragments.mine.FansUserFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FansActivityTest extends MineTestBase {

    /** Counts, the agent list paged by 10 (ending on the short page), then the user list. */
    @Test
    public void countsThenAgentListPagesByTenAndEndsOnTheShortPageThenUsers() {
        FansActivity a = start(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        TestShop.await(() -> text(a, R.id.tv_agent).equals("代理商 12"));
        assertEquals("用户 3", text(a, R.id.tv_user));

        RecyclerView agents = a.findViewById(R.id.mRecyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        TestShop.await(() -> count(agents) == 10);
        assertTrue(refresh.autoLoadMore());
        TestShop.await(() -> count(agents) == 12);
        // the second page held 2 rows: no more pages
        assertFalse(refresh.autoLoadMore());
        // a pull to refresh starts again from page 1
        assertTrue(refresh.autoRefresh());
        TestShop.await(() -> count(agents) == 10);

        // the user tab lists the members that are no agents
        tap(a.findViewById(R.id.rl_user));
        android.support.v4.app.Fragment tab = a.getSupportFragmentManager().findFragmentByTag(FansUserFragment.class.getName());
        RecyclerView users = tab.getView().findViewById(R.id.mRecyclerView);
        TestShop.await(() -> count(users) == 3);
        layout(users);
        assertEquals("用户01", text(users.getChildAt(0), R.id.tv_nick));
    }
}
