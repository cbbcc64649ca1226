/*
 * Shows one sub-order and the forms its items allow. initView reads subOrderId and sets up the nav
 * bar, and each onResume reloads the order so that edits made in a form appear on return. show
 * fills the summary, shows the comment button only at status 4, and rebuilds one row per item
 * whose four form buttons follow the numeric status. action adds the same order and item extras to
 * each form intent.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.MyorderAllNewAdapter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.MyOrderItem;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 订单详情(subOrderId)：子订单和它的商品。按订单状态，商品可退款(待发货)、申请售后(已收货后)、
 * 投诉、追加评论(已评价)，待评价的订单可去评价
 */
@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_order_info)
    TextView tvOrderInfo;
    @ViewById(R.id.ll_products)
    LinearLayout llProducts;
    @ViewById(R.id.tv_comment)
    TextView tvComment;

    private String subOrderId;

    @AfterViews
    void initView() {
        subOrderId = getIntent().getStringExtra("subOrderId");
        mNavbar.setMiddleTitle("订单详情");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    /** 从各表单回来时重新加载 */
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView also covers the first display, since onResume comes
        // after the views are bound and subOrderId is read.
        UserManager.getOrderDetail(subOrderId, new PostSubscriber<MyorderResponse>().getSubscriber(new ResponseResultListener<MyorderResponse>() {
            @Override
            public void success(MyorderResponse order) {
                show(order);
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }

    private void show(MyorderResponse order) {
        // The status must parse as an integer; otherwise parseInt throws and nothing below is
        // updated.
        int status = Integer.parseInt(order.getSubOrderStatus());
        tvOrderInfo.setText("订单号：" + order.getSubOrderCode() + "\n状态：" + MyorderAllNewAdapter.statusText(order.getSubOrderStatus())
                + "\n商家：" + order.getMchtName() + "\n合计：¥" + order.getTotalAmount());
        tvComment.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
        // The rows are cleared first because show runs on every resume; without this, each return
        // from a form would list the items again.
        llProducts.removeAllViews();
        for (MyOrderItem item : order.getData()) {
            View row = MyorderAllNewAdapter.addProduct(LayoutInflater.from(this), R.layout.adapter_order_detail_item, llProducts, item);
            // The line total is computed in BigDecimal before formatting: price 19.9 and quantity
            // 3 give 59.7, which then goes to Tool.formatPrice with 2 digits.
            String amount = Tool.formatPrice(new BigDecimal(item.getSalePrice()).multiply(new BigDecimal(item.getQuantity())).doubleValue(), 2);
            // By status: 2 shows refund and complain; 3 and 4 show after-sale and complain; 5
            // shows after-sale, complain and append; any other status hides all four.
            action(row, R.id.tv_refund, status == 2, new Intent(this, RefundApplyActivity_.class).putExtra("saleprice", amount)
                    .putExtra("depositStatus", order.getDepositStatus()), order, item);
            action(row, R.id.tv_after_sale, status >= 3 && status <= 5, new Intent(this, AfterServerActivity_.class)
                    .putExtra("saleprice", amount), order, item);
            action(row, R.id.tv_complain, status >= 2 && status <= 5, new Intent(this, ComplainActivity_.class)
                    .putExtra("mchtId", order.getMchtId()), order, item);
            action(row, R.id.tv_append, status == 5, new Intent(this, AppendCommentActivity_.class)
                    .putExtra("orderDtlId", item.getOrderDtlId()), order, item);
        }
    }

    /** 商品的一个表单按钮：该状态下才显示，带上表单读的订单和商品参数 */
    private void action(View row, int id, boolean shown, Intent intent, MyorderResponse order, MyOrderItem item) {
        // Each id must exist in the item row layout, or setVisibility throws NullPointerException.
        View button = row.findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        intent.putExtra("isAddNew", true).putExtra("subOrderId", order.getSubOrderId())
                .putExtra("OrderDtlId", item.getOrderDtlId()).putExtra("quantity", item.getQuantity());
        // The listener keeps this one intent, so every tap starts the form with the extras set
        // above.
        button.setOnClickListener(v -> startActivity(intent));
    }

    @Click(R.id.tv_comment)
    void comment() {
        // Sends the id from the launch intent, not the one in the loaded order.
        startActivity(new Intent(this, AddCommentActivity_.class).putExtra("subOrderId", subOrderId));
    }
}
