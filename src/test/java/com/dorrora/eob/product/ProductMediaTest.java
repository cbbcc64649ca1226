package com.dorrora.eob.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.RedBagRainGameActivity_;
import com.dorrora.eob.activities.ShowPhotoAcitivity_;
import com.dorrora.eob.interfaces.RedBagsRainEvent;
import com.dorrora.eob.server.RedBagRainService;
import com.dorrora.eob.video.MyJzvdStd;
import com.dorrora.eob.views.widget.dialog.RedBagRainCountDownDialog;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.ShopServer.str;

/** The product page's banner, browse task and red-bag rain. */
@RunWith(RobolectricTestRunner.class)
public class ProductMediaTest extends ProductTestBase {

    @Test
    public void tappingAPictureOpensThePictures() {
        ProductDetailActivity_ page = open("5001");
        tap(((Banner) page.findViewById(R.id.banner)).getCurturnView());
        Intent photos = awaitNext();
        assertEquals(ShowPhotoAcitivity_.class.getName(), photos.getComponent().getClassName());
        assertEquals(Arrays.asList("product/5001.png", "product/5001-2.png"), photos.getStringArrayListExtra("imagepathList"));
        ShowPhotoAcitivity_ viewer = start(ShowPhotoAcitivity_.class, photos.putExtra("position", 1));
        assertEquals("2/2", text(viewer, R.id.tv_index));
    }

    @Test
    public void tappingTheVideoShowsItsPlayerFullScreenAndBack() {
        ProductDetailActivity_ page = open("5002");
        Banner banner = page.findViewById(R.id.banner);
        MyJzvdStd player = (MyJzvdStd) banner.getCurturnView();
        assertEquals("video/5002.mp4", player.jzDataSource.getCurrentUrl());
        tap(player);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertSame(player, ((ViewPager) popup.getContentView()).getChildAt(0));
        popup.dismiss();
        assertSame(banner.getCurturnView(), player);
        assertTrue(player.getParent() != null && player.isAttachedToWindow());
    }

    @Test
    public void theBrowseTaskStartedFromTheMineTabCountsTheProductAfterItsTime() {
        View mine = openMineTab();
        tap(mine.findViewById(R.id.tv_today_task));
        TestShop.await(() -> browseTask() != null);
        tap(browseTask());
        JsonObject task = server.find("mineTasks", "memberId", "1");
        int viewed = task.get("todayWiewProductCount").getAsInt();
        open("5001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        TestShop.settle();
        assertEquals(viewed, task.get("todayWiewProductCount").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestShop.await(() -> task.get("todayWiewProductCount").getAsInt() == viewed + 1);
    }

    private static View browseTask() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_browse_task) != null) {
                return d.findViewById(R.id.tv_browse_task);
            }
        }
        return null;
    }

    @Test
    public void theRedBagRainCountsDownOnThePageThenTakesPart() throws InterruptedException {
        JsonObject rain = server.table("couponRains").get(0).getAsJsonObject();
        rain.remove("beginTime");
        rain.addProperty("beginIn", 2);
        Robolectric.buildService(RedBagRainService.class).create().startCommand(0, 1);
        TestShop.await(() -> EventBus.getDefault().getStickyEvent(RedBagsRainEvent.class) != null);
        ProductDetailActivity_ page = open("5001");
        assertEquals(View.VISIBLE, page.findViewById(R.id.redBagRain).getVisibility());
        assertTrue(text(page, R.id.tv_redbagrain).startsWith("00:0"));
        // the rain begins two seconds (of the server's clock) after it was asked for
        while (!(ShadowDialog.getLatestDialog() instanceof RedBagRainCountDownDialog)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // the dialog counts three seconds down, in which the rain has begun
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent game = awaitNext();
        assertEquals(RedBagRainGameActivity_.class.getName(), game.getComponent().getClassName());
        JsonObject record = server.find("couponRainRecords", "recordId", game.getStringExtra("recordId"));
        assertEquals("1", str(record, "memberId"));
        assertEquals("9001", str(record, "couponRainId"));
        assertEquals(1, server.table("couponRainRecords").size());
    }
}
