/*
 * Robolectric tests that open seeded product pages and drive the bottom bar: add to cart, buy now,
 * seckill, presale deposit, sold out, over stock and guest access. Each test taps a bar button,
 * works through the spec dialog with choose, then checks a toast, the next started screen or rows
 * the server stored. Dialog state comes from server answers, so the tests wait on shown text
 * instead of reading it straight after a tap.
 */
package com.dorrora.eob.product;

import android.content.Intent;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.DepositSureOrderActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.SureOrderActivity_;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.dorrora.eob.views.widget.dialog.SpecificationSelectDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static shopserver.ShopServer.str;

/** The product page's bottom bar: cart, buy now, seckill, presale deposit. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyTest extends ProductTestBase {

    /**
     * Chooses values in the spec dialog the bar opened, each followed by the stock the dialog then
     * shows (the page asks the server after each choice), and taps the dialog's button.
     */
    private static SpecificationSelectDialog choose(String button, String... valueThenStock) {
        SpecificationSelectDialog dialog = dialog(SpecificationSelectDialog.class);
        // Arguments alternate value and stock. For "白色", "15", "M", "10" the loop taps 白色, waits
        // for "库存 15", taps M, then waits for "库存 10"; an odd count would index past the end.
        for (int i = 0; i < valueThenStock.length; i += 2) {
            tap(byText(root(dialog), valueThenStock[i]));
            String stock = "库存 " + valueThenStock[i + 1];
            // Waiting for the stock text makes sure the server's answer for this choice has
            // reached the dialog before the next value is tapped.
            TestShop.await(() -> find(root(dialog), stock) != null);
        }
        // A null button leaves the dialog open, so a test can change the quantity first.
        if (button != null) {
            tap(byText(root(dialog), button));
        }
        return dialog;
    }

    @Test
    public void addToCartTellsAndCountsTheCart() {
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.tv_add_car));
        choose("加入购物车", "白色", "15", "M", "10");
        awaitToast("已添加，别把我忘了哦");
        // The new cart row belongs to member 1, the member signed in before each test.
        JsonObject row = server.find("carts", "productItemId", "500111");
        assertEquals("1", str(row, "memberId"));
        // The cart counter changes only after the server answers, hence the wait.
        TestShop.await(() -> "购物车(1)".equals(text(page, R.id.tv_shop_car)));
    }

    @Test
    public void buyNowOpensTheCartWithTheReturnedIdsChosen() {
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.tv_buy));
        choose("确定", "白色", "15", "L", "5");
        Intent cart = awaitNext();
        assertEquals(ShoppingcarActivity_.class.getName(), cart.getComponent().getClassName());
        // The productId extra holds the id of the cart row the server created, not the item id
        // 500112.
        assertEquals(str(server.find("carts", "productItemId", "500112"), "id"), cart.getStringExtra("productId"));
        ShoppingcarActivity_ screen = start(ShoppingcarActivity_.class, cart);
        TestShop.await(() -> "结算(1)".equals(text(screen, R.id.tv_submit)));
        assertEquals("合计：￥59.00", text(screen, R.id.tv_total));
    }

    @Test
    public void seckillBuyConfirmsTheOrderWhichStaysUnpaid() {
        ProductDetailActivity_ page = open("5008");
        assertEquals("立即抢购", text(page, R.id.tv_buy));
        tap(page.findViewById(R.id.tv_buy));
        // No values are passed, so the dialog is confirmed as it opens.
        choose("确定");
        Intent sureOrder = awaitNext();
        assertEquals(SureOrderActivity_.class.getName(), sureOrder.getComponent().getClassName());
        SureOrderActivity_ order = start(SureOrderActivity_.class, sureOrder);
        assertEquals("实付款：¥49.00", text(order, R.id.tv_total));
        tap(order.findViewById(R.id.tv_submit));
        awaitToast("支付未完成，订单已放入待付款");
        JsonArray orders = server.table("orders");
        // The order just placed is taken as the last row of the orders table.
        JsonObject unpaid = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("1", str(unpaid, "subOrderStatus"));   // 待付款
        assertEquals("49.00", str(unpaid, "totalAmount"));
    }

    @Test
    public void presaleDepositConfirmsTheDeposit() {
        ProductDetailActivity_ page = open("5004");
        assertTrue(text(page, R.id.tv_buy).contains("立即支付定金"));
        // Tomorrow is now plus 86 400 000 ms (one day), written in the page's yyyy.MM.dd form.
        String tomorrow = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400_000L));
        assertTrue(text(page, R.id.tv_trail_time_des).startsWith("付尾款时间:" + tomorrow));
        tap(page.findViewById(R.id.tv_buy));
        choose("确定");
        Intent deposit = awaitNext();
        assertEquals(DepositSureOrderActivity_.class.getName(), deposit.getComponent().getClassName());
        DepositSureOrderActivity_ screen = start(DepositSureOrderActivity_.class, deposit);
        assertEquals("应付订金：¥50.00", text(screen, R.id.tv_total));
    }

    @Test
    public void soldOutTakesNoTapAndTooManyShowsTheServersLimit() {
        ProductDetailActivity_ soldOut = open("5006");
        assertEquals("已售罄", text(soldOut, R.id.tv_buy));
        tap(soldOut.findViewById(R.id.tv_buy));
        // The sold-out button opens no spec dialog: the latest dialog, if any, must be of another
        // type.
        assertNull(ShadowDialog.getLatestDialog() instanceof SpecificationSelectDialog ? ShadowDialog.getLatestDialog() : null);

        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.tv_add_car));
        SpecificationSelectDialog dialog = choose(null, "白色", "15", "L", "5");
        // Five taps on the plus button push the quantity above the stock of 5 that L shows.
        for (int i = 0; i < 5; i++) {
            tap(byText(root(dialog), "  +  "));
        }
        tap(byText(root(dialog), "加入购物车"));
        MyAlertDialog alert = dialog(MyAlertDialog.class);
        assertEquals(View.VISIBLE, byText(root(alert), "库存不足，该商品仅剩5件").getVisibility());
        // The refused add leaves no cart row for member 1.
        assertNull(server.find("carts", "memberId", "1"));
    }

    @Test
    public void guestsAreSentToLoginBeforeTheCart() {
        // An empty LoginResponse stands for a signed-out guest.
        UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.tv_add_car));
        // The cart button sends the guest to the login screen before any spec dialog opens.
        assertEquals(LoginNewActivity_.class.getName(), next().getComponent().getClassName());
    }
}
