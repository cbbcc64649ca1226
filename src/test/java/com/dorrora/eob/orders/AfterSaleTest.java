/*
 * Walks the after-sale flows through several activities, starting each one from the intent the
 * previous screen produced, and checks the rows they leave in the server's serviceOrders and
 * interventions tables. Pickers are opened by tapping a button and answered with choose. Forms are
 * checked for their refusals first, such as a missing reason, type or count, before a valid
 * submit.
 */
package com.dorrora.eob.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.TestShop;
import com.dorrora.eob.activities.AfterServerActivity_;
import com.dorrora.eob.activities.EditRefundActivity_;
import com.dorrora.eob.activities.InterventionDetailActivity_;
import com.dorrora.eob.activities.PlatformInterventionActivity_;
import com.dorrora.eob.activities.RefundApplyActivity_;
import com.dorrora.eob.activities.mine.RefundActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.ShopServer.str;

/** Refund and after-sale forms from the order detail, the after-sale list and detail, return shipment, platform intervention. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest extends OrdersTestBase {

    /**
     * Looks up the service order filed for an order line; order 307's line is 3071 and order 308's
     * is 3081.
     */
    private JsonObject serviceFor(String orderDtlId) {
        return row("serviceOrders", "orderDtlId", orderDtlId);
    }

    @Test
    public void refundNeedsAReasonAndOffersTheDepositReasonOnlyForADepositOrder() {
        RefundApplyActivity_ plain = start(RefundApplyActivity_.class, fromOrderDetail("302", "退款"));
        TestShop.settle();
        // Submitting before any reason is picked only raises a toast.
        tap(plain.findViewById(R.id.textView167));
        awaitToast("请选择理由");
        tap(plain.findViewById(R.id.btnBes));
        // The reason picker for the plain order 302 lacks the deposit reason, so find returns
        // null.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "定金商品不想要了"));

        RefundApplyActivity_ deposit = start(RefundApplyActivity_.class, fromOrderDetail("307", "退款"));
        // The refund amount, 59.00, is filled in from the order before any input.
        assertEquals("59.00元", text(deposit, R.id.btnMoney));
        TestShop.settle();
        tap(deposit.findViewById(R.id.btnBes));
        choose("定金商品不想要了");
        tap(deposit.findViewById(R.id.textView167));
        TestShop.await(deposit::isFinishing);
        // Result code 10001 tells the caller the refund was filed; the stored reason A7 is the
        // deposit reason, saved with the amount and phone.
        assertEquals(10001, shadowOf(deposit).getResultCode());
        JsonObject refund = serviceFor("3071");
        assertEquals("A7", str(refund, "reason"));
        assertEquals("59.00", str(refund, "amount"));
        assertEquals("13800000003", str(refund, "phone"));

        // the refund is changed from its after-sale detail
        RefundActivity list = start(RefundActivity.class, intent(RefundActivity.class));
        // The row is found by the service order id read back from the server, so the list must
        // show the refund just filed.
        tap(awaitRow(list.findViewById(R.id.mAutoLoadRecycler), "售后单号：" + str(refund, "serviceOrderId")), "查看详情");
        TestShop.await(() -> find(list.getWindow().getDecorView(), "修改申请") != null);
        TestShop.settle();
        tap(list, "修改申请");
        // next() gives the intent the detail screen started, which opens a form for the same
        // refund.
        RefundApplyActivity_ change = start(RefundApplyActivity_.class, next());
        TestShop.settle();
        tap(change.findViewById(R.id.btnBes));
        choose("不想要了");
        tap(change.findViewById(R.id.textView167));
        TestShop.await(change::isFinishing);
        // Choosing 不想要了 rewrites the same service order's reason to A1 instead of adding a new
        // order.
        assertEquals("A1", str(serviceFor("3071"), "reason"));
    }

    @Test
    public void afterSaleCountSetsTheAmountUpToTheBoughtQuantityWithAtMostThreePictures() throws Exception {
        AfterServerActivity_ form = start(AfterServerActivity_.class, fromOrderDetail("308", "申请售后"));
        TestShop.settle();
        tap(form.findViewById(R.id.btnType));
        // The type picker for order 308 offers no 商家直赔.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商家直赔"));
        choose("换货");
        assertEquals("换货数量", text(form, R.id.txtNumber));
        // For an exchange the label reads 换货数量 and the amount row is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.btnMoney).getVisibility());
        TestShop.settle();
        tap(form.findViewById(R.id.btnType));
        choose("退货退款");
        // For a return with refund the full 117.00 shows; lowering the count to 2 gives 78.00, so
        // each unit costs 39.00.
        TestShop.await(() -> text(form, R.id.btnMoney).equals("117.00元"));
        TestShop.settle();
        ((EditText) form.findViewById(R.id.edtNumber)).setText("2");
        TestShop.await(() -> text(form, R.id.btnMoney).equals("78.00元"));

        ((EditText) form.findViewById(R.id.edtNumber)).setText("5");
        // A count of 5 is more than the 3 bought: tapping the reason button warns and resets the
        // field to 3.
        tap(form.findViewById(R.id.btnBes));
        awaitToast("填写数量不允许大于3");
        assertEquals("3", text(form, R.id.edtNumber));
        // The reason picker still opens after the warning, so 质量问题 is chosen from it.
        choose("质量问题");
        tap(form.findViewById(R.id.relaSelectBottom));

        grantPictures();
        RecyclerView grid = form.findViewById(R.id.mRecyclerView);
        tapAddPicture(grid);
        pickCameraPictures(form, "a1.jpg", "a2.jpg", "a3.jpg", "a4.jpg");
        // Four pictures are offered but only three are kept, and the wait also requires that no
        // kept path contains /storage/.
        TestShop.await(() -> ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "photos")).size() == 3
                && !String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(form, "photos")).contains("/storage/"));
        layout(grid);
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) form.findViewById(R.id.edtNumber)).setText("");
        // With the count emptied, the first submit only shows a toast; the second goes through,
        // and the stored quantity is still 3.
        tap(form.findViewById(R.id.txtOk));
        awaitToast("请填写数量");
        TestShop.settle();
        tap(form.findViewById(R.id.txtOk));
        TestShop.await(form::isFinishing);
        assertEquals(10012, shadowOf(form).getResultCode());
        JsonObject service = serviceFor("3081");
        // Type B, quantity 3 and amount 117.00 (3 × 39.00) match the choices above, and all three
        // pictures are stored.
        assertEquals("B", str(service, "serviceType"));
        assertEquals("3", str(service, "quantity"));
        assertEquals("117.00", str(service, "amount"));
        assertEquals("1", str(service, "isAllowMchtModify"));
        assertEquals(3, service.getAsJsonArray("pics").size());
    }

    @Test
    public void afterSaleListOpensTheOrderWhereTheReturnShipmentIsSent() {
        RefundActivity list = start(RefundActivity.class, intent(RefundActivity.class));
        RecyclerView rows = list.findViewById(R.id.mAutoLoadRecycler);
        tap(awaitRow(rows, "售后单号：501"));
        // The detail text must show service order 501 as a return with refund before the shipment
        // link is tapped.
        TestShop.await(() -> list.findViewById(R.id.tv_content) != null && text(list, R.id.tv_content).contains("售后单号：501\n售后类型：退货退款"));
        tap(list, "填写退货物流");
        EditRefundActivity_ shipment = start(EditRefundActivity_.class, next());
        TestShop.settle();
        type(shipment, R.id.edtBes, "顺");
        RecyclerView couriers = shipment.findViewById(R.id.mExpressRecyclerView);
        layout(couriers);
        // Typing 顺 narrows the courier list to one match; picking it fills the field and hides the
        // list.
        assertEquals(1, count(couriers));
        tap(awaitRow(couriers, "顺丰速运"));
        assertEquals("顺丰速运", text(shipment, R.id.edtBes));
        assertEquals(View.GONE, couriers.getVisibility());
        type(shipment, R.id.btnPhone, "SF9");
        tap(shipment.findViewById(R.id.textView167));
        awaitToast("操作成功");
        // The courier name and tracking number are stored on service order 501.
        JsonObject service = row("serviceOrders", "serviceOrderId", "501");
        assertEquals("顺丰速运", str(service, "memberExpressCompany"));
        assertEquals("SF9", str(service, "memberExpressNo"));
    }

    @Test
    public void detailChangesTheApplicationAndAsksThePlatformToStepInThenEditsIt() {
        RefundActivity list = start(RefundActivity.class, intent(RefundActivity.class));
        tap(awaitRow(list.findViewById(R.id.mAutoLoadRecycler), "售后单号：501"), "查看详情");
        TestShop.await(() -> find(list.getWindow().getDecorView(), "退货详情") != null && find(list.getWindow().getDecorView(), "修改申请") != null);
        TestShop.settle();
        tap(list, "修改申请");
        AfterServerActivity_ change = start(AfterServerActivity_.class, next());
        TestShop.settle();
        // The edit form opens with the stored type, 退货退款, already selected.
        assertEquals("退货退款", text(change, R.id.btnType));
        tap(change.findViewById(R.id.btnBes));
        choose("与描述不符");
        tap(change.findViewById(R.id.txtOk));
        TestShop.await(change::isFinishing);
        // The new reason is saved as B2 on the same service order.
        assertEquals("B2", str(row("serviceOrders", "serviceOrderId", "501"), "reason"));

        tap(list, "申请平台介入");
        PlatformInterventionActivity_ ask = start(PlatformInterventionActivity_.class, next());
        TestShop.settle();
        tap(ask.findViewById(R.id.tv_commit));
        // Committing without a complaint type only shows a toast.
        awaitToast("请选择投诉类型");
        tap(ask.findViewById(R.id.btnBes));
        choose("商家拒绝售后");
        type(ask, R.id.edt_contacts, "李四");
        type(ask, R.id.edt_liuyan, "商家不同意退货");
        tap(ask.findViewById(R.id.tv_commit));
        TestShop.await(ask::isFinishing);
        // The intervention id is read from the service order, which links the two tables; tel
        // holds the account phone even though it was never typed.
        String interventionId = str(row("serviceOrders", "serviceOrderId", "501"), "interventionOrderId");
        assertEquals("13800000003", str(row("interventions", "interventionOrderId", interventionId), "tel"));

        InterventionDetailActivity_ detail = start(InterventionDetailActivity_.class,
                intent(InterventionDetailActivity_.class).putExtra("INTERVENTIONORDERID", interventionId));
        TestShop.await(() -> text(detail, R.id.tv_content).contains("介入原因：商家拒绝售后"));
        tap(detail, "修改");
        // The detail screen starts the edit for a result, so the intent is taken from that
        // started-for-result record.
        Activity edit = start(PlatformInterventionActivity_.class, shadowOf(detail).getNextStartedActivityForResult().intent);
        assertEquals("商家不同意退货", text(edit, R.id.edt_liuyan));
        // The typed text is added after the existing message, giving the saved 商家不同意退货，请平台处理.
        type(edit, R.id.edt_liuyan, "，请平台处理");
        TestShop.settle();
        tap(edit.findViewById(R.id.tv_commit));
        TestShop.await(edit::isFinishing);
        // Result code 1 reports the change back to the detail screen.
        assertEquals(1, shadowOf(edit).getResultCode());
        assertEquals("商家不同意退货，请平台处理", str(row("interventions", "interventionOrderId", interventionId), "message"));
        // The form opened from the detail carries the 修改介入信息 heading.
        assertTrue(find(edit.getWindow().getDecorView(), "修改介入信息") != null);
    }
}
