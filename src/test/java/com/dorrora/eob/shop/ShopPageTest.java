package com.dorrora.eob.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.FlashActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.ShowPhotoAcitivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.product.ProductTestBase;
import com.dorrora.eob.views.widget.dialog.CallAlertDialog;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop page: MechatActivity_ as the product page and the lists open it. */
@RunWith(RobolectricTestRunner.class)
public class ShopPageTest extends ProductTestBase {

    @Before
    public void noShopCollected() {
        server.db.add("shopCollects", new JsonArray());
    }

    private static MechatActivity_ openShop(String mchtId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MechatActivity_.class).putExtra("mchtId", mchtId);
        MechatActivity_ shop = launch(MechatActivity_.class, intent);
        TestShop.await(() -> shop.findViewById(R.id.tv_mechat_name) != null && !text(shop, R.id.tv_mechat_name).isEmpty());
        return shop;
    }

    private static List<String> texts(Activity a, int id) {
        LinearLayout list = a.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The shop shows its info, scores, story and filter conditions; 收藏 collects it; the more menu opens the cart. */
    @Test
    public void shopShowsItsInfoStoryAndConditionsAndIsCollected() {
        MechatActivity_ shop = openShop("301");
        assertEquals("乐购优选旗舰店", text(shop, R.id.tv_mechat_name));
        assertEquals("类型：旗舰店", text(shop, R.id.tv_mechat_type));
        assertEquals(47, ((ProgressBar) shop.findViewById(R.id.pb_miaoshu)).getProgress());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.relaBusinessCertificate).getVisibility());
        TestShop.await(() -> texts(shop, R.id.llStory).size() == 3 && texts(shop, R.id.llConditions).size() == 3);
        assertEquals(Arrays.asList("十年只做一件事：把好东西带给你。", "2009年，我们在厦门开了第一家小店。", "2019年，小店搬到了线上。"), texts(shop, R.id.llStory));
        assertEquals("精选分类：当季新品  店长推荐", texts(shop, R.id.llConditions).get(1));
        assertTrue(texts(shop, R.id.llConditions).get(0).startsWith("品牌：优衣库  无印良品"));

        assertEquals("收藏", text(shop, R.id.tv_savemechat));
        tap(shop.findViewById(R.id.tv_savemechat));
        TestShop.await(() -> text(shop, R.id.tv_savemechat).equals("已收藏"));
        assertEquals("301", server.table("shopCollects").get(0).getAsJsonObject().get("mchtId").getAsString());

        tap(shop.findViewById(R.id.ivNavRight));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rela_shopcar));
        Intent cart = next();
        assertEquals(ShoppingcarActivity_.class.getName(), cart.getComponent().getClassName());
        assertTrue(cart.getBooleanExtra("nothome", false));
    }

    /** A paused shop's story shows its message; a shop without customer service offers the platform hotline. */
    @Test
    public void pausedShopShowsItsMessageAndAShopWithoutServiceOffersTheHotline() {
        MechatActivity_ paused = openShop("102");
        TestShop.await(() -> texts(paused, R.id.llStory).equals(Arrays.asList("店铺休息中，暂停营业")));

        // the app's start stores the boot data, which holds the platform hotline
        Robolectric.buildActivity(FlashActivity_.class).setup();
        TestShop.await(() -> UserSpreManager.getInstance().getCustomerServiceMobile() != null);
        MechatActivity_ noService = openShop("101");
        tap(noService.findViewById(R.id.rela_server));
        CallAlertDialog hotline = dialog(CallAlertDialog.class);
        assertEquals("商家未开通客服，请联系平台热线", text(root(hotline), R.id.tv_title));
        assertEquals("4008001234", text(root(hotline), R.id.tv_content));
        assertEquals("工作时间：9:00-18:00", text(root(hotline), R.id.tv_sub_content));
        tap(root(hotline).findViewById(R.id.tv_right));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /** A guest asking for the qualification page signs in first, then the page opens; a bound member sees the licence picture. */
    @Test
    public void qualificationAndLicenceAskForSignInFirst() {
        UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
        MechatActivity_ shop = openShop("301");
        tap(shop.findViewById(R.id.relaMechatLicence));
        ShadowActivity.IntentForResult login = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(LoginNewActivity_.class.getName(), next().getComponent().getClassName());

        signIn();
        shadowOf(shop).receiveResult(login.intent, Activity.RESULT_OK, null);
        Intent web = awaitNext();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.mall.example/shop/301/intelligence.htm", web.getStringExtra("URL"));

        tap(shop.findViewById(R.id.relaBusinessCertificate));
        Intent licence = next();
        assertEquals(ShowPhotoAcitivity_.class.getName(), licence.getComponent().getClassName());
        assertEquals(Arrays.asList("shop/301-licence.png"), licence.getStringArrayListExtra("imagepathList"));
    }
}
