/*
 * Shows logistics details as text built from the intent extras subOrderId, expressId and
 * expressNo.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 物流详情：订单的快递公司和快递单号
 */
@EActivity(R.layout.activity_simple_page)
public class LogisticsDetailActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "物流详情";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        // Each line ends with a newline; a missing extra appends the text null.
        content.append("订单号：").append(getIntent().getStringExtra("subOrderId")).append("\n");
        content.append("快递公司：").append(getIntent().getStringExtra("expressId")).append("\n");
        content.append("快递单号：").append(getIntent().getStringExtra("expressNo")).append("\n");
    }
}
