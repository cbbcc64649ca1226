/*
 * Robolectric tests that build MainActivity_ against the ShopServer from TestShop and check the
 * home feed: paging, the cached start, version update, pop-up ad, tab broadcast, the seckill
 * module and where home clicks lead. The static helpers are shared with other tests. main() builds
 * the activity and blocks in StartTest.feed. find() scrolls the feed while searching the view tree
 * for an exact text, tap() clicks the nearest clickable ancestor, and started() drains the
 * activity's queue of started intents until one matches. Several tests edit the server's "home"
 * JSON in place and restore it in a finally block, so later tests see the original data, and
 * TestShop.settle runs after every test.
 */
package com.dorrora.eob.start;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.CouponActivity_;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.NewBrandGroupActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.SeckillActivity_;
import com.dorrora.eob.activities.TrailerItemNewActivity_;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.views.widget.dialog.MainCustomDialog;
import com.dorrora.eob.views.widget.dialog.UploadAlertDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and home feed against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Set in setUp from TestShop.server(); its db holds the JSON the app is served, which home()
     * reads and the tests edit.
     */
    private ShopServer server;

    /**
     * Runs after every test, failed ones included, so work left pending by one test is settled
     * before the next setUp.
     */
    @org.junit.After
    public void settle() {
        TestShop.settle();
    }

    @Before
    public void setUp() {
        server = TestShop.server();
    }

    private JsonObject home() {
        // Gson returns the contained member itself, not a copy, so edits through it change what
        // the server answers until they are restored.
        return server.db.getAsJsonObject("home");
    }

    public static MainActivity_ main() {
        // setup() runs the activity through create, start and resume before the feed is awaited,
        // so callers get a screen whose list already holds more than 10 items.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        StartTest.feed(main);
        return main;
    }

    public static RecyclerView list(Activity a) {
        // Looked up in the activity's whole view tree; null if the current layout has no view with
        // that id.
        return a.findViewById(R.id.mAutoLoadRecycler);
    }

    /** The view showing text, scrolling the feed to each row until one shows it; null if none. */
    public static TextView find(Activity a, String text) {
        // Each pass searches the whole decor view before scrolling, so a row already on screen is
        // found without moving the list; the scroll to position i and the looper idle let the
        // RecyclerView bind the next rows.
        RecyclerView rv = list(a);
        // The item count is read again on every pass, so rows added while scrolling extend the
        // loop; with 3 items the order is search, scroll 0, search, scroll 1, search, scroll 2,
        // then the search after the loop covers rows bound by the last scroll.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView v = find(a.getWindow().getDecorView(), text);
            if (v != null) {
                return v;
            }
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals text
     * exactly; partial matches don't count, and visibility is not checked, so hidden but attached
     * views are searched too.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the view showing text (or its clickable parent), as a user would. */
    public static void tap(Activity a, String text) {
        // Uses the scrolling search, so the text may be anywhere in the feed; when nothing shows
        // it the assertion fails with the text as its message.
        View v = find(a, text);
        assertNotNull(text, v);
        // Climbs to the first ancestor with a click listener, the way a tap on a label inside a
        // clickable row reaches the row; at the root, whose parent is not a View, it stops and
        // clicks that view anyway.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs the work the click posted to the main looper before the caller checks what
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity that matches (earlier ones skipped), waiting for it. */
    private static Intent started(Activity a, java.util.function.Predicate<Intent> match) {
        // One-element array because the lambda cannot assign a local; it carries the match out of
        // the polled condition.
        Intent[] found = new Intent[1];
        TestShop.await(() -> {
            // Each poll takes queued intents one at a time; intents that don't match are consumed
            // and not seen again by later calls.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(a).getNextStartedActivity()) {
                if (match.test(i)) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static Intent started(Activity a, Class<?> type) {
        // Matches on the explicit component's class name; intents without a component, such as
        // implicit VIEW intents, never match here.
        return started(a, i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    /** Load more appends the short last page (14 products, pages of 10) and then stops. */
    @Test
    public void loadMoreEndsOnAShortPage() {
        MainActivity_ main = main();
        // The count includes every row the first load produced, not only products, so only the
        // difference is checked.
        int before = list(main).getAdapter().getItemCount();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // The first call must start a load; the second returning false shows that loading more is
        // no longer possible after the short page.
        assertTrue(refresh.autoLoadMore());
        // 14 products in pages of 10: the second page adds 14 - 10 = 4 rows.
        TestShop.await(() -> list(main).getAdapter().getItemCount() == before + 4);
        assertFalse(refresh.autoLoadMore());
    }

    /** The next start shows the greenDAO cache first, then what the server now answers. */
    @Test
    public void nextStartShowsCachedFeedFirst() {
        // The first start stores the feed as served, with the bulletin's old title, which the
        // second start is expected to show first.
        main();
        // First express-news entry of the second module in the first decorate area; changing it
        // affects only later server answers, not what the first start stored.
        JsonObject news = home().getAsJsonObject("homeData").getAsJsonObject("decorateInfo").getAsJsonArray("decorateAreaList").get(0)
                .getAsJsonObject().getAsJsonArray("decorateModuleList").get(1).getAsJsonObject().getAsJsonArray("expressNewsViewList").get(0).getAsJsonObject();
        news.addProperty("title", "新人专享：注册即领80元券包");
        // the server answers only once the cached feed has been seen
        String path = "api/n/getHomeCategory";
        // Keeps the real handler so the gate below can delegate to it and the finally block can
        // put it back.
        ShopServer.Api real = TestShop.server().api(path);
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // Each request to the path blocks on the latch for up to 30 s before the real handler
        // answers, so the screen can be checked while the network reply is held back; after the
        // timeout it answers anyway.
        TestShop.server().route(path, req -> {
            try {
                answer.await(30, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return real.handle(req);
        });
        try {
            MainActivity_ second = Robolectric.buildActivity(MainActivity_.class).setup().get();
            // The old title must appear while the request is still held, so it can only come from
            // what the first start stored.
            TestShop.await(() -> find(second.getWindow().getDecorView(), "新人专享：注册即领50元券包") != null);
            // Releasing the latch lets the held request answer, and the served title must then
            // replace the stored one.
            answer.countDown();
            TestShop.await(() -> find(second.getWindow().getDecorView(), "新人专享：注册即领80元券包") != null);
        } finally {
            // Counting down again does nothing when already released, and frees a handler still
            // blocked when an assertion failed before the release.
            answer.countDown();
            TestShop.server().route(path, real);
            // Puts back the title the first start stored, so later tests see the original data.
            news.addProperty("title", "新人专享：注册即领50元券包");
        }
    }

    /** A newer version offered shows the update dialog; "立即更新" downloads it and opens the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        JsonObject version = home().getAsJsonObject("appVersion");
        // A deep copy is kept so the finally block can put the whole object back, whatever fields
        // were changed.
        JsonObject saved = version.deepCopy();
        version.addProperty("appVersion", 999);
        // The download URL is built from the server's base URL by replacing its appService/ suffix
        // with the files path.
        version.addProperty("packageUrl", server.baseUrl().replace("appService/", "files/eob.apk"));
        try {
            // Storage permissions are granted beforehand, so the download needs no permission
            // prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // the device lets the app install packages and has an installer
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addDataScheme("content");
            filter.addDataType("application/vnd.android.package-archive");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, filter);
            MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
            // The update dialog is awaited, since it appears only after the version answer
            // arrives.
            TestShop.await(() -> ShadowDialog.getLatestDialog() instanceof UploadAlertDialog);
            TextView update = ShadowDialog.getLatestDialog().findViewById(R.id.tv_left);
            assertEquals("立即更新", update.getText().toString());
            update.performClick();
            // The install intent is implicit, so it is matched by action rather than by component.
            Intent install = started(main, i -> Intent.ACTION_VIEW.equals(i.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed over as a content URI under the app's file provider authority.
            assertEquals("com.dorrora.eob.fileProvider", install.getData().getAuthority());
            // The downloaded file must exist at the app's save path and be non-empty.
            assertTrue(new File(Constant.SAVEAPPFILEPATH).length() > 0);
        } finally {
            // Replaces the edited entry with the saved copy, including when an assertion failed.
            home().add("appVersion", saved);
        }
    }

    /** The stand-in's pop-up ad shows on the main screen; tapping it opens its product. */
    @Test
    public void popupAdShowsAndOpensItsProduct() {
        MainActivity_ main = main();
        // The pop-up appears only after the feed loads, so it is awaited rather than read at once.
        TestShop.await(() -> ShadowDialog.getLatestDialog() instanceof MainCustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ad).performClick();
        // The ad links to product 5001, passed on as the propValId extra.
        assertEquals("5001", started(main, ProductDetailActivity_.class).getStringExtra("propValId"));
    }

    /** The local SetTab broadcast selects the named tab; "minefragment" selects the fourth. */
    @Test
    public void setTabBroadcastSelectsTab() {
        MainActivity_ main = main();
        TabLayout tab = main.findViewById(R.id.tab);
        // The page name in the extra picks the tab: shopmallfragment selects index 1 and
        // minefragment index 3.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.SetTab").putExtra("curturnPage", "shopmallfragment"));
        // Idling lets the broadcast be delivered and handled before the selected tab is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tab.getSelectedTabPosition());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("android.intent.action.SetTab").putExtra("curturnPage", "minefragment"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tab.getSelectedTabPosition());
    }

    /** A seckill slot shows its products, each once; "换一批" shows the next popular brands. */
    @Test
    public void seckillSlotAndPopularBrandChange() {
        MainActivity_ main = main();
        // Waiting for the fourth product shows the first slot has loaded; settle then lets pending
        // requests finish before counting rows.
        TestShop.await(() -> find(main, "秒杀好物4") != null);
        TestShop.settle();
        RecyclerView row = main.findViewById(R.id.rv_home_seckill_product);
        // The first slot's row holds exactly 10 items.
        assertEquals(10, row.getAdapter().getItemCount());
        // Tapping the 20:00 slot loads that slot; product 19 appearing confirms it, and its row
        // must then hold 3 items.
        tap(main, "20:00");
        TestShop.await(() -> find(main.getWindow().getDecorView(), "秒杀好物19") != null);
        TestShop.settle();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_home_seckill_product)).getAdapter().getItemCount());
        // A brand from the first batch of popular brands must show before "换一批" swaps in a batch
        // containing 小米.
        assertNotNull(find(main, "优衣库"));
        tap(main, "换一批");
        TestShop.await(() -> find(main.getWindow().getDecorView(), "小米") != null);
    }

    /** When the seckill-and-new-user countdown ends, the module shows the server's new seckill times. */
    @Test
    public void seckillCountdownEndReloadsSeckillInfo() {
        // now anchors every time: the module's seckill begins 2 s later and ends an hour later,
        // with systemCurrentTime equal to now, so the countdown runs from the server's clock.
        long now = System.currentTimeMillis();
        JsonObject data = home().getAsJsonObject("homeData");
        JsonObject savedData = data.deepCopy();
        JsonObject savedInfo = home().getAsJsonObject("seckillInfo").deepCopy();
        // Appends a moduleType 4 module to the first area; its seckillInfo has type "2" and
        // beginTime now + 2000, so its countdown runs out 2 s in.
        data.getAsJsonObject("decorateInfo").getAsJsonArray("decorateAreaList").get(0).getAsJsonObject()
                .getAsJsonArray("decorateModuleList").add(JsonParser.parseString("{\"moduleType\": \"4\", \"seckillNewPeopleModuleView\": "
                + "{\"needShow\": true, \"seckillTitle\": \"整点秒杀\", \"newPeopleTitle\": \"新人专享\", \"seckillInfo\": "
                + "{\"type\": \"2\", \"beginTime\": " + (now + 2000) + ", \"endTime\": " + (now + 3600_000) + ", \"systemCurrentTime\": " + now + "}}}"));
        // The reload then answers type "1" ending in an hour, whose countdown text is expected to
        // begin with 距结束.
        home().getAsJsonObject("seckillInfo").addProperty("type", "1");
        home().getAsJsonObject("seckillInfo").addProperty("endTime", now + 3600_000);
        try {
            MainActivity_ main = main();
            // The countdown is found from the root view of the module's title, since it has no
            // text of its own to search for.
            TextView countdown = (TextView) find(main, "整点秒杀").getRootView().findViewById(R.id.tv_countdown);
            // Advancing the looper clock 3 s passes beginTime (now + 2000 ms), so the countdown
            // ends and the reload starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // the reload may answer after those 3 s: the clock goes on so that the row is laid out again
            TestShop.await(() -> {
                // Advancing in 100 ms steps keeps timers and layout running while the reply is
                // awaited.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return countdown.getText().toString().startsWith("距结束");
            });
        } finally {
            home().add("homeData", savedData);
            home().add("seckillInfo", savedInfo);
        }
    }

    /**
     * Home clicks (banner, navigation, category product, bulletin, seckill more, floating ad, brand,
     * search) go through IntentMethod to their targets with their extras.
     */
    @Test
    public void homeClicksOpenTheirTargets() {
        MainActivity_ main = main();
        TestShop.await(() -> ShadowDialog.getLatestDialog() instanceof MainCustomDialog);
        // The pop-up must close first, since the floating ad only shows after it does.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();   // closing the pop-up brings the floating ad
        TestShop.await(() -> main.findViewById(R.id.imgFloatingAd).getVisibility() == View.VISIBLE);
        // The banner sits in the first feed row; its first child is used as the ViewPager the user
        // swipes.
        Banner banner = list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mBanner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1);   // the user swipes to the second banner
        // The view of the current page is clicked; the second banner leads to activity 3001.
        banner.getCurturnView().performClick();
        assertEquals("3001", started(main, TrailerItemNewActivity_.class).getStringExtra("activityId"));
        tap(main, "品牌团");
        assertEquals("1", started(main, NewBrandGroupActivity_.class).getStringExtra("brandTeamTypeId"));
        tap(main, "领券中心");
        started(main, CouponActivity_.class);
        tap(main, "保温杯");
        assertEquals("5005", started(main, ProductDetailActivity_.class).getStringExtra("propValId"));
        // The bulletin opens a WebActivity_ with its area id and sharing on.
        tap(main, "新人专享：注册即领50元券包");
        Intent place = started(main, com.dorrora.eob.activities.WebActivity_.class);
        assertEquals("2001", place.getStringExtra("activityAreaId"));
        assertEquals("1", place.getStringExtra("show_share"));
        tap(main, "更多");
        started(main, SeckillActivity_.class);
        // The floating ad, visible since the pop-up closed, links to product 5002.
        main.findViewById(R.id.imgFloatingAd).performClick();
        assertEquals("5002", started(main, ProductDetailActivity_.class).getStringExtra("propValId"));
        tap(main, "耐克");
        // Brand and search taps replace the fragment in the container instead of starting an
        // activity, so their arguments are read from that fragment.
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("耐克", search.getArguments().getString("searchName"));
        tap(main, "搜索商品");
        search = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The search box opens the same container with fromtype 101 in place of a search name.
        assertEquals("101", search.getArguments().getString("fromtype"));
    }
}
