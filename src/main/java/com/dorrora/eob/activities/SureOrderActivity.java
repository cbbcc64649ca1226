/*
 * Order confirmation screen: shows the products of the orderDetail extra in a list and the amounts
 * passed as extras in a header and footer. On submit it sends the cart ids to
 * UserManager.submitOrder. The returned orderStr goes to the Alipay PayTask on a background
 * thread. The status it reports is posted back to the main thread and shown as a toast, and the
 * screen closes either way.
 */
package com.dorrora.eob.activities;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ProductRowAdapter;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.ProductMapList;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.network.models.responses.PayOrderInfoResponse;
import com.dorrora.eob.utils.PayResult;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

/**
 * 确认订单：orderDetail 里的商品、商品金额(totalAmount)、优惠(couponAmount)与实付(payAmount)；
 * 提交订单后服务器生成待付款订单并给出支付宝支付参数，再交给支付宝付款
 */
@EActivity(R.layout.activity_list_page)
public class SureOrderActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_head)
    TextView tvHead;
    @ViewById(R.id.rv_list)
    RecyclerView rvList;
    @ViewById(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewById(R.id.tv_total)
    TextView tvTotal;
    @ViewById(R.id.tv_submit)
    TextView tvSubmit;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("确认订单");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                finish();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        tvHead.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        tvSubmit.setText("提交订单");
        showOrder();
    }

    protected void showOrder() {
        // The caller must put a PayOrderInfoResponse under orderDetail, as showOrder reads its
        // rows directly.
        PayOrderInfoResponse order = (PayOrderInfoResponse) getIntent().getSerializableExtra("orderDetail");
        ProductRowAdapter<ProductMapList> adapter = new ProductRowAdapter<>(new ProductRowAdapter.RowBinder<ProductMapList>() {
            @Override
            public String pic(ProductMapList item) {
                return item.getPic();
            }

            @Override
            public CharSequence text(ProductMapList item) {
                // Each row is two lines: the product name, then ¥ with the price from
                // Tool.formatPrice(price, 2), two spaces and x followed by the quantity.
                return item.getProductName() + "\n¥" + Tool.formatPrice(item.getSalePrice(), 2) + "  x" + item.getQuantity();
            }
        }, null, null);
        rvList.setAdapter(adapter);
        adapter.addAll(order.getRows().getProductMapList());
        // The three amounts are shown as passed in; this screen does no arithmetic on them.
        tvHead.setText("商品金额：¥" + getIntent().getStringExtra("totalAmount") + "\n优惠：¥" + getIntent().getStringExtra("couponAmount"));
        tvTotal.setText("实付款：¥" + getIntent().getStringExtra("payAmount"));
        // Cart checkout: the product fields stay empty, orderType is 1, and the cart ids come from
        // the shopCardIds extra read at tap time.
        tvSubmit.setOnClickListener(v -> submitOrder(getIntent().getStringExtra("shopCardIds"), "", "", "", "1"));
    }

    /** 提交订单，再用返回的支付参数调起支付宝；支付结果只提示，订单留在"待付款" */
    protected void submitOrder(String shoppingCartIds, String productId, String productItemId, String quantity, String orderType) {
        // Each callback closes the progress first, so it is cleared on success and on failure.
        showProgress();
        UserManager.submitOrder(shoppingCartIds, productId, productItemId, quantity, orderType,
                new PostSubscriber<>().getSubscriber(new ResponseResultListener<OrderPaymentResponse>() {
                    @Override
                    public void success(OrderPaymentResponse payment) {
                        closeProgress();
                        // Built with the main looper, so it posts to the UI thread no matter which
                        // thread runs this callback.
                        Handler main = new Handler(Looper.getMainLooper());
                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread
                        new Thread(() -> {
                            Map<String, String> result = new PayTask(SureOrderActivity.this).payV2(payment.getOrderStr(), true);
                            // payResult shows a toast and finishes the activity, so it has to run
                            // on the main thread.
                            main.post(() -> payResult(new PayResult(result).getResultStatus()));
                        }).start();
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        closeProgress();
                        ToastUtil.showToast(msg);
                    }
                }));
    }

    private void payResult(String resultStatus) {
        // TextUtils.equals accepts null, so a null status falls through to the unfinished message,
        // like any status other than 9000.
        ToastUtil.showToast(TextUtils.equals(resultStatus, "9000") ? "支付成功" : "支付未完成，订单已放入待付款");
        finish();
    }
}
