/*
 * Shows the member's cart, lets rows be ticked, shows the ticked total and, on settle, fetches
 * order info and opens order confirmation. afterView wires the nav bar, adapter and submit button;
 * each onResume calls loadCart, whose success rebuilds the ticked rows and calls showTotal. The
 * list chosen is shared with the adapter; chosenIds mirrors it by id so ticks survive a reload,
 * which brings new item objects.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.SureOrderActivity_;
import com.dorrora.eob.adapters.ProductRowAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ShoppingCartItem;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.PayOrderInfoResponse;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 购物车(首页的购物车页签，也由 ShoppingcarActivity 承载，参数 nothome 为 true 时有返回键)：
 * 会员购物车里的商品，参数 productId 给出的购物车id(立即购买加入的)预先勾选；
 * 勾选的合计，结算取订单信息后进入确认订单
 */
@EFragment(R.layout.activity_list_page)
public class ShoppingcartFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.rv_list)
    RecyclerView rvList;
    @ViewById(R.id.tv_empty)
    TextView tvEmpty;
    @ViewById(R.id.ll_bottom)
    LinearLayout llBottom;
    @ViewById(R.id.tv_total)
    TextView tvTotal;
    @ViewById(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Handed to the adapter and never reassigned, so both hold the same list; total() and settle()
     * read only this.
     */
    private final List<ShoppingCartItem> chosen = new ArrayList<>();
    /**
     * Ids to tick on the next load: seeded from the productId argument, then rebuilt from chosen
     * by showTotal.
     */
    private List<String> chosenIds = new ArrayList<>();
    private ProductRowAdapter<ShoppingCartItem> adapter;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("购物车");
        if (getArguments() != null && getArguments().getBoolean("nothome")) {
            mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
                @Override
                public void onLeftMenuClick(View v) {
                    getActivity().finish();
                }
            });
            if (!TextUtils.isEmpty(getArguments().getString("productId"))) {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // showTotal calls clear() on it. Example: "12,15" gives "12" and "15".
                chosenIds = new ArrayList<>(Arrays.asList(getArguments().getString("productId").split(",")));
            }
        } else {
            mNavbar.setLeftMenuIcon(0);
        }
        adapter = new ProductRowAdapter<>(new ProductRowAdapter.RowBinder<ShoppingCartItem>() {
            @Override
            public String pic(ShoppingCartItem item) {
                return item.getPic();
            }

            @Override
            public CharSequence text(ShoppingCartItem item) {
                return item.getProductName() + "\n" + item.getPropDesc() + "\n¥" + item.getSalePrice() + "  x" + item.getQuantity();
            }
        }, chosen, this::showTotal);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        tvEmpty.setText("购物车还是空的");
        tvSubmit.setOnClickListener(v -> settle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume; skipped when rvList is unbound or cleared by onDestroyView,
        // or when no user id is stored.
        if (rvList != null && !TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            loadCart();
        }
    }

    private void loadCart() {
        UserManager.getShoppingCartList(new PostSubscriber<>().getSubscriber(new ResponseResultListener<List<ShoppingCartItem>>() {
            @Override
            public void success(List<ShoppingCartItem> items) {
                // The response may arrive after onDestroyView nulled the views; then nothing is
                // touched.
                if (rvList == null) {
                    return;
                }
                // Ticks are matched by id before the adapter gets the new items; an id gone from
                // the cart is dropped when showTotal rebuilds chosenIds.
                chosen.clear();
                for (ShoppingCartItem item : items) {
                    if (chosenIds.contains(item.getId())) {
                        chosen.add(item);
                    }
                }
                adapter.replaceAll(items);
                // An empty cart shows the empty text and hides the bottom bar.
                tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                llBottom.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                showTotal();
            }

            @Override
            public void fialed(String code, String msg) {
                // Failure only toasts; the list keeps its previous rows.
                ToastUtil.showToast(msg);
            }
        }));
    }

    private String total() {
        double total = 0;
        for (ShoppingCartItem item : chosen) {
            // Example: "9.9" x2 plus "5" x1 is 24.8 before formatting; no ticked rows gives 0. A
            // price that is not a number throws NumberFormatException.
            total += Double.parseDouble(item.getSalePrice()) * item.getQuantity();
        }
        return Tool.formatPrice(total, 2);
    }

    private void showTotal() {
        // Keeps chosenIds equal to the ids in chosen so the next loadCart re-ticks the same rows.
        chosenIds.clear();
        for (ShoppingCartItem item : chosen) {
            chosenIds.add(item.getId());
        }
        tvTotal.setText("合计：" + getString(R.string.money_default, total()));
        tvSubmit.setText("结算(" + chosen.size() + ")");
    }

    private void settle() {
        if (chosen.isEmpty()) {
            ToastUtil.showToast("请选择要结算的商品");
            return;
        }
        // Ids and total are taken once, so the request and the confirmation screen get the same
        // values even if ticks change meanwhile.
        String cartIds = TextUtils.join(",", chosenIds);
        String total = total();
        showProgress();
        UserManager.gerPayOrderInfo(cartIds, "", total, "", "", "", "", "",
                new PostSubscriber<>().getSubscriber(new ResponseResultListener<PayOrderInfoResponse>() {
                    @Override
                    public void success(PayOrderInfoResponse response) {
                        hideProgress();
                        Intent intent = new Intent(getActivity(), SureOrderActivity_.class);
                        intent.putExtra("orderDetail", response);
                        intent.putExtra("totalAmount", total);
                        // The same total goes out as total and pay amount, with coupon "0".
                        intent.putExtra("payAmount", total);
                        intent.putExtra("couponAmount", "0");
                        intent.putExtra("shopCardIds", cartIds);
                        startActivity(intent);
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        hideProgress();
                        ToastUtil.showToast(msg);
                    }
                }));
    }
}
