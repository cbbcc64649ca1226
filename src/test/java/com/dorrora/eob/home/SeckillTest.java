/*
 * Robolectric tests for three entries on the home screen: the seckill page, a brand group's second
 * level reached from a home navigation link, and the brand-recommend row. Each test opens
 * MainActivity_ through the HomeFeedTest helpers, taps views found by their shown text, and checks
 * the Intent extras of the activity that was started. The second test edits the server's shared
 * JSON db before the home loads and puts the saved copy back in a finally block, so later tests
 * see the original home data. settle runs after every test.
 */
package com.dorrora.eob.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.NewBrandGroupActivity_;
import com.dorrora.eob.activities.NewBrandGroupSecondLevelActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.adapters.HomePageAdapter;
import com.dorrora.eob.start.HomeFeedTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorrora.eob.start.HomeFeedTest.find;
import static com.dorrora.eob.start.HomeFeedTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home's own entries against the stand-in: the seckill page, a brand group's second level, the brand-recommend row. */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {

    @After
    public void settle() {
        // JUnit runs an @After method even when the test fails, so TestShop.settle always follows
        // each test.
        TestShop.settle();
    }

    /** Taps the view under root showing text (or its clickable parent), as a user would. */
    private static void tap(View root, String text) {
        // The assert passes the searched text as its message, so a failure names the label that
        // was not found.
        View v = find(root, text);
        assertNotNull(text, v);
        // A matched label often has no click listener of its own, so this climbs from it, itself
        // included, to the nearest ancestor that has one, which is the view a real finger would
        // trigger.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Draining the main looper runs the work the click posted, such as a fragment transaction
        // or a started activity, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home's 限时秒杀 shows the seckill brand groups with their first products; the menu re-queries; a group opens its second level. */
    @Test
    public void seckillPageListsBrandGroupsByCategoryAndOpensAGroup() {
        TestShop.server();
        MainActivity_ main = HomeFeedTest.main();
        HomeFeedTest.tap(main, "限时秒杀");
        // The seckill page replaces the container fragment, so its view is looked up only after
        // the tap.
        View page = main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // The product rows load asynchronously, so the test waits for one before it checks the
        // group headers.
        TestShop.await(() -> find(page, "速干运动T恤") != null);
        assertNotNull(find(page, "运动鞋服专场"));
        assertNotNull(find(page, "数码配件专场"));
        assertNull(find(page, "运动袜三双装"));   // the page shows a group's first three products
        // Choosing the 数码 category re-queries the page, and the next wait shows that the sports
        // group is replaced rather than appended to.
        tap(page, "数码");
        TestShop.await(() -> find(page, "运动鞋服专场") == null);
        assertNotNull(find(page, "数码配件专场"));
        tap(page, "无线耳机");
        // The product tapped in the 数码 group opens the second level with productType2Ids "202".
        assertEquals("202", started(main, NewBrandGroupSecondLevelActivity_.class).getStringExtra("productType2Ids"));
    }

    /** A home link of type 16 opens a group's second level: banner, time row, rows; an unfinished row opens its product, a sold-out one nothing. */
    @Test
    public void secondLevelFromAHomeLinkOpensOnlyUnfinishedProducts() {
        // data is the live object inside the server's db, so the copy in saved is taken before
        // anything is edited.
        JsonObject data = TestShop.server().db.getAsJsonObject("home").getAsJsonObject("homeData");
        JsonObject saved = data.deepCopy();
        // This appends a linkType 16 entry to the first navigation module of the first decorate
        // area, with linkUrl "201" and the label the test taps next.
        data.getAsJsonObject("decorateInfo").getAsJsonArray("decorateAreaList").get(0).getAsJsonObject()
                .getAsJsonArray("decorateModuleList").get(0).getAsJsonObject().getAsJsonArray("moduleNavigationList2")
                .add(JsonParser.parseString("{\"linkType\": 16, \"linkValue\": \"\", \"linkUrl\": \"201\", \"pic\": \"\", \"name\": \"运动专场\"}"));
        Intent link;
        try {
            MainActivity_ main = HomeFeedTest.main();
            HomeFeedTest.tap(main, "运动专场");
            link = started(main, NewBrandGroupSecondLevelActivity_.class);
        } finally {
            // The home data is restored in finally so that a failed tap still leaves the db as it
            // was, and this happens before the second level loads.
            TestShop.server().db.getAsJsonObject("home").add("homeData", saved);
        }
        // The captured intent is replayed in a fresh activity, so the second level is checked on
        // its own, apart from MainActivity_.
        Activity level = Robolectric.buildActivity(NewBrandGroupSecondLevelActivity_.class, link).setup().get();
        View root = level.getWindow().getDecorView();
        TestShop.await(() -> find(root, "速干运动T恤") != null);
        // Two header rows, the banner and the time row, come before the group's four product rows,
        // giving 6 adapter items.
        assertEquals(2 + 4, ((RecyclerView) level.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertNotNull(level.findViewById(R.id.roll_view_pager));
        assertNotNull(find(root, "今日 10:00-22:00"));
        assertNotNull(find(root, "限时抢购中"));
        tap(root, "轻跑运动鞋");   // sold out
        assertNull(shadowOf(level).getNextStartedActivity());
        tap(root, "速干运动T恤");
        Intent product = shadowOf(level).getNextStartedActivity();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        // Only the unfinished row starts ProductDetailActivity_, and it carries its propValId,
        // 7001.
        assertEquals("7001", product.getStringExtra("propValId"));
    }

    /** A picture of the home's brand-recommend row opens its link. */
    @Test
    public void brandRecommendPictureOpensItsLink() {
        TestShop.server();
        MainActivity_ main = HomeFeedTest.main();
        RecyclerView feed = HomeFeedTest.list(main);
        int row = 0;
        // The feed's rows come in server order, so the brand-recommend row is found by scanning
        // view types rather than by a fixed position.
        while (feed.getAdapter().getItemViewType(row) != HomePageAdapter.ITEM_PPTJ) {
            row++;
        }
        // findViewHolderForAdapterPosition returns nothing for a row that is not laid out, so the
        // feed is scrolled to the row and the looper is idled first.
        feed.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView brands = feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_ad_brand);
        // The inner list fills asynchronously; the test waits until both brand pictures are
        // present.
        TestShop.await(() -> brands.getChildCount() == 2);
        brands.getChildAt(0).performClick();
        // The first picture opens NewBrandGroupActivity_ with brandTeamTypeId "1".
        assertEquals("1", started(main, NewBrandGroupActivity_.class).getStringExtra("brandTeamTypeId"));
    }
}
