/*
 * Checks the Mine tab of the main screen against member 1's data on the server: the header texts,
 * the level icon, which call entry shows, the order-count badges and the cached system config. It
 * then drives the daily-task dialog through sign-in and its browse button, and taps the copy, call
 * and navigation entries, checking each intent that starts. openMineTab from the base class sets
 * main, which the tests use for the clipboard and the pager.
 */
package com.dorrora.eob.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.MainActivity_;
import com.dorrora.eob.activities.mine.AgentRechageActivity;
import com.dorrora.eob.activities.mine.ChatListActivity;
import com.dorrora.eob.activities.mine.CominDetailActivity;
import com.dorrora.eob.activities.mine.CouponDetailActivity;
import com.dorrora.eob.activities.mine.FansActivity;
import com.dorrora.eob.activities.mine.RechargeActivity;
import com.dorrora.eob.activities.mine.WithdrawalActivity;
import com.dorrora.eob.manager.UserSpreManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTestBase {

    /**
     * Reads the count bubble inside an order entry. A hidden bubble reads as "", so an order state
     * with no count compares equal to the empty string.
     */
    private static String badge(View mine, int item) {
        View cicle = mine.findViewById(item).findViewById(R.id.tv_item_cicle);
        return cicle.getVisibility() == View.VISIBLE ? ((TextView) cicle).getText().toString() : "";
    }

    /** The task dialog shown after the given one (the main screen may show dialogs of its own). */
    private static Dialog taskDialog(Dialog before) {
        // Waits for a latest dialog that differs from before and holds tv_browse. Passing null
        // accepts the first task dialog, while passing the previous dialog skips it when the entry
        // is tapped again.
        TestShop.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_browse) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Header, agent badge and order badges from getUserInfo / getUserOrderCount; getSysConfig cached. */
    @Test
    public void tabShowsTheMemberTheOrderBadgesAndCachesTheConfig() {
        View mine = openMineTab();
        assertEquals("邀请码：EOB001", text(mine, R.id.tv_invidenub));
        assertEquals("积分：128.50", text(mine, R.id.tv_integral));
        assertEquals("账户：50.00", text(mine, R.id.tv_account));
        // The level icon is checked by the resource it was created from, since drawables cannot be
        // compared directly.
        assertEquals(R.mipmap.icon_mine_level_gold_reach, shadowOf(((ImageView) mine.findViewById(R.id.iv_gold)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_brand).getVisibility());
        // For this member the brand call entry shows and the other entry is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_jiameng).getVisibility());
        TestShop.await(() -> badge(mine, R.id.tv_unpay).equals("2"));
        assertEquals("1", badge(mine, R.id.tv_delivered));
        assertEquals("", badge(mine, R.id.tv_receive));
        // The cache is filled only once the getSysConfig answer arrives, so the test waits for it;
        // the URL then points at the local server.
        TestShop.await(() -> UserSpreManager.getInstance().getSysconfigResponseCache().getWebsocketUrl() != null);
        assertTrue(UserSpreManager.getInstance().getSysconfigResponseCache().getWebsocketUrl().startsWith("ws://127.0.0.1:"));
    }

    /** Today's task shows the server's progress; sign-in is then shown done; browse switches to home. */
    @Test
    public void todaysTaskSignsInAndSendsTheBrowseTaskToTheHomeTab() {
        // task is the server's own row object, so editing it changes what the server serves: with
        // signIn false the dialog offers sign-in.
        JsonObject task = server.find("mineTasks", "memberId", "1");
        task.addProperty("signIn", false);
        View mine = openMineTab();
        tap(mine.findViewById(R.id.tv_today_task));
        Dialog dialog = taskDialog(null);
        assertEquals("浏览5个商品", text(dialog.getWindow().getDecorView(), R.id.tv_browse));
        // The progress text comes from the server row's browse count out of the task's target of
        // 5.
        assertEquals("(浏览进度2/5)", text(dialog.getWindow().getDecorView(), R.id.tv_browse_progress));
        assertEquals("0.50元", text(dialog.getWindow().getDecorView(), R.id.tv_coupon));
        assertEquals("去签到", text(dialog.getWindow().getDecorView(), R.id.tv_sign));
        tap(dialog.findViewById(R.id.tv_sign));
        awaitToast("签到成功");
        // Signing in changed the same row object that the server holds.
        assertTrue(task.get("signIn").getAsBoolean());

        tap(mine.findViewById(R.id.tv_today_task));
        Dialog again = taskDialog(dialog);
        assertEquals("已完成", text(again.getWindow().getDecorView(), R.id.tv_sign));
        tap(again.findViewById(R.id.tv_browse_task));
        assertFalse(again.isShowing());
        // The browse button closes the dialog and moves the main pager to item 0.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // Puts the row back to not signed in, so the server data is again as this test found it.
        task.addProperty("signIn", false);
    }

    /** Copy the invitation code, the call dialogs, and the tab's entries. */
    @Test
    public void copyCallAndEntriesOpenTheirScreens() {
        View mine = openMineTab();
        tap(mine.findViewById(R.id.tv_invidenubcode_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare code, without the label shown in the header.
        assertEquals("EOB001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tap(mine.findViewById(R.id.tv_plat_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("4008001234", text(call.getWindow().getDecorView(), R.id.textView60));
        assertEquals("工作时间：9:00-18:00", text(call.getWindow().getDecorView(), R.id.textView66));
        // relaSure confirms the call, which starts a dial intent with a tel: URI of the shown
        // number.
        tap(call.findViewById(R.id.relaSure));
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // Dismissed so that the next getLatestDialog returns the brand entry's dialog.
        call.dismiss();
        tap(mine.findViewById(R.id.tv_brand));
        assertEquals("4008002345", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView60));
        ShadowDialog.getLatestDialog().dismiss();

        // ids and screens are paired by index: tapping ids[i] must start screens[i], and each
        // next() call takes that tap's intent.
        int[] ids = {R.id.tv_fans, R.id.tv_income_detail, R.id.tv_withdrawal, R.id.tv_detail, R.id.tv_recharge, R.id.tv_agent_recharge, R.id.tv_plat_custom_server};
        Class<?>[] screens = {FansActivity.class, CominDetailActivity.class, WithdrawalActivity.class, CouponDetailActivity.class, RechargeActivity.class, AgentRechageActivity.class, ChatListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        tap(mine.findViewById(R.id.tv_receive));
        Intent orders = next();
        assertEquals("com.dorrora.eob.activities.MyOrderActivity_", orders.getComponent().getClassName());
        // The receive-orders entry opens the order list on page 3.
        assertEquals(3, orders.getIntExtra("curturnPage", 0));
    }
}
