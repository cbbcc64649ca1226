package com.dorrora.eob.product;

import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ProductDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: showing a product and picking its specs. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends ProductTestBase {

    private static final String SKU = "api/n/getProductItemsById";

    @Test
    public void showsTheProductAndRecordsTheFootprint() {
        ProductDetailActivity_ page = open("5001");
        assertEquals("纯棉短袖T恤", text(page, R.id.textView21));
        assertEquals("¥ 59.00", text(page, R.id.singMoney));
        assertEquals("6.00折", text(page, R.id.textView19));
        assertEquals("评价12", text(page, R.id.txtPingjiaNum));
        assertEquals("小乐", text(page, R.id.txtNick));
        assertEquals("七天无理由退换 · 48小时发货", text(page, R.id.tv_servicedec));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_product_para)).getChildCount());
        assertEquals("立即购买", text(page, R.id.tv_buy));
        TestShop.await(() -> server.find("footprints", "productId", "5001") != null);
        assertEquals("1", ShopServer.str(server.find("footprints", "productId", "5001"), "memberId"));
    }

    @Test
    public void anUnknownProductShowsTheErrorPageWithRetry() {
        ProductDetailActivity_ page = launch(ProductDetailActivity_.class, pageOf("9999"));
        TestShop.await(() -> shows(page, "点击刷新"));
        assertEquals(View.VISIBLE, byText(root(page), "暂无数据").getVisibility());
    }

    @Test
    public void pickingSpecsShowsTheSkuAndDeselectingBringsBackTheProductPrice() {
        ProductDetailActivity_ page = open("5001");
        tap(colour(page, "黑色"));
        // a size without stock beside the chosen colour can't be taken
        TestShop.await(() -> !byText(page.findViewById(R.id.mRecycleView), "M").isEnabled());
        assertTrue(byText(page.findViewById(R.id.mRecycleView), "L").isEnabled());
        assertEquals("黑色", text(page, R.id.tvSelectColor));
        tap(byText(root(page), "L"));
        TestShop.await(() -> "¥ 69.00".equals(text(page, R.id.singMoney)));
        // the server's answers to the deselections wait, so the page shows what it keeps itself
        CountDownLatch answer = hold(SKU);
        tap(byText(root(page), "L"));
        tap(colour(page, "黑色"));
        assertEquals("¥ 59.00", text(page, R.id.singMoney));
        assertEquals("6.00折", text(page, R.id.textView19));
        answer.countDown();
    }

    @Test
    public void anOffShelfProductShowsTheAuditMessageAndItsPage() {
        ProductDetailActivity_ page = open("5007");
        assertEquals("该商品已下架，看看别的吧", text(page, R.id.txtAuditMsg));
        assertEquals(View.GONE, page.findViewById(R.id.mBottomShoppingView).getVisibility());
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.emptyWebview)).getChildAt(0);
        assertEquals("http://www.mall.example/recommend.htm", shadowOf(web).getLastLoadedUrl());
    }

    /** The bottom bar by the activity's time: not started, selling, ended, sold out. */
    @Test
    public void theBottomBarFollowsTheActivityTime() {
        assertEquals("开售提醒", text(open("5003"), R.id.tv_buy));
        assertEquals("立即购买", text(open("5009"), R.id.tv_buy));
        assertEquals("活动已结束", text(open("5005"), R.id.tv_buy));
        assertEquals("已售罄", text(open("5006"), R.id.tv_buy));
    }

    /** The picture of a colour in the colour grid, where the user taps. */
    private static View colour(ProductDetailActivity_ page, String name) {
        byText(root(page), "纯棉短袖T恤");
        return ((View) find(page.findViewById(R.id.rvIntegra), name).getParent()).findViewById(R.id.ivColorPicture);
    }
}
