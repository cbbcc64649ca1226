/*
 * Lists the member's orders in the 待发货 state as a pull-to-refresh, load-more list, with an
 * empty-state panel and a dialog that asks the seller to ship. The first fetch runs once, from
 * setUserVisibleHint or initView, whichever sees the fragment visible first. Later fetches come
 * from pull-to-refresh, load-more, the empty panel's retry button and an EventBus event. Each
 * fetch sends CURTURPAGE through InterfaceManager.getOrder, and its callback rebuilds dataList,
 * updates the adapter and sets the refresh layout's no-more-data state.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
import android.content.Intent;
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
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.adapters.MyorderAllNewAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.OrderListListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.MyOrderItem;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.MyorderRequest;
import com.dorrora.eob.network.models.responses.MyOrderListNewModel;
import com.dorrora.eob.network.models.responses.MyorderResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 待发货
 */
@EFragment(R.layout.fragment_after_sales)
public class WaitingDeliveryFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.ll_empty)
    LinearLayout llEmpty;
    @ViewById(R.id.imageView50)
    ImageView imgEmpty;
    @ViewById(R.id.textView191)
    TextView txtUnpay;

    @ViewById(R.id.tv_ref_btn)
    TextView tvRefBtn;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;

    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;

    /**
     * Created in initView and fed dataList after each successful fetch; it also reports taps and
     * reminder requests through the listener given there.
     */
    MyorderAllNewAdapter adapter;

    /**
     * Mixed list handed to the adapter: on page 0 an optional picture string comes first, followed
     * by the order entries from the response.
     */
    ArrayList<Object> dataList = new ArrayList<>();

    /**
     * Zero-based page index sent with each request; reset to 0 by refresh, retry and the EventBus
     * event, raised by load-more and lowered again when a load-more fails.
     */
    private int CURTURPAGE = 0;
    /**
     * First-load guard shared by setUserVisibleHint and initView so only one of them starts the
     * initial fetch; nothing shown sets it back to false.
     */
    private boolean isLoad = false;
    /**
     * Set from the noNarbar argument; when true, initView hides the navigation bar.
     */
    private boolean noNarbar = false;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // May run before the views exist, so the first fetch is started from whichever of this and
        // initView first sees the fragment visible.
        if (isVisibleToUser) {
            // 相当于Fragment的onResume
            if (!isLoad) {
                isLoad = true;
                getOrderData();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here means refresh events are received from attach until onDestroy
        // unregisters.
        noNarbar = getArguments().getBoolean("noNarbar");
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected void initView() {
        txtUnpay.setText("您当前还没有待发货订单");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        // Covers the case where the fragment is already visible when its views are bound and
        // setUserVisibleHint has not loaded yet.
        if (!isLoad && getUserVisibleHint()) {
            isLoad = true;
            getOrderData();
        }

        if (noNarbar) {
            mNavbar.setVisibility(View.GONE);
        } else {
            mNavbar.setVisibility(View.VISIBLE);
        }
        mNavbar.setMiddleTitle(getString(R.string.tab_ming_to_be_delivered));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finishFragment();
            }
        });

        // Retry from the empty panel starts again at page 0 with an empty list.
        tvRefBtn.setOnClickListener(view -> {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });

        adapter = new MyorderAllNewAdapter(getActivity(), dataList, new OrderListListener() {
            @Override
            public void payOrderListener(String orderId, String combineOrderId, MyorderResponse response) {
            }

            @Override
            public void gotoPresell() {
            }

            @Override
            public void sureGetOrder(String combineOrderId, MyorderResponse response) {

            }

            @Override
            public void refreshData() {

            }

            @Override
            public void remindDeliveryListener(int position, MyorderResponse response) {
                //提醒发货
                MyAlertDialog dialog1 = new MyAlertDialog(getActivity(), true);
                dialog1.show();
                dialog1.setTitle("提醒");
                dialog1.setContent("每隔一分钟可提醒商家发货，是否提醒商家发货？");
                // The reminder is sent only when the user confirms, using the sub-order id of the
                // tapped order.
                dialog1.setOnPositiveListener(v -> {
                    remindDelivery(response.getSubOrderId());
                    dialog1.dismiss();
                });
            }

            @Override
            public void onClick(View v, int position, MyorderResponse response) {//打开订单详情
                // An order group with no items opens nothing; otherwise the detail screen gets the
                // ids of its first item.
                if (response.getData().size() == 0)
                    return;
                final MyOrderItem orderItem = response.getData().get(0);
                Intent intent = new Intent(getActivity(), OrderDetailActivity_.class);
                // Concatenating with an empty string turns each value into text, so a null id
                // arrives as the text null.
                intent.putExtra("combineOrderId", "" + orderItem.getCombineOrderId());
                intent.putExtra("subOrderId", "" + orderItem.getSubOrderId());
                intent.putExtra("statu", "" + response.getSubOrderStatus());
                startActivity(intent);
            }

            @Override
            public void gotoComment(int position, MyorderResponse response) {

            }

            @Override
            public void lookComment(int position, MyorderResponse response) {

            }

            @Override
            public void onDeleteOrder(String combineOrderId, String orderId, String subOrderId) {

            }

            @Override
            public void timeourCancleorder(int position, String combineOrderId, String orderId, String subOrderId) {
            }

            @Override
            public void viewLogistListener(String imgUrl, String goodsInfo, String fromAddress, String logisticsNo) {
            }

        });

        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);

        // Pull-to-refresh reloads from page 0 with an empty list.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            showProgress();
            // The page is advanced before fetching; the failure callback steps it back if this
            // page fails.
            CURTURPAGE++;
            getOrderData();
        });
    }

    /**
     * 提醒发货
     */
    private void remindDelivery(String subOrderId) {
        // The progress indicator is hidden on both outcomes; only success shows the toast.
        showProgress();
        UserManager.addRemindDelivery(subOrderId, new ResponseResultExtendListener<Boolean>() {
            @Override
            public void success(Boolean aBoolean, String s, String s1, String s2) {
                hideProgress();
                ToastUtil.showToast("已提醒商家发货");
            }

            @Override
            public void fialed(String s, String s1) {
                hideProgress();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        this.finishFragment();
        // The fragment is finished first, then the parent decides whether the back press counts as
        // handled.
        return super.onBackPressed();
    }

    private void getOrderData() {

        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        // The request carries the member id from the cached login, the current page and the 待发货
        // status text.
        MyorderRequest request = new MyorderRequest(memberId, CURTURPAGE, "待发货");
        new InterfaceManager().getOrder(request, new ResultResponseListener<MyOrderListNewModel>() {
            @Override
            public void success(MyOrderListNewModel myOrderListModel, String totalCount, String currentPage, String rowsPerPage) {
                hideProgress();

                // dataList is emptied on every success, so afterwards it holds only the page just
                // received, with the picture in front only on page 0.
                dataList.clear();

                // totalCount must parse as an int; noMoreData is passed true when this page has
                // fewer entries than that total.
                int total = Integer.valueOf(totalCount);
                if (myOrderListModel.getDataList().size() < total) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }

                if (CURTURPAGE == 0) {
                    adapter.clearData();
                    String spoofingPic = myOrderListModel.getSpoofingPic();
                    if (!TextUtils.isEmpty(spoofingPic) && myOrderListModel.getDataList().size() > 0)
                        dataList.add(spoofingPic);
                }
                dataList.addAll(myOrderListModel.getDataList());
                adapter.setData(dataList);
                //没有数据时显示空页面
                if (llEmpty != null) {
                    // The count includes the picture entry, so the panel shows only when the page
                    // returned no orders; its retry button stays hidden because the load itself
                    // worked.
                    if (adapter.getItemCount() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRefBtn.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fialed(String totalRow, String errorCode, boolean isMoreError) {
                // A failed load-more goes back one page and leaves the rows and load-more on. Any
                // other failure also ends a refresh in progress and marks that there is no more data.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                    refreshFinish(false);
                    hideProgress();
                    return;
                }
                refreshFinish(true);

                hideProgress();
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                    // Unlike the empty-result case, the retry button is shown so the user can
                    // repeat the failed page-0 load.
                    tvRefBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Ends whichever refresh or load-more animation is running, then either marks that no more
     * data exists or clears that mark so load-more works again.
     */
    public void refreshFinish(boolean noMoreData) {
        // Returns without change when the refresh layout is not bound.
        if (rerefreshLayout == null)
            return;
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
        // Posted before unregistering, so with EventBus's default same-thread delivery this
        // fragment's own refreshData also receives it, then ignores it unless it meets the
        // conditions there.
        EventBus.getDefault().post(new RefreshListener(true));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshData(RefreshListener event) {
        // Reacts only to a fresh request tagged ORDERLISTREFRESH, and reloads from page 0. Events
        // arrive from onAttach until onDestroy.
        if (!TextUtils.isEmpty(event.Tag) && event.Tag.equals("ORDERLISTREFRESH") && event.isfresh) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }


}
