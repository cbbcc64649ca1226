/*
 * Robolectric tests for ShopMallListActivity_ and for the screens that open it: the home search
 * box, the mall tab and a catalog deep link. They read grids with the ListTestBase helpers (names,
 * grid, find) and drive them with the MineTestBase helpers tap, start, next, text and count. Each
 * check that follows a tap waits on the rendered rows, because every re-query loads
 * asynchronously. Two tests change the shared server, one by rerouting an API and one by adding db
 * rows, and each undoes the change in finally so the other tests see unchanged data.
 */
package com.dorrora.eob.lists;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShopMallListActivity_;
import com.dorrora.eob.fragments.HomeParentFragment;
import com.dorrora.eob.fragments.PLFragment;
import com.dorrora.eob.fragments.TrailerItemNewFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product list: its grid, sorts, search box, filter panel and the screens that open it. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends ListTestBase {

    /**
     * extras are key/value pairs, so their count must be even; an odd count makes extras[i + 1]
     * run past the end of the array.
     */
    private static ShopMallListActivity_ list(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallListActivity_.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // isLoadSearchName is true only when the first key is "searchName": list("searchName",
        // "榴莲") gives true, and a category link gives false.
        intent.putExtra("isLoadSearchName", extras.length > 0 && extras[0].equals("searchName"));
        return start(ShopMallListActivity_.class, intent);
    }

    /** A category link lists that category; an item opens the product page, a brand its venue or its shop. */
    @Test
    public void categoryLinkListsItsProductsWhichOpenTheirPages() {
        ShopMallListActivity_ a = list("categoryItemLinkType", "2", "categoryItemLinkValue", "21");
        // grid waits until the list shows exactly 5 products, so names reads a complete page.
        RecyclerView rv = grid(a.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 5);
        assertEquals(Arrays.asList("纯棉短袖T恤", "男士休闲裤", "运动跑鞋", "真丝连衣裙", "羊毛围巾"), names(rv));
        tap(rv.getChildAt(0));
        Intent product = next();
        assertEquals(ProductDetailActivity_.class.getName(), product.getComponent().getClassName());
        assertEquals("5001", product.getStringExtra("propValId"));
        // A row's brand name can lead two ways: the third row's brand opens MechatActivity_ with
        // mchtId "101".
        tap(rv.getChildAt(2).findViewById(R.id.tv_brand_name));
        Intent shop = next();
        assertEquals(MechatActivity_.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("mchtId"));
        tap(rv.getChildAt(0).findViewById(R.id.tv_brand_name));
        // The first row's brand opens a venue as a fragment inside this same activity instead of
        // starting a new one, so the fragment is found by the generated class's name used as its
        // tag.
        Fragment venue = a.getSupportFragmentManager().findFragmentByTag(com.dorrora.eob.fragments.TrailerItemNewFragment_.class.getName());
        assertTrue(venue instanceof TrailerItemNewFragment);
        assertEquals("优衣库", text(venue.getView(), R.id.tv_title));
    }

    /** Each sort sends its order and the grid shows the server's new order; 全部 goes back to the first. */
    @Test
    public void sortsReorderTheGrid() {
        ShopMallListActivity_ a = list("categoryItemLinkType", "2", "categoryItemLinkValue", "21");
        RecyclerView rv = grid(a.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 5);
        tap(a.findViewById(R.id.relaMenuPrice));
        TestShop.await(() -> names(rv).equals(Arrays.asList("纯棉短袖T恤", "羊毛围巾", "男士休闲裤", "运动跑鞋", "真丝连衣裙")));
        // A second tap on the price sort reverses the order, which puts 真丝连衣裙 first.
        tap(a.findViewById(R.id.relaMenuPrice));
        TestShop.await(() -> names(rv).get(0).equals("真丝连衣裙"));
        tap(a.findViewById(R.id.relaMenuNew));
        TestShop.await(() -> names(rv).equals(Arrays.asList("运动跑鞋", "纯棉短袖T恤", "男士休闲裤", "真丝连衣裙", "羊毛围巾")));
        // 全部 restores the category's first order, with 纯棉短袖T恤 at the top.
        tap(a.findViewById(R.id.relaMenuDefault));
        TestShop.await(() -> names(rv).get(0).equals("纯棉短袖T恤"));
    }

    /** The search box re-queries with the typed keyword, and an empty one falls back to the caller's; the filter panel re-queries. */
    @Test
    public void searchBoxAndFilterPanelRequeryTheList() {
        // The search keyword is empty, so the list queries with the caller's category name 小米,
        // which yields the two products that the grid call waits for.
        ShopMallListActivity_ a = list("searchName", "", "caegoryNameFromHome", "小米");
        RecyclerView rv = grid(a.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 2);
        search(a, "耳机");
        TestShop.await(() -> names(rv).equals(Arrays.asList("蓝牙耳机")));
        // An empty search falls back to the caller's 小米 and brings back both rows.
        search(a, "");
        TestShop.await(() -> names(rv).equals(Arrays.asList("蓝牙耳机", "智能手环")));

        search(a, "无印");
        TestShop.await(() -> count(rv) == 4);
        tap(a.findViewById(R.id.relaMenuClassification));
        // The category grid in the filter panel fills asynchronously, so the test waits for 家居
        // before tapping it.
        TestShop.await(() -> find(a.findViewById(R.id.glCategory), "家居") != null);
        tap(find(a.findViewById(R.id.glCategory), "家居"));
        ((EditText) a.findViewById(R.id.etPriceMax)).setText("100");
        tap(a.findViewById(R.id.tvSure));
        TestShop.await(() -> names(rv).equals(Arrays.asList("保温杯")));
        // Confirming with tvSure closes the panel, so its category grid is no longer in the view
        // hierarchy.
        assertEquals(null, a.findViewById(R.id.glCategory));
    }

    /**
     * The bar txtSearchMsg has to be tapped first to show the edit box; the keyword is then typed
     * and tvSearch submits it.
     */
    private static void search(ShopMallListActivity_ a, String keyword) {
        tap(a.findViewById(R.id.txtSearchMsg));
        ((EditText) a.findViewById(R.id.etSearch)).setText(keyword);
        tap(a.findViewById(R.id.tvSearch));
    }

    /**
     * A list the server leaves out shows "暂无商品"; a later search lists again, and a forbidden keyword then shows
     * the keyword in the empty text, with no old rows.
     */
    @Test
    public void emptyTexts() throws Exception {
        String path = "api/n/getShoppingMallProductList";
        // The real handler is kept so that finally can put it back after the rerouted reply has
        // been used.
        ShopServer.Api real = server.api(path);
        server.route(path, req -> {
            // The rerouted reply carries forbidden "0" and no product list, which the screen shows
            // as "暂无商品".
            JsonObject out = new JsonObject();
            out.addProperty("forbidden", "0");
            return new ShopServer.Sized(out, 20);
        });
        ShopMallListActivity_ a;
        try {
            a = list("searchName", "榴莲");
            TestShop.await(() -> a.findViewById(R.id.textView191) != null);
            assertEquals("暂无商品", text(a, R.id.textView191));
        } finally {
            server.route(path, real);
        }
        RecyclerView rv = a.findViewById(R.id.mAutoLoadRecycler);
        // The second search goes to the restored handler, so the grid must show again and the
        // empty text must hide.
        search(a, "手环");
        TestShop.await(() -> rv.isShown() && names(rv).equals(Arrays.asList("智能手环")));
        assertFalse(a.findViewById(R.id.textView191).isShown());
        // A forbidden keyword puts the keyword into the empty text, hides the grid and clears the
        // 智能手环 row left from the previous search.
        search(a, "枪支");
        TestShop.await(() -> a.findViewById(R.id.textView191).isShown());
        assertEquals("没有找到\"枪支\"相关的宝贝", text(a, R.id.textView191));
        assertFalse(rv.isShown());
        assertEquals(0, count(rv));
    }

    /** Pages of 20: a full page lets the next load, a shorter one ends loading until the list is sorted again. */
    @Test
    public void pagingEndsOnAShortPage() {
        // Appending 25 copies of the first recommended product, with ids 7000 to 7024 and type 99,
        // gives category 99 exactly 25 products: one full page of 20 and one short page of 5.
        JsonArray products = server.db.getAsJsonObject("home").getAsJsonArray("recommendProducts");
        for (int i = 0; i < 25; i++) {
            JsonObject p = products.get(0).getAsJsonObject().deepCopy();
            p.addProperty("productId", String.valueOf(7000 + i));
            p.addProperty("productTypeId", "99");
            products.add(p);
        }
        try {
            ShopMallListActivity_ a = list("categoryItemLinkType", "2", "categoryItemLinkValue", "99");
            RecyclerView rv = grid(a.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 20);
            SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
            // autoLoadMore starts the second page and returns true while loading is still allowed.
            assertTrue(refresh.autoLoadMore());
            TestShop.await(() -> count(rv) == 25);
            // The second page brings 5 rows, fewer than 20, so 20 + 5 = 25 rows are shown and
            // loading ends; autoLoadMore then returns false.
            assertFalse(refresh.autoLoadMore());
            // Sorting again reloads from the first page, which shows 20 rows and allows loading
            // more.
            tap(a.findViewById(R.id.relaMenuNew));
            TestShop.await(() -> count(rv) == 20);
            assertTrue(refresh.autoLoadMore());
        } finally {
            // The 25 copies were appended last, so removing the last 25 entries restores the
            // array.
            for (int i = 0; i < 25; i++) {
                products.remove(products.size() - 1);
            }
        }
    }

    /** The home's search box opens the list with the keyword; the mall tab lists the chosen home category. */
    @Test
    public void homeSearchAndMallTabOpenLists() {
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
        jump.putExtra("gotoJumpShopmall", "1");
        jump.putExtra("jumpCatalog", "23");
        MainActivity_ main = start(MainActivity_.class, jump);
        // The clock is advanced 2 seconds so that delayed work posted at startup, such as the jump
        // to the mall tab, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View home = null;
        // The loop keeps the view of the last HomeParentFragment; home stays null if there is
        // none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeParentFragment ? f.getView() : home;
        }
        tap(home.findViewById(R.id.txtSearchMsg));
        ((EditText) main.findViewById(R.id.etSearch)).setText("围巾");
        tap(main.findViewById(R.id.tvSearch));
        Intent list = next();
        assertEquals(ShopMallListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("围巾", list.getStringExtra("searchName"));
        // A search from the home sends isLoadSearchName true along with the keyword.
        assertTrue(list.getBooleanExtra("isLoadSearchName", false));

        TabLayout menu = main.findViewById(R.id.mTabMenu);
        // jumpCatalog "23" selects the third of the three mall tabs, whose category lists the
        // three products checked next.
        TestShop.await(() -> menu.getTabCount() == 3 && menu.getSelectedTabPosition() == 2);
        View mall = main.findViewById(R.id.mallContainer);
        RecyclerView rv = grid(mall, R.id.mAutoLoadRecycler, 3);
        assertEquals(Arrays.asList("保温杯", "床上四件套", "不粘炒锅"), names(rv));
        // The tab's label has no listener of its own, so its parent, the tab view, is tapped to
        // switch to 数码.
        tap((View) find(menu, "数码").getParent());
        TestShop.await(() -> count(mall.findViewById(R.id.mAutoLoadRecycler)) == 2);
        assertEquals(Arrays.asList("蓝牙耳机", "智能手环"), names(mall.findViewById(R.id.mAutoLoadRecycler)));
    }

    /** A catalog link shows PLFragment listing its category; the list's back closes it. */
    @Test
    public void catalogLinkListsItsCategory() {
        // The deep link names the catalog page, category 22 and the tab title, which becomes the
        // search bar's hint.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eob://open?pageName=catalogPage&productTypeId=22&tabTitle=数码"));
        JupshReceiveActivity relay = Robolectric.buildActivity(JupshReceiveActivity.class, link).setup().get();
        assertTrue(relay.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PLFragment);
        RecyclerView rv = grid(relay.getWindow().getDecorView(), R.id.mAutoLoadRecycler, 2);
        assertEquals(Arrays.asList("蓝牙耳机", "智能手环"), names(rv));
        assertEquals("数码", ((android.widget.TextView) relay.findViewById(R.id.txtSearchMsg)).getHint().toString());
        // The list's back arrow finishes the whole relay activity.
        tap(relay.findViewById(R.id.ivMenuLeft));
        assertTrue(relay.isFinishing());
    }
}
