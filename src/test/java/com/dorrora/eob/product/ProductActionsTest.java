/*
 * Tests the product detail page's actions through the ProductTestBase helpers open, dialog, root,
 * byText and awaitNext. The sale reminder and collect toggles are checked against the server's
 * collects table, and the coupons through their dialogs. The parameter, service, comment, shop,
 * cart and chat entries are checked through the intents they start. Sharing is checked through the
 * poster screen's save result, which is handed back to the page.
 */
package com.dorrora.eob.product;

import android.content.Intent;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.CollectActivity_;
import com.dorrora.eob.activities.CommentListActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShareLoadBitmapActivity;
import com.dorrora.eob.activities.ShareLoadBitmapActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.views.widget.dialog.HtmlDialog;
import com.dorrora.eob.views.widget.dialog.NewUserCouponDialog;
import com.dorrora.eob.views.widget.dialog.PorductDetailCouponDialog;
import com.dorrora.eob.views.widget.dialog.PreferentialDialog;
import com.dorrora.eob.views.widget.dialog.ServiceExplainDialog;
import com.dorrora.eob.views.widget.dialog.SharePlatformDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page's reminders, collects, coupons, entries and share. */
@RunWith(RobolectricTestRunner.class)
public class ProductActionsTest extends ProductTestBase {

    @Test
    public void saleReminderGoesOnAndOff() {
        ProductDetailActivity_ page = open("5003");
        // Product 5003 offers 开售提醒. Tapping it switches the button to 取消提醒 and adds a collects row
        // for member "1", and a second tap removes the row.
        assertEquals("开售提醒", text(page, R.id.tv_buy));
        tap(page.findViewById(R.id.tv_buy));
        awaitToast("操作成功");
        assertEquals("取消提醒", text(page, R.id.tv_buy));
        assertEquals("1", shopserver.ShopServer.str(server.find("collects", "productId", "5003"), "memberId"));
        tap(page.findViewById(R.id.tv_buy));
        TestShop.await(() -> "开售提醒".equals(text(page, R.id.tv_buy)));
        assertNull(server.find("collects", "productId", "5003"));
    }

    @Test
    public void collectingListsTheProductInMyCollectsUntilTakenBack() {
        ProductDetailActivity_ page = open("5001");
        // imgRight2 toggles the collect. After the first tap, the product shows with name and
        // price in the collects screen; after the second, its collects row is gone.
        tap(page.findViewById(R.id.imgRight2));
        awaitToast("收藏成功");
        // The collects screen is started with a bare Intent, while the product page stays open to
        // be tapped again.
        CollectActivity_ collects = start(CollectActivity_.class, new Intent());
        TestShop.await(() -> shows(collects, "纯棉短袖T恤\n¥59.00"));
        tap(page.findViewById(R.id.imgRight2));
        awaitToast("已取消收藏");
        assertNull(server.find("collects", "productId", "5001"));
    }

    @Test
    public void couponsAreClaimedTheNewUserBagTakenAndTheDetailSeen() {
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.imageView4));
        PreferentialDialog coupons = dialog(PreferentialDialog.class);
        // Claiming a coupon changes its row from 领取 to 已领取.
        tap(byText(root(coupons), "领取  满99减10元"));
        awaitToast("领取成功");
        assertEquals(View.VISIBLE, byText(root(coupons), "已领取  满99减10元").getVisibility());

        // The new-user bag opens from the coupon dialog. After 知道了, the coupon dialog is looked up
        // again and must no longer offer the bag entry.
        tap(byText(root(coupons), "新人专享大礼包，点击领取"));
        NewUserCouponDialog bag = dialog(NewUserCouponDialog.class);
        assertEquals(View.VISIBLE, byText(root(bag), "新人无门槛5元券").getVisibility());
        tap(byText(root(bag), "知道了"));
        TestShop.await(() -> find(root(dialog(PreferentialDialog.class)), "新人专享大礼包，点击领取") == null);

        tap(byText(root(dialog(PreferentialDialog.class)), "促销  满减  满99减10元  查看详情"));
        // The promotion's detail link starts the web screen with the area URL, which carries
        // memberId=1.
        Intent web = awaitNext();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.mall.example/area/2001.htm?memberId=1", web.getStringExtra("URL"));
    }

    @Test
    public void theProductCouponIconListsItsCoupons() {
        // The event is posted as sticky before the page opens, so a subscriber that registers
        // later still receives it; with this status, the coupon icon must be visible.
        EventBus.getDefault().postSticky(new RedBagsRainEvent(0L, RedBagsRainEvent.REDBAGSRAINSTATUS_STARTEND, null));
        ProductDetailActivity_ page = open("5001");
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgProductCoupon).getVisibility());
        tap(page.findViewById(R.id.imgProductCoupon));
        assertEquals(View.VISIBLE, byText(root(dialog(PorductDetailCouponDialog.class)), "满99减10元").getVisibility());
    }

    @Test
    public void parametersServiceCommentsAndTheBottomBarOpenTheirPages() {
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.rl_more_rules));
        assertEquals("商品参数", text(root(dialog(HtmlDialog.class)), R.id.tv_title));
        assertTrue(text(root(dialog(HtmlDialog.class)), R.id.tv_content).startsWith("面料：纯棉\n\n产地：福建"));
        // Each dialog is dismissed before the next entry is tapped, so the next dialog lookup
        // finds the new one.
        dialog(HtmlDialog.class).dismiss();
        tap(page.findViewById(R.id.relaServer));
        assertEquals(View.VISIBLE, byText(root(dialog(ServiceExplainDialog.class)), "48小时发货").getVisibility());
        dialog(ServiceExplainDialog.class).dismiss();

        // The comments entry passes the product id, title and picture path to the comment list.
        tap(page.findViewById(R.id.relaLookPingjia));
        Intent comments = awaitNext();
        assertEquals(CommentListActivity_.class.getName(), comments.getComponent().getClassName());
        assertEquals("5001", comments.getStringExtra("productId"));
        assertEquals("纯棉短袖T恤", comments.getStringExtra("shareTitle"));
        assertEquals("product/5001.png", comments.getStringExtra("picurl"));

        // Shop home, cart and customer service each start their screen. Merchant id 301 goes to
        // both the shop and the chat (as mechatId), and the cart gets nothome true.
        tap(page.findViewById(R.id.tv_shop_home));
        Intent shop = awaitNext();
        assertEquals(MechatActivity_.class.getName(), shop.getComponent().getClassName());
        assertEquals("301", shop.getStringExtra("mchtId"));
        tap(page.findViewById(R.id.tv_shop_car));
        Intent cart = awaitNext();
        assertEquals(ShoppingcarActivity_.class.getName(), cart.getComponent().getClassName());
        assertTrue(cart.getBooleanExtra("nothome", false));
        tap(page.findViewById(R.id.tv_server));
        Intent chat = awaitNext();
        assertEquals(ChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("301", chat.getStringExtra("mechatId"));
    }

    @Test
    public void sharingSavesTheProductPictureAndReopensTheShare() {
        // Permission is granted before the page opens, since saving the picture writes a file.
        grantPictures();
        ProductDetailActivity_ page = open("5001");
        tap(page.findViewById(R.id.imgRight1));
        SharePlatformDialog share = dialog(SharePlatformDialog.class);
        assertEquals(View.VISIBLE, byText(root(share), "微信").getVisibility());
        // The share dialog offers 微信 but has no 朋友圈 entry.
        assertNull(find(root(share), "朋友圈"));
        tap(byText(root(share), "保存图片"));
        // 保存图片 starts the poster screen for a result, passing the product name and the sale price
        // 59.00.
        ShadowActivity.IntentForResult save = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShareLoadBitmapActivity_.class.getName(), save.intent.getComponent().getClassName());
        assertEquals("纯棉短袖T恤", save.intent.getStringExtra("productName"));
        assertEquals("59.00", save.intent.getStringExtra("productSaleMoney"));

        ShareLoadBitmapActivity_ poster = start(ShareLoadBitmapActivity_.class, save.intent);
        // The poster's price line joins the sale price and the original price 99.00.
        assertEquals("¥59.00  原价¥99.00", text(poster, R.id.tv_price));
        byText(root(poster), "保存图片");
        tap(poster.findViewById(R.id.tv_save));
        awaitToast("已保存到相册");
        // Saving returns RESULT_SAVED and leaves at least one file in the SDCARD_PICTURE folder.
        assertEquals(ShareLoadBitmapActivity.RESULT_SAVED, shadowOf(poster).getResultCode());
        assertTrue(new File(com.dorrora.eob.constants.Constant.SDCARD_PICTURE).list().length > 0);

        // Handing that result back to the page must leave the share dialog showing again.
        shadowOf(page).receiveResult(save.intent, ShareLoadBitmapActivity.RESULT_SAVED, null);
        assertTrue(dialog(SharePlatformDialog.class).isShowing());
    }
}
