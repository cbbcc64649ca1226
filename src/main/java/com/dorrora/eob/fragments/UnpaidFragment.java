/*
 * Lists the member's orders for one status in a refreshable list and handles the actions raised
 * from each row. The first load comes from whichever of setUserVisibleHint or initView first finds
 * the fragment visible, guarded by isLoad. After that, reload restarts from page 0, and load-more
 * raises CURTURPAGE before calling getOrderData. Confirming receipt or cancelling goes through a
 * confirm dialog, then done, which toasts and reloads. Paying fetches an order string and hands it
 * to the Alipay PayTask on a worker thread. EventBus refresh events also trigger reloads.
 */
package com.dorrora.eob.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.AddCommentActivity_;
import com.dorrora.eob.activities.LogisticsDetailActivity_;
import com.dorrora.eob.activities.MyCommentActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.adapters.MyorderAllNewAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.OrderListListener;
import com.dorrora.eob.interfaces.AddCommentRefreshListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.MyorderRequest;
import com.dorrora.eob.network.models.responses.MyOrderListNewModel;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单列表"待付款"：去支付、取消订单，以及其他状态订单的操作(参数 status 为空时即"全部"订单)。
 * 参数 noNarbar 隐藏标题栏，status 为订单状态(默认"待付款")，title 为标题
 */
@EFragment(R.layout.fragment_after_sales)
public class UnpaidFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.ll_empty)
    LinearLayout llEmpty;
    @ViewById(R.id.tv_ref_btn)
    TextView tvRefBtn;
    @ViewById(R.id.imageView50)
    ImageView imgEmpty;
    @ViewById(R.id.textView191)
    TextView txtUnpay;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;

    private MyorderAllNewAdapter adapter;
    private ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Zero-based page index sent in MyorderRequest; it rises on load-more and falls back if that
     * page fails.
     */
    private int CURTURPAGE = 0;
    /**
     * Set by whichever of setUserVisibleHint and initView first sees the fragment visible, so the
     * first page is requested only once.
     */
    private boolean isLoad = false;
    private boolean noNarbar = false;
    private String title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        noNarbar = getArguments().getBoolean("noNarbar");
        title = getArguments().getString("title", context.getString(R.string.tab_ming_pending_payment));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // gone; refreshData checks getView for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can make this call before the views exist, which is why initView repeats the
        // same check.
        if (isVisibleToUser && !isLoad) {
            isLoad = true;
            getOrderData();
        }
    }

    @AfterViews
    void initView() {
        // When status is empty the message leaves out the title and reads "您当前还没有订单"; otherwise
        // the title is inserted.
        txtUnpay.setText("您当前还没有" + (TextUtils.isEmpty(status()) ? "" : title) + "订单");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        if (!isLoad && getUserVisibleHint()) {
            isLoad = true;
            getOrderData();
        }
        mNavbar.setVisibility(noNarbar ? View.GONE : View.VISIBLE);
        mNavbar.setMiddleTitle(title);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        tvRefBtn.setOnClickListener(view -> reload());
        rerefreshLayout.setOnRefreshListener(refreshLayout -> reload());
        // Load-more advances the page before the request; the failure callback undoes that step.
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            showProgress();
            CURTURPAGE++;
            getOrderData();
        });
        // The adapter is built with dataList itself and is handed the same list again through
        // setData after each reply.
        adapter = new MyorderAllNewAdapter(getActivity(), dataList, new OrderListListener() {
            @Override
            public void sureGetOrder(String subOrderId, MyorderResponse response) {
                // The dialog comes first; the server call runs only after the positive button, and
                // done reloads from page 0 on success.
                confirm("确认收货", "您确认您已收到您购买的物品？", () -> UserManager.confirmReceiptOrderById(subOrderId,
                        new PostSubscriber<String>().getSubscriber(done("您已成功确认收货~"))));
            }

            @Override
            public void onDeleteOrder(String combineOrderId, String subOrderId, String orderTypeName) {
                confirm(orderTypeName, "确定取消该订单吗？", () -> UserManager.cancelOrder(subOrderId,
                        new PostSubscriber<String>().getSubscriber(done("订单已取消"))));
            }

            @Override
            public void viewLogistListener(String subOrderId, String expressId, String expressNo, String logoImg) {
                Intent intent = new Intent(getActivity(), LogisticsDetailActivity_.class);
                intent.putExtra("subOrderId", subOrderId);
                intent.putExtra("expressId", expressId);
                intent.putExtra("expressNo", expressNo);
                intent.putExtra("logoImg", logoImg);
                startActivity(intent);
            }

            @Override
            public void lookComment(int pos, MyorderResponse response) {
                startActivity(new Intent(getActivity(), MyCommentActivity_.class).putExtra("subOrderId", response.getSubOrderId()));
            }

            @Override
            public void gotoComment(int pos, MyorderResponse response) {
                startActivity(new Intent(getActivity(), AddCommentActivity_.class).putExtra("subOrderId", response.getSubOrderId()));
            }

            @Override
            public void refreshData() {
            }

            @Override
            public void payOrderListener(String subOrderId, String orderNum, MyorderResponse response) {
                pay(subOrderId);
            }

            @Override
            public void timeourCancleorder(int position, String combineOrderId, String subOrderId, String orderTypeName) {
            }

            @Override
            public void gotoPresell() {
            }

            @Override
            public void onClick(View v, int position, MyorderResponse response) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity_.class);
                // Each value is turned into a string with "" + ..., so a null arrives as the text
                // "null".
                intent.putExtra("statu", "" + response.getSubOrderStatus());
                intent.putExtra("combineOrderId", "" + response.getCombineOrderId());
                intent.putExtra("subOrderId", "" + response.getSubOrderId());
                startActivity(intent);
            }

            @Override
            public void remindDeliveryListener(int position, MyorderResponse response) {
                confirm("提醒", "每隔一分钟可提醒商家发货，是否提醒商家发货？", () -> UserManager.addRemindDelivery(response.getSubOrderId(),
                        new ResponseResultExtendListener<Boolean>() {
                            @Override
                            public void success(Boolean reminded, String s, String s1, String s2) {
                                ToastUtil.showToast("已提醒商家发货");
                            }

                            @Override
                            public void fialed(String code, String message) {
                                ToastUtil.showToast(message);
                            }
                        }));
            }
        });
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
    }

    /** 确认弹窗，点"确定"后执行 */
    private void confirm(String title, String content, Runnable action) {
        // The dialog is shown before its texts are set; its positive button is labelled 确定 and
        // dismisses the dialog before running the action.
        MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
        dialog.show();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftText("确定");
        dialog.setOnPositiveListener(v -> {
            dialog.dismiss();
            action.run();
        });
    }

    /** 订单操作成功后提示并从第一页重新加载 */
    private ResponseResultListener<String> done(String message) {
        return new ResponseResultListener<String>() {
            @Override
            public void success(String response) {
                ToastUtil.showToast(message);
                reload();
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        };
    }

    /** 去支付：取支付宝订单串后调起支付，支付宝的结果在主线程提示 */
    private void pay(String subOrderId) {
        showProgress();
        Activity activity = getActivity();
        // The progress shown above is hidden on both paths: directly on failure, and on success
        // only after PayTask returns.
        UserManager.payOrder(subOrderId, "1", new PostSubscriber<OrderPaymentResponse>().getSubscriber(new ResponseResultListener<OrderPaymentResponse>() {
            @Override
            public void success(OrderPaymentResponse payment) {
                // payV2 blocks until the payment flow ends, so it runs on a new thread; the result
                // is posted to the main looper because the toast and reload touch the UI.
                new Thread(() -> {
                    Map<String, String> result = new PayTask(activity).payV2(payment.getOrderStr(), true);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideProgress();
                        // Only a resultStatus of "9000" shows the success toast; any other value,
                        // or a missing key, shows failure. The list reloads in both cases.
                        ToastUtil.showToast("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付失败");
                        reload();
                    });
                }).start();
            }

            @Override
            public void fialed(String code, String msg) {
                hideProgress();
                ToastUtil.showToast(msg);
            }
        }));
    }

    private void reload() {
        // Resets to the first page and empties the shared list before requesting, so rows from
        // earlier pages are dropped.
        CURTURPAGE = 0;
        dataList.clear();
        getOrderData();
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        // The fragment is finished first, then the base class decides whether the press was
        // consumed.
        return super.onBackPressed();
    }

    /** 列出的订单状态；列表可能在 onAttach 之前(标签可见时)就开始加载，所以每次从参数读 */
    private String status() {
        return getArguments().getString("status", "待付款");
    }

    private void getOrderData() {
        // The member id is read from the cached login response on every call.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        new InterfaceManager().getOrder(new MyorderRequest(memberId, CURTURPAGE, status()), new ResultResponseListener<MyOrderListNewModel>() {
            @Override
            public void success(MyOrderListNewModel orderList, String pageSize, String s1, String s2) {
                hideProgress();
                dataList.clear();
                // The reply's pageSize string is compared with the rows returned. For example, 7
                // rows against "10" marks the last page and turns off load-more, while 10 against
                // "10" leaves it on.
                refreshFinish(orderList.getDataList().size() < Integer.valueOf(pageSize));
                if (CURTURPAGE == 0) {
                    adapter.clearData();
                    // The spoofing picture string heads the list only on page 0 and only when that
                    // page has orders, so an empty result still shows the empty view.
                    if (!TextUtils.isEmpty(orderList.getSpoofingPic()) && orderList.getDataList().size() > 0) {
                        dataList.add(orderList.getSpoofingPic());
                    }
                }
                dataList.addAll(orderList.getDataList());
                adapter.setData(dataList);
                // llEmpty is null if the reply arrives before the views are bound; any success
                // hides the retry button.
                if (llEmpty != null) {
                    llEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    tvRefBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void fialed(String code, String message, boolean isReload) {
                hideProgress();
                // A failed later page steps the index back so the next load-more asks for it
                // again, and keeps load-more enabled.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                    refreshFinish(false);
                    return;
                }
                // A failed first page shows the empty view with its retry button and turns off
                // load-more.
                refreshFinish(true);
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    tvRefBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void refreshFinish(boolean noMoreData) {
        if (rerefreshLayout == null) return;
        // Only the animation that is actually running is finished; then the no-more-data flag is
        // set or cleared to match the argument.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        if (noMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            rerefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshData(RefreshListener event) {
        // Reloads only for untagged refresh events, and only while the view exists.
        if (event.isfresh && getView() != null && TextUtils.isEmpty(event.Tag)) {
            reload();
        }
    }

    /** A sent comment moves its order on, so the tab reloads (its rows show again when it is next shown). */
    @Subscribe
    public void refreshAfterComment(AddCommentRefreshListener event) {
        // Unlike refreshData, this reloads without checking the tag or whether the view exists.
        if (event.isfresh) {
            reload();
        }
    }
}
