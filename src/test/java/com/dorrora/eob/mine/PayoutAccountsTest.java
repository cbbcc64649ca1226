package com.dorrora.eob.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.SelectBrankNameActivity;
import com.dorrora.eob.activities.mine.WithdrawAddpaytypeActivity;
import com.dorrora.eob.activities.mine.WithdrawalSelectPaytypeActivity;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayoutAccountsTest extends MineTestBase {

    @Test
    public void choosingAnAccountReturnsItToTheWithdrawalScreen() {
        WithdrawalSelectPaytypeActivity a = start(WithdrawalSelectPaytypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalSelectPaytypeActivity.class));
        RecyclerView list = a.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(list) >= 1);
        layout(list);
        tap(list.getChildAt(0));
        ShadowActivity shadow = shadowOf(a);
        assertEquals(1002, shadow.getResultCode());
        WithdrawBankResponse item = (WithdrawBankResponse) shadow.getResultIntent().getSerializableExtra("bankItem");
        assertEquals("501", item.getId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBankCardIsAddedWithTheBankPickedFromTheFilteredList() {
        WithdrawAddpaytypeActivity a = start(WithdrawAddpaytypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawAddpaytypeActivity.class));
        tap(a.findViewById(R.id.rl_bank));
        tap(a.findViewById(R.id.ll_cardtype));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);

        SelectBrankNameActivity banks = start(SelectBrankNameActivity.class, pick.intent);
        RecyclerView list = banks.findViewById(R.id.rcv_search);
        TestShop.await(() -> count(list) == 4);
        ((EditText) banks.findViewById(R.id.et_input_friend)).setText("招商");
        tap(banks.findViewById(R.id.tv_cancel));
        assertEquals(1, count(list));
        layout(list);
        tap(list.getChildAt(0));
        assertEquals(1001, shadowOf(banks).getResultCode());
        shadowOf(a).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(a, R.id.tv_bank_name));

        ((EditText) a.findViewById(R.id.et_account_name)).setText("小乐");
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_account_num)).setText("6225880012345678");
        tap(a.findViewById(R.id.tv_submit));
        awaitToast("添加成功");
        JsonObject saved = server.find("mineMemberBanks", "accountNo", "6225880012345678");
        assertEquals("招商银行", saved.get("title").getAsString());
        assertEquals(3, saved.get("bankType").getAsInt());
    }

    public static class Events {
        EventBusNormal last;

        @Subscribe
        public void on(EventBusNormal e) {
            last = e;
        }
    }

    @Test
    public void anEditedThenDeletedAccountLeavesTheList() {
        JsonObject row = new JsonObject();
        row.addProperty("id", "777");
        row.addProperty("memberId", "1");
        row.addProperty("bankType", 1);
        row.addProperty("bankId", "");
        row.addProperty("title", "支付宝");
        row.addProperty("accountName", "小乐");
        row.addProperty("accountNo", "xl@example.com");
        server.table("mineMemberBanks").add(row);

        WithdrawalSelectPaytypeActivity list = start(WithdrawalSelectPaytypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalSelectPaytypeActivity.class));
        RecyclerView rv = list.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(rv) >= 2);
        layout(rv);
        int last = count(rv) - 1;
        tap(rv.getChildAt(last).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isEditPage", false));

        WithdrawAddpaytypeActivity a = start(WithdrawAddpaytypeActivity.class, edit);
        assertEquals("xl@example.com", ((EditText) a.findViewById(R.id.et_account_num)).getText().toString());
        ((EditText) a.findViewById(R.id.et_account_num)).setText("xl2@example.com");
        tap(a.findViewById(R.id.tv_submit));
        awaitToast("添加成功");
        assertEquals("xl2@example.com", server.find("mineMemberBanks", "id", "777").get("accountNo").getAsString());

        Events events = new Events();
        EventBus.getDefault().register(events);
        WithdrawAddpaytypeActivity again = start(WithdrawAddpaytypeActivity.class, edit);
        tap(again.findViewById(R.id.mEaseCommonTitleBar).findViewById(R.id.right_layout));
        Activity current = again;
        // the confirmation dialog's sure button
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.relaSure));
        awaitToast("删除成功");
        EventBus.getDefault().unregister(events);
        assertNull(server.find("mineMemberBanks", "id", "777"));
        assertNotNull(events.last);
        assertEquals("0018", events.last.getType());
        assertEquals("777", events.last.getMessage());
        assertTrue(current.isFinishing());
    }
}
