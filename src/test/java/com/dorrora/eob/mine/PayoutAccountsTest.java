/*
 * Covers payout accounts through the account list, the add/edit form, the bank picker and the
 * withdrawal screen. Each screen is started by hand from the intent the previous one recorded, and
 * results are handed back with receiveResult. The list is kept as an ActivityController so that
 * pause().resume() can make it reload after the form finishes. The first test adds a bank card and
 * chooses it. The second seeds an account row, edits it and picks it for the withdrawal screen,
 * then deletes it and waits for the withdrawal screen to fall back to the first account.
 */
package com.dorrora.eob.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.mine.SelectBrankNameActivity;
import com.dorrora.eob.activities.mine.WithdrawAddpaytypeActivity;
import com.dorrora.eob.activities.mine.WithdrawalActivity;
import com.dorrora.eob.activities.mine.WithdrawalSelectPaytypeActivity;
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayoutAccountsTest extends MineTestBase {

    /**
     * Returns the controller rather than the activity, so a test can later pause and resume the
     * list and then wait for it to show the change.
     */
    private static ActivityController<WithdrawalSelectPaytypeActivity> openList(Intent intent) {
        return Robolectric.buildActivity(WithdrawalSelectPaytypeActivity.class, intent).setup();
    }

    /** The row of the list that shows the given account number. */
    private static View row(RecyclerView rv, String accountNo) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView code = rv.getChildAt(i).findViewById(R.id.tv_brank_code);
            if (code != null && code.getText().toString().equals(accountNo)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** A bank card added with the bank picked from the filtered list shows in the next list and is chosen. */
    @Test
    public void anAddedBankCardShowsInTheNextListAndIsChosenFromIt() {
        ActivityController<WithdrawalSelectPaytypeActivity> lc = openList(new Intent(RuntimeEnvironment.getApplication(), WithdrawalSelectPaytypeActivity.class));
        WithdrawalSelectPaytypeActivity list = lc.get();
        RecyclerView rv = list.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> count(rv) >= 1);
        // The title bar's right button starts the add form.
        tap(list.findViewById(R.id.mEaseCommonTitleBar).findViewById(R.id.right_layout));
        WithdrawAddpaytypeActivity a = start(WithdrawAddpaytypeActivity.class, shadowOf(list).getNextStartedActivity());
        // Choosing the bank option and then the card-type field opens the bank picker for a result
        // with request code 1001.
        tap(a.findViewById(R.id.rl_bank));
        tap(a.findViewById(R.id.ll_cardtype));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);

        SelectBrankNameActivity banks = start(SelectBrankNameActivity.class, pick.intent);
        RecyclerView bankList = banks.findViewById(R.id.rcv_search);
        // The picker loads 4 banks; typing a keyword and tapping tv_cancel narrows the list to the
        // single matching bank.
        TestShop.await(() -> count(bankList) == 4);
        ((EditText) banks.findViewById(R.id.et_input_friend)).setText("招商");
        tap(banks.findViewById(R.id.tv_cancel));
        assertEquals(1, count(bankList));
        layout(bankList);
        tap(bankList.getChildAt(0));
        // Hands the picker's result code and intent back to the form, as the system would when the
        // picker finishes.
        shadowOf(a).receiveResult(pick.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(a, R.id.tv_bank_name));

        ((EditText) a.findViewById(R.id.et_account_name)).setText("小乐");
        tap(a.findViewById(R.id.tv_submit));
        // A form without an account number is refused with a toast and stays open.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_account_num)).setText("6225880012345678");
        tap(a.findViewById(R.id.tv_submit));
        awaitToast("添加成功");
        assertTrue(a.isFinishing());

        // Pausing and resuming the list makes it load again, so the added card appears.
        lc.pause().resume();
        TestShop.await(() -> row(rv, "6225880012345678") != null);
        View added = row(rv, "6225880012345678");
        assertEquals("招商银行", text(added, R.id.tv_brank_name));
        tap(added);
        // Tapping a row returns result code 1002 with the chosen account as bankItem; the added
        // bank card has bankType 3.
        assertEquals(1002, shadowOf(list).getResultCode());
        WithdrawBankResponse item = (WithdrawBankResponse) shadowOf(list).getResultIntent().getSerializableExtra("bankItem");
        assertEquals(3, item.getBankType());
        assertTrue(list.isFinishing());
    }

    /** An edited account shows in the next list; deleting the chosen one makes the withdrawal screen reload. */
    @Test
    public void anEditedAccountShowsInTheNextListAndDeletingItReloadsTheWithdrawalScreen() {
        // Added straight to the server's table, so the lists load this account without going
        // through the form.
        JsonObject seeded = new JsonObject();
        seeded.addProperty("id", "777");
        seeded.addProperty("memberId", "1");
        seeded.addProperty("bankType", 1);
        seeded.addProperty("bankId", "");
        seeded.addProperty("title", "支付宝");
        seeded.addProperty("accountName", "小乐");
        seeded.addProperty("accountNo", "xl@example.com");
        server.table("mineMemberBanks").add(seeded);

        WithdrawalActivity w = start(WithdrawalActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class));
        // The withdrawal screen shows the masked number of its current account; "****0001" is the
        // first account before any choice.
        TestShop.await(() -> text(w, R.id.tv_num).equals("****0001"));
        tap(w.findViewById(R.id.rl_select_brand));
        ShadowActivity.IntentForResult choose = shadowOf(w).getNextStartedActivityForResult();
        // The list is opened for a result with request code 1002, the same code it returns as its
        // result on a tap.
        assertEquals(1002, choose.requestCode);
        ActivityController<WithdrawalSelectPaytypeActivity> lc = openList(choose.intent);
        WithdrawalSelectPaytypeActivity list = lc.get();
        RecyclerView rv = list.findViewById(R.id.mAutoLoadRecycler);
        TestShop.await(() -> row(rv, "xl@example.com") != null);
        tap(row(rv, "xl@example.com").findViewById(R.id.tv_edit));
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit button opens the form in edit mode, with the stored number already filled in.
        assertTrue(edit.getBooleanExtra("isEditPage", false));

        WithdrawAddpaytypeActivity a = start(WithdrawAddpaytypeActivity.class, edit);
        assertEquals("xl@example.com", ((EditText) a.findViewById(R.id.et_account_num)).getText().toString());
        ((EditText) a.findViewById(R.id.et_account_num)).setText("xl2@example.com");
        tap(a.findViewById(R.id.tv_submit));
        awaitToast("添加成功");
        lc.pause().resume();
        TestShop.await(() -> row(rv, "xl2@example.com") != null);
        tap(row(rv, "xl2@example.com"));
        shadowOf(w).receiveResult(choose.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("****.com", text(w, R.id.tv_num));

        // the edit form's title-bar "删除", confirmed
        WithdrawAddpaytypeActivity again = start(WithdrawAddpaytypeActivity.class, edit);
        tap(again.findViewById(R.id.mEaseCommonTitleBar).findViewById(R.id.right_layout));
        // relaSure confirms the deletion in the dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relaSure));
        awaitToast("删除成功");
        assertTrue(again.isFinishing());
        // event "0018" for the chosen account: the withdrawal screen reloads and falls back to the first one
        TestShop.await(() -> text(w, R.id.tv_num).equals("****0001"));
        // The seeded account is gone from the server's table.
        assertNull(server.find("mineMemberBanks", "id", "777"));
    }
}
