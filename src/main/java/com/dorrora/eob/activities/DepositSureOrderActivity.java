/*
 * Fills the inherited order screen for a presale deposit from the launching intent, and sends the
 * submit tap through the inherited submitOrder.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.DepositResponse;

import org.androidannotations.annotations.EActivity;

/**
 * 预售付订金的确认订单：depositResponse 的商品、订金与可抵金额，数量 quantity；提交与支付同确认订单
 */
@EActivity(R.layout.activity_list_page)
public class DepositSureOrderActivity extends SureOrderActivity {

    @Override
    protected void showOrder() {
        // Expects the depositResponse extra; without it deposit is null and the getters below
        // throw.
        DepositResponse deposit = (DepositResponse) getIntent().getSerializableExtra("depositResponse");
        String quantity = getIntent().getStringExtra("quantity");
        // quantity is only shown next to the unit deposit; the payable total comes from
        // getPayAmount, not from multiplying.
        tvHead.setText(deposit.getProductName() + "\n定金：¥" + deposit.getDeposit() + " x" + quantity + "\n尾款时可抵：¥" + deposit.getDeductAmount());
        tvTotal.setText("应付订金：¥" + deposit.getPayAmount());
        tvSubmit.setOnClickListener(v -> submitOrder("", deposit.getProductId(), getIntent().getStringExtra("productItemId"), quantity, "2"));
    }
}
