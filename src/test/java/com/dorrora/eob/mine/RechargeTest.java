/*
 * Drives the recharge screen through Robolectric against the shop server held in `server` by
 * MineTestBase, and checks what the user sees and what the server recorded. Each test opens the
 * activity with open(), taps views, and compares toasts and server tables before and after each
 * step.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends MineTestBase {

    /**
     * Builds an explicit intent for RechargeActivity and passes it to the base class's start,
     * which returns the running activity.
     */
    private RechargeActivity open() {
        return start(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
    }

    @Test
    public void zeroOrNoAmountIsRefusedWithoutACall() {
        RechargeActivity a = open();
        // The request counter is read first so the last assert can prove that neither refused
        // submit sent a call.
        long served = server.served.get();
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_money)).setText("0");
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(served, server.served.get());
    }

    /** A preset amount paid with Alipay stays unpaid; WeChat without its app does not pay either. */
    @Test
    public void presetAmountPaidWithAlipayOrWechatStaysUnpaid() {
        RechargeActivity a = open();
        RecyclerView presets = a.findViewById(R.id.mRecyclerView);
        layout(presets);
        // Tapping the second preset (index 1) fills the amount field with 60.
        tap(presets.getChildAt(1));
        assertEquals("60", ((EditText) a.findViewById(R.id.et_money)).getText().toString());
        tap(a.findViewById(R.id.rl_pay_type_zfb));
        // Orders are counted before submit, so the new order sits at index `orders`, the old size.
        int orders = server.table("mineRechargeOrders").size();
        tap(a.findViewById(R.id.tv_submit));
        // the Alipay stand-in answers unpaid: the screen says so and stays
        awaitToast("支付失败");
        assertEquals(orders + 1, server.table("mineRechargeOrders").size());
        assertEquals("60.00", server.table("mineRechargeOrders").get(orders).getAsJsonObject().get("money").getAsString());
        // couponBalance still at 50 shows that the unpaid order credited nothing to member 1.
        assertEquals(50.0, server.find("mineAccounts", "memberId", "1").get("couponBalance").getAsDouble(), 0);
        assertFalse(a.isFinishing());

        // The same screen is reused: switching to WeChat and submitting again gives the
        // not-installed toast, and the activity stays open.
        tap(a.findViewById(R.id.rl_pay_type_wechat));
        tap(a.findViewById(R.id.tv_submit));
        awaitToast(a.getString(R.string.wechat_is_not_installed));
        assertFalse(a.isFinishing());
    }
}
