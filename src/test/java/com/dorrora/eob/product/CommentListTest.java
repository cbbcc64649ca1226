/*
 * Tests the product comment list, opened with a product id and a title extra. Product 5001 loads
 * pages of ten until a short page of two, and product 5003 shows the empty view. scrollToEnd gives
 * the list a fixed phone-sized box and scrolls far past its end, and that scroll is how each
 * further page load is set off here.
 */
package com.dorrora.eob.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.CommentListActivity_;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product's comments (opened from the product page): pages of ten sent back by id. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest extends ProductTestBase {

    /**
     * Both extras go into the intent; the title is also checked on the product page's comments
     * entry.
     */
    private static CommentListActivity_ comments(String productId) {
        return start(CommentListActivity_.class, new Intent(RuntimeEnvironment.getApplication(), CommentListActivity_.class)
                .putExtra("productId", productId).putExtra("shareTitle", "纯棉短袖T恤"));
    }

    @Test
    public void listsTheCommentsTenAPageUntilTheShortPage() {
        CommentListActivity_ list = comments("5001");
        AutoLoadMoreRecyclerView rv = list.findViewById(R.id.mRecyclerView);
        TestShop.await(() -> count(rv) == 10);
        assertEquals("评价列表", text(list, R.id.tvNavTitle));
        layout(rv);
        // The first comment must be visible once the list has been laid out.
        assertEquals(View.VISIBLE, find(rv, "第1条评价：质量不错，穿着舒服").getVisibility());
        scrollToEnd(rv);
        // The first scroll loads the second page, which adds only two rows and makes 12.
        TestShop.await(() -> count(rv) == 12);
        scrollToEnd(rv);
        // A further scroll after the short page makes the list report isLoadAll, and the count
        // stays 12.
        TestShop.await(rv::isLoadAll);
        assertEquals(12, count(rv));
    }

    /** The user's swipe up to the list's end on a phone's screen. */
    private static void scrollToEnd(RecyclerView rv) {
        // Measuring and laying out at 1080 by 800 gives the list a real size, so scrollBy can
        // move; 100000 px goes well past the last row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 100000);
    }

    @Test
    public void aProductWithoutCommentsShowsTheEmptyView() {
        CommentListActivity_ list = comments("5003");
        TestShop.await(() -> shows(list, "暂无数据"));
        // Besides the 暂无数据 text, the list itself must not be visible.
        assertTrue(((RecyclerView) list.findViewById(R.id.mRecyclerView)).getVisibility() != View.VISIBLE);
    }
}
