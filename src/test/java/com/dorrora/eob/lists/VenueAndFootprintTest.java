/*
 * Robolectric tests for the activity venue TrailerItemNewActivity_ and for the browsing history
 * opened from the mine tab. Both read their grids with the ListTestBase helpers and check the
 * intent that a tapped row starts.
 */
package com.dorrora.eob.lists;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity venue and the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class VenueAndFootprintTest extends ListTestBase {

    /** The venue lists its activity's products by pages of 10 until all are shown; a product opens its page. */
    @Test
    public void venueListsItsProductsPaged() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrailerItemNewActivity_.class);
        intent.putExtra("activityId", "3001");
        TrailerItemNewActivity_ a = start(TrailerItemNewActivity_.class, intent);
        assertEquals("活动专场", text(a, R.id.tv_title));
        // Activity 3001 has 11 products, so the first page of 10 is full and more can load.
        AutoLoadMoreRecyclerView rv = (AutoLoadMoreRecyclerView) grid(a.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 10);
        // loadMore is called directly; the second page brings 1 row, giving 10 + 1 = 11, and being
        // shorter than 10 it marks the list as all loaded.
        rv.loadMore();
        TestShop.await(() -> count(rv) == 11);
        assertTrue(rv.isLoadAll());
        tap(rv.getChildAt(1));
        Intent product = next();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("5002", product.getStringExtra("propValId"));
        // The product intent also carries the venue's activityId, 3001, along with the product's
        // propValId.
        assertEquals("3001", product.getStringExtra("activityId"));
        tap(a.findViewById(R.id.imgShopCart));
        assertEquals(ShoppingcarActivity_.class.getName(), next().getComponent().getClassName());
    }

    /** 我的足迹 in the mine tab lists the products member 1 viewed, the latest first; one opens its page. */
    @Test
    public void mineTabOpensTheBrowsingHistory() {
        View mine = openMineTab();
        tap(mine.findViewById(R.id.tv_footprint));
        // The history screen opens inside main, so its grid is looked up in that window.
        RecyclerView rv = grid(main.getWindow().getDecorView(), R.id.pull_recycler_view, 3);
        assertEquals(Arrays.asList("纯棉短袖T恤", "蓝牙耳机", "运动跑鞋"), names(rv));
        tap(rv.getChildAt(1));
        // The second row, 蓝牙耳机, opens its page with propValId "5006".
        assertEquals("5006", next().getStringExtra("propValId"));
    }
}
