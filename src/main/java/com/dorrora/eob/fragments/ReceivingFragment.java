/*
 * Lists the signed-in member's orders for one fixed status in a paged pull-to-refresh list, and
 * lets the user confirm receipt, open order detail or view logistics. Every load goes through
 * getOrderData, which uses the page index CURTURPAGE and the row list dataList. Pull-refresh, the
 * retry button, a successful receipt confirmation and a RefreshListener event all reset to page 0
 * and reload; load-more moves to the next page. The first load waits until the fragment is visible
 * and its views exist, and isLoad makes sure it starts only once. Each reply rebuilds dataList,
 * hands it to the adapter, ends the refresh or load-more state through refreshFinish and shows or
 * hides the empty panel.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.LogisticsDetailActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.adapters.MyorderAllNewAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.OrderListListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.MyOrderItem;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.MyorderRequest;
import com.dorrora.eob.network.models.responses.MyOrderListNewModel;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

@EFragment(R.layout.fragment_after_sales)
public class ReceivingFragment extends BaseFragment {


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
    MyorderAllNewAdapter adapter;
    /**
     * Holds the rows given to the adapter. On page 0 this can be a banner picture String followed
     * by the reply's order rows, which is why the element type is Object.
     */
    private ArrayList<Object> dataList = new ArrayList<Object>();
    /**
     * Zero-based page index sent with each request. Load-more raises it and a failed load-more
     * lowers it again.
     */
    private int CURTURPAGE = 0;
    /**
     * Set when the first load starts. setUserVisibleHint and initView can each start that load,
     * whichever sees the fragment visible first, so this flag keeps it to one run.
     */
    private boolean isLoad = false;
    /**
     * Read from the arguments in onAttach; true hides the navigation bar in initView.
     */
    private boolean noNarbar = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs the fragment to have arguments, which FragmentBuilder_.build sets. A missing key
        // reads as false.
        noNarbar = getArguments().getBoolean("noNarbar");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refreshData gets RefreshListener
        // events for the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initView. When it does, isLoad stops initView from starting a second
        // load.
        if (isVisibleToUser && !isLoad) {
            isLoad = true;
            getOrderData();
        }
    }


    @AfterViews
    protected void initView() {
        txtUnpay.setText("您当前还没有待收货订单");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);

        // Covers a fragment that is already visible when its views are bound, because
        // setUserVisibleHint may never be called again for it.
        if (!isLoad && getUserVisibleHint()) {
            isLoad = true;
            getOrderData();
        }

        if (noNarbar) {
            mNavbar.setVisibility(View.GONE);
        } else {
            mNavbar.setVisibility(View.VISIBLE);
        }
        mNavbar.setMiddleTitle(getString(R.string.tab_ming_to_be_received));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();

            }
        });

        // The retry button is shown only after a failed first-page load. It resets to page 0 and
        // clears the rows before reloading.
        tvRefBtn.setOnClickListener(view -> {
                    CURTURPAGE = 0;
                    dataList.clear();
                    getOrderData();
                }
        );

        // A pull-refresh drops the current rows and asks for page 0 again.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page. If that page fails, fialed moves CURTURPAGE back.
            showProgress();
            CURTURPAGE++;
            getOrderData();


        });

        // Only receipt confirmation, logistics and row clicks do anything in this list; the other
        // callbacks are left empty.
        adapter = new MyorderAllNewAdapter(getActivity(), dataList, new OrderListListener() {
            @Override
            public void sureGetOrder(String subId, MyorderResponse response) {
                // Keeps the row being confirmed. The confirmation request itself only needs subId.
                myorderResponse = response;
                MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("确认收货");
                dialog.setContent("您确认您已收到您购买的物品？");
                dialog.setLeftText("确认收货");
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes as soon as the request is sent. The list reloads only
                        // if callback_surereciving reports success.
                        sureRecevingGoods(subId);

                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onDeleteOrder(String consigneeInfo, String status, String subOrderCode) {

            }

            @Override
            public void lookComment(int consigneeInfo, MyorderResponse status) {

            }

            @Override
            public void gotoComment(int consigneeInfo, MyorderResponse status) {

            }

            @Override
            public void payOrderListener(String orderId, String skuPic, MyorderResponse response) {

            }

            @Override
            public void viewLogistListener(String expressId, String logoImg, String logoImg2, String expressNo) {
                Intent intent = new Intent(getActivity(), LogisticsDetailActivity_.class);
                intent.putExtra("subOrderId", expressId);
                intent.putExtra("expressId", logoImg);
                intent.putExtra("expressNo", logoImg2);
                intent.putExtra("logoImg", expressNo);
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int postion, MyorderResponse myorderResponse) {
                // Rows with no items are ignored. Otherwise the first item supplies the combined
                // order id and the sub order id for the detail screen.
                if (myorderResponse.getData().size() == 0) {
                    return;
                }
                MyOrderItem myOrderItem = myorderResponse.getData().get(0);
                Intent orderDetailPage = new Intent(getActivity(), OrderDetailActivity_.class);
                // Each extra is sent as a String by joining it to an empty string.
                orderDetailPage.putExtra("statu", "" + myorderResponse.getSubOrderStatus());
                orderDetailPage.putExtra("combineOrderId", "" + myOrderItem.getCombineOrderId());
                orderDetailPage.putExtra("subOrderId", "" + myOrderItem.getSubOrderId());
                startActivity(orderDetailPage);
            }

            @Override
            public void refreshData() {

            }

            @Override
            public void timeourCancleorder(int width, String amount, String status, String createDt) {

            }

            @Override
            public void remindDeliveryListener(int payType, MyorderResponse myorderResponse) {

            }

            @Override
            public void gotoPresell() {

            }


        });

        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }


    /**
     * Fetches page CURTURPAGE for the member in the cached login response, using a fixed status
     * filter, and applies the reply to dataList, the adapter and the empty panel.
     */
    private void getOrderData() {
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MyorderRequest myorderRequest = new MyorderRequest(memberId, CURTURPAGE, "未完成");
        new InterfaceManager().getOrder(myorderRequest, new ResultResponseListener<MyOrderListNewModel>() {
            @Override
            public void success(MyOrderListNewModel orderList, String totalCount, String extra1, String extra2) {
                hideProgress();
                // The rows are rebuilt from this reply alone. After this, dataList holds only the
                // returned page plus, on page 0, the banner picture.
                dataList.clear();
                // totalCount must be a decimal integer string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                int total = Integer.valueOf(totalCount);
                if (orderList.getDataList().size() < total) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }

                // On the first page the adapter is cleared. If the reply has a non-empty
                // spoofingPic and at least one row, that picture goes ahead of the rows: for
                // example, 3 rows plus a picture gives 4 entries.
                if (CURTURPAGE == 0) {
                    adapter.clearData();
                    String spoofingPic = orderList.getSpoofingPic();
                    if (!TextUtils.isEmpty(spoofingPic)) {
                        if (orderList.getDataList().size() > 0)
                            dataList.add(spoofingPic);
                    }
                }
                dataList.addAll(orderList.getDataList());
                adapter.setData(dataList);


                // llEmpty is null once the view is destroyed, so a late reply leaves the UI alone.
                // An empty result shows the empty panel without the retry button, because the
                // request itself succeeded.
                if (llEmpty != null) {
                    if (adapter.getItemCount() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRefBtn.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void fialed(String code, String message, boolean isReload) {
                hideProgress();
                // A failed load-more steps the page back, for example from 2 to 1. The next
                // load-more then asks for page 2 again, and the rows already shown stay as they
                // were.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                    refreshFinish(false);
                    return;
                }
                // A failed first-page load shows the empty panel together with the retry button.
                refreshFinish(true);
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    tvRefBtn.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    /**
     * 下拉刷新的隐藏和状态收回
     */
    public void refreshFinish(boolean noMoreData) {
        // Returns early once the view is gone. Otherwise it ends whichever of pull-refresh or
        // load-more is running, then either shows the no-more-data state, which stops further
        // load-more, or clears that flag so load-more works again after a refresh.
        if (rerefreshLayout == null) return;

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











    /**
     * The row from the last confirm-receipt dialog.
     */
    private MyorderResponse myorderResponse;
    /**
     * Handles the confirm-receipt reply. On success it clears the rows, reloads from page 0 and
     * shows a toast; on failure it only logs, and the list stays unchanged.
     */
    ResponseResultListener callback_surereciving = new ResponseResultListener<String>() {

        @Override
        public void success(String response) {
            LogUtil.E("success", "success");
            dataList.clear();

            CURTURPAGE = 0;
            getOrderData();

            ToastUtil.showToast("您已成功确认收货~");

        }

        @Override
        public void fialed(String code, String message) {
            LogUtil.E("fialed", "fialed");

        }


    };

    private void sureRecevingGoods(String consumerId) {
        // The PostSubscriber wrapper sends the server reply for this id to callback_surereciving.
        Subscriber subscriber = new PostSubscriber<String>().getSubscriber(callback_surereciving);
        UserManager.confirmReceiptOrderById(consumerId, subscriber);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted while this instance is still registered, so its own refreshData also receives the
        // event. By onDestroy getView() already returns null, so only other handlers with live
        // views act on it.
        EventBus.getDefault().post(new RefreshListener(true));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshData(RefreshListener fragmentRefreshListener) {
        // Reloads from page 0 only while the view exists, since the reply writes to views.
        if (fragmentRefreshListener.isfresh) {

            if (getView() != null) {
                CURTURPAGE = 0;
                dataList.clear();
                getOrderData();
            }

        }
    }

}
