/*
 * Checks the withdrawal screen's fee and net-amount display, the cap at the withdrawable balance,
 * and a withdrawal that lowers the server balance and heads the record list. open() waits until
 * the balance and default account have loaded, so the tests read settled text. The second test
 * changes the shared account row and puts the balance back at its end.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.WithdrawRecordActivity;
import com.dorrora.eob.activities.mine.WithdrawalActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest extends MineTestBase {

    private WithdrawalActivity open() {
        WithdrawalActivity a = start(WithdrawalActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class));
        // Both texts come from server replies, so this wait keeps the asserts from racing the
        // load; 128.5 is the balance that the cap and the restore rely on.
        TestShop.await(() -> text(a, R.id.tv_can_withdraw).equals("可提取补贴金额：128.5") && text(a, R.id.tv_bank).equals("支付宝"));
        return a;
    }

    @Test
    public void feeAndNetFollowTheAmountWhichIsCappedAtTheBalance() {
        WithdrawalActivity a = open();
        EditText money = a.findViewById(R.id.et_money);
        // a fee below 0.01 counts as 0
        money.setText("0.1");
        assertEquals("手续费：0.00", text(a, R.id.tv_server_charge));
        assertEquals("到账金额：0.10", text(a, R.id.tv_comin_account));
        // more than the balance is cut back to it
        money.setText("1000");
        assertEquals("128.5", money.getText().toString());
        // At the 6.0% rate shown in the next test, 128.5 × 0.06 = 7.71 and 128.5 − 7.71 = 120.79.
        assertEquals("手续费：7.71", text(a, R.id.tv_server_charge));
        assertEquals("到账金额：120.79", text(a, R.id.tv_comin_account));
    }

    /** Rate, balance and default account show; a withdrawal lowers the balance and heads the records. */
    @Test
    public void submittedWithdrawalLowersTheBalanceAndHeadsTheRecordList() {
        WithdrawalActivity a = open();
        assertEquals("(6.0%手续费率)", text(a, R.id.tv_withdraw_rate));
        assertEquals("****0001", text(a, R.id.tv_num));
        ((EditText) a.findViewById(R.id.et_money)).setText("20");
        tap(a.findViewById(R.id.tv_withdraw));
        awaitToast("提交成功");
        // After success the field is cleared, and the stored balance falls by the full 20: 128.5 −
        // 20 = 108.5.
        assertEquals("", ((EditText) a.findViewById(R.id.et_money)).getText().toString());
        JsonObject account = server.find("mineAccounts", "memberId", "1");
        assertEquals(108.5, account.get("integralBalance").getAsDouble(), 0.001);

        // the title bar's right text opens the record list
        tap(a.findViewById(R.id.mEaseCommonTitleBar).findViewById(R.id.right_layout));
        // The tap only records a start request, so the test reads that intent and starts the
        // record screen itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawRecordActivity.class.getName(), next.getComponent().getClassName());
        WithdrawRecordActivity r = start(WithdrawRecordActivity.class, next);
        RecyclerView list = r.findViewById(R.id.mAutoLoadRecycler);
        // Waiting for two rows lets the list finish loading before row 0, the new withdrawal, is
        // read.
        TestShop.await(() -> count(list) == 2);
        layout(list);
        assertEquals("20.00元", text(list.getChildAt(0), R.id.tv_withdraw_money));
        // The fee on 20 at 6% is 1.20, shown as included in the 20.00 rather than added to it.
        assertEquals("(含手续费1.20元)", text(list.getChildAt(0), R.id.tv_describe));
        // withdraw the rest back so other tests see the seeded balance
        account.addProperty("integralBalance", 128.5);
    }
}
