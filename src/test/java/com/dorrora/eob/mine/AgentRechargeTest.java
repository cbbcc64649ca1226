/*
 * Drives AgentRechageActivity for a member who is no agent: choosing a level sets the price, the
 * inviter's phone is checked, and paying through PayTypeDialog's web option adds an order to the
 * server and opens WebActivity_. The member is switched to 3 in the cached login before the
 * activity starts, and the test compares the mineAgentOrders table before and after paying to find
 * the new order.
 */
package com.dorrora.eob.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.activities.mine.AgentRechageActivity;
import com.dorrora.eob.manager.UserSpreManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorrora.eob.views.widget.dialog.PayTypeDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentRechargeTest extends MineTestBase {

    /** A member who is no agent picks a level, gives the inviter's phone and pays on the web. */
    @Test
    public void aLevelIsPricedThenPaidOnTheWebWithTheInvitersPhone() {
        // The member id is changed on the cached login and saved back, so the activity reads
        // member 3 when it starts.
        com.dorrora.eob.network.models.responses.LoginResponse login = UserSpreManager.getInstance().getLoginResponseCache();
        login.setMemberId("3");
        UserSpreManager.getInstance().setLoginResponseCache(login);
        AgentRechageActivity a = start(AgentRechageActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgentRechageActivity.class));
        RecyclerView levels = a.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(levels) == 4);
        // The invite row with the phone box is visible for this member.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_invite).getVisibility());
        // layout binds the level rows, so getChildAt can reach the third one.
        layout(levels);
        assertEquals("铂金代理商", text(levels.getChildAt(2), R.id.tv_title));
        tap(levels.getChildAt(2));
        // The third level, 铂金代理商, prices the order at 799.00, formatted through the money_default
        // string.
        TestShop.await(() -> text(a, R.id.tv_money).equals(a.getString(R.string.money_default, "799.00")));

        // Paying first with an empty phone, then with a 7-digit one, gives two different toasts;
        // only the 11-digit number gets through to the payment dialog.
        tap(a.findViewById(R.id.tv_pay));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("1380000");
        tap(a.findViewById(R.id.tv_pay));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        tap(a.findViewById(R.id.tv_pay));
        TestShop.await(() -> ShadowDialog.getLatestDialog() instanceof PayTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        RecyclerView types = pay.findViewById(R.id.recyclerView);
        layout(types);
        assertEquals(3, types.getChildCount());
        assertEquals("网页支付", text(types.getChildAt(2), R.id.tv_pay_name));
        // The table size before paying is the index of the order this payment adds.
        int orders = server.table("mineAgentOrders").size();
        tap(types.getChildAt(2));
        tap(pay.findViewById(R.id.tv_sure));
        JsonArray table = server.table("mineAgentOrders");
        TestShop.await(() -> table.size() == orders + 1);
        JsonObject order = table.get(orders).getAsJsonObject();
        assertEquals("799.00", order.get("money").getAsString());
        // The web option records paymentId "9" on the order.
        assertEquals("9", order.get("paymentId").getAsString());
        TestShop.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = next();
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        // The web page URL ends with the h5/pay path and the id of the new order.
        assertTrue(web.getStringExtra("URL").endsWith("h5/pay?orderId=" + order.get("orderId").getAsString()));
    }
}
