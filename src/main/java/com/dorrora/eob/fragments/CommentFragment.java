/*
 * Shows the signed-in member's orders that are waiting for a review as a paged list, and the first
 * load waits until the fragment is both visible and laid out. getOrderData requests page
 * CURTURPAGE with the 待评价 status. Its callback rebuilds dataList, hands it to MyorderAllNewAdapter
 * and tells refreshFinish whether more pages exist. Pull-to-refresh, the retry button and two
 * EventBus events each reset the page to 0 and reload, while load-more moves to the next page. The
 * row callbacks that have bodies open other screens: logistics, the written comment, the
 * add-comment form and order detail.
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
import com.dorrora.eob.activities.AddCommentActivity_;
import com.dorrora.eob.activities.LogisticsDetailActivity_;
import com.dorrora.eob.activities.MyCommentActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.adapters.MyorderAllNewAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AddCommentRefreshListener;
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

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_after_sales)
public class CommentFragment extends BaseFragment
{

    @ViewById(R.id.textView191)
    TextView txtUnpay;
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    @ViewById(R.id.ll_empty)
    LinearLayout llEmpty;
    @ViewById(R.id.tv_ref_btn)
    TextView tvRefBtn;
    @ViewById(R.id.imageView50)
    ImageView imgEmpty;

    /**
     * A mixed list: on page 0 it may start with the ad picture URL as a String, followed by order
     * entries, and it is cleared at the start of every successful response.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    MyorderAllNewAdapter adapter;

    /**
     * Zero-based page index, reset to 0 by every reload path and stepped back when a load-more
     * request fails.
     */
    private int CURTURPAGE = 0;//当前页
    /**
     * Ensures the first load runs once, from whichever of setUserVisibleHint or initView first
     * sees the fragment visible with the flag still false.
     */
    private boolean isLoad = false;
    /**
     * Read from the arguments in onAttach; true hides the NavBar2 header.
     */
    private boolean noNarbar = false;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The arguments Bundle must be set before attach, because a null Bundle throws here; a
        // missing key reads as false.
        noNarbar = getArguments().getBoolean("noNarbar");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both @Subscribe methods receive events for
        // the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager this hint can arrive before or after the views exist, and the isLoad check
        // lets only the first visible moment start a load.
        if (isVisibleToUser && !isLoad){
            isLoad = true;
            getOrderData();
        }
    }

    @AfterViews
    protected void initView()
    {
        txtUnpay.setText("您当前还没有待评价订单");
        imgEmpty.setImageResource(R.drawable.icon_empty_order);
        // Handles a fragment shown outside a pager, where setUserVisibleHint is never called and
        // getUserVisibleHint() keeps its default of true.
        if (!isLoad && getUserVisibleHint()){
            isLoad = true;
            getOrderData();
        }
        if (noNarbar){
            mNavbar.setVisibility(View.GONE);
        }else {
            mNavbar.setVisibility(View.VISIBLE);
        }

        mNavbar.setMiddleTitle(getString(R.string.tab_ming_to_be_comment));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });

        // 重新加载
        tvRefBtn.setOnClickListener(view -> {
            // Retry after a failed first load: start again at page 0 with an empty list.
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });

        // dataList is passed in here and passed again through setData after each response, and row
        // actions come back through this OrderListListener.
        adapter = new MyorderAllNewAdapter(getActivity(), dataList, new OrderListListener() {
            @Override
            public void sureGetOrder(final String subOrderId, MyorderResponse myorderResponse) {

            }

            @Override
            public void onDeleteOrder(String combineOrderId, String subOrderId, String orderTypeName) {

            }


            // Passes the four row values as extras to the logistics detail screen.
            public void viewLogistListener(String combineOrderId, String subOrderId, String expressNo, String orderTypeName) {
                Intent ic = new Intent(getActivity(), LogisticsDetailActivity_.class);
                ic.putExtra("subOrderId", combineOrderId);
                ic.putExtra("expressId", subOrderId);
                ic.putExtra("expressNo", expressNo);
                ic.putExtra("logoImg", orderTypeName);
                startActivity(ic);
            }

            public void lookComment(int pos, MyorderResponse myorderResponse) {
                Intent ic = new Intent(getActivity(), MyCommentActivity_.class);
                ic.putExtra("subOrderId", myorderResponse.getSubOrderId());
                startActivity(ic);
            }

            public void gotoComment(int pos, MyorderResponse myorderResponse) {
                Intent ic = new Intent(getActivity(), AddCommentActivity_.class);
                ic.putExtra("subOrderId", myorderResponse.getSubOrderId());
                startActivity(ic);
            }

            @Override
            public void refreshData() {

            }

            public void payOrderListener(String orderId, String orderNum, MyorderResponse response) {

            }

            @Override
            public void timeourCancleorder(int position, String combineOrderId, String subOrderId, String orderTypeName) {

            }

            @Override
            public void gotoPresell() {

            }


            // A row tap opens order detail using the first item of the order, and an order with no
            // items is ignored so that get(0) cannot throw.
            public void onClick(View v, int adapterPosition,
                                MyorderResponse myorderResponse) {
                if (myorderResponse.getData().size()==0){
                    return;
                }
                MyOrderItem myorderResponseDataBean = myorderResponse.getData().get(0);
                Intent ic = new Intent(getActivity(), OrderDetailActivity_.class);
                ic.putExtra("statu", "" + myorderResponse.getSubOrderStatus());
                ic.putExtra("combineOrderId", "" + myorderResponseDataBean.getCombineOrderId());
                ic.putExtra("subOrderId", "" + myorderResponseDataBean.getSubOrderId());
                startActivity(ic);
            }

            @Override
            public void remindDeliveryListener(int position, MyorderResponse myorderResponse) {

            }


        });
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        // Pull-to-refresh restarts at page 0; dataList is cleared here and again in the success
        // callback.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        });
        // Load-more shows progress and moves to the next page, and fialed steps CURTURPAGE back if
        // that page cannot be fetched.
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            showProgress();
            CURTURPAGE++;
            getOrderData();
        });
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    /**
     * Fetches page CURTURPAGE of this member's orders, filtered by the 待评价 status string, and
     * needs a cached login response for the member id. The result arrives later in the listener
     * below, which touches the adapter and views directly, with only llEmpty checked for null.
     */
    private void getOrderData()
    {
        String userId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        MyorderRequest myorderRequest = new MyorderRequest(userId, CURTURPAGE, "待评价");

        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getOrder(myorderRequest, new ResultResponseListener<MyOrderListNewModel>() {
            @Override
            public void success(MyOrderListNewModel myorderResponse, String s, String s1, String code)
            {
                // Ends the progress indicator that load-more showed.
                hideProgress();
                dataList.clear();
                // s is the page size and is parsed as an int; non-numeric text throws
                // NumberFormatException.
                int count = Integer.valueOf(s);
                // A page shorter than the page size ends paging. For example, a page size of 10
                // with 4 returned marks no more data.
                if (myorderResponse.getDataList().size() < count){
                    refreshFinish(true);
                }else {
                    refreshFinish(false);
                }

                // On the first page the adapter is emptied, and the optional ad URL goes in front
                // only when the page has orders, so an ad never appears on an otherwise empty
                // list.
                if (CURTURPAGE == 0){
                    adapter.clearData();
                    String url = myorderResponse.getSpoofingPic();
                    //防止空广告刷新页面
                    if (!TextUtils.isEmpty(url) && myorderResponse.getDataList().size()>0){
                        dataList.add(url);
                    }
                }
                dataList.addAll(myorderResponse.getDataList());

                adapter.setData(dataList);
                // llEmpty is checked for null because the response can arrive after the view is
                // gone. An empty result hides the retry button, because nothing failed.
                if (llEmpty != null){
                    if (adapter.getItemCount()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRefBtn.setVisibility(View.GONE);
                    }else{
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fialed(String s, String s1, boolean islogined)
            {
                hideProgress();
                // A failed load-more steps the page back and leaves load-more enabled, so the next
                // gesture asks for the same page again; for example, a failure on page 2 sets
                // CURTURPAGE back to 1.
                if (CURTURPAGE > 0) {
                    CURTURPAGE--;
                    refreshFinish(false);
                    return;
                }
                // A failed first page turns off load-more and shows the empty view with the retry
                // button.
                refreshFinish(true);
                if (llEmpty != null){
                    llEmpty.setVisibility(View.VISIBLE);
                    tvRefBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Ends whichever gesture is running, refresh or load-more, then either locks load-more with
     * the no-more-data state or enables it again. It does nothing when the layout is not bound.
     */
    public void refreshFinish(boolean hasNoMoreData)
    {
        if (rerefreshLayout == null){
            return;
        }
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }

        if (hasNoMoreData){
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            rerefreshLayout.setNoMoreData(false);
        }

    }

    /**
     * Reloads only while this fragment has a view, so the same event posted from this instance's
     * own onDestroy does not reload it.
     */
    @Subscribe
    public void refreshData(RefreshListener refreshListener)
    {
        if (refreshListener.isfresh && getView() != null) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }

    /**
     * Reloads from page 0 when an AddCommentRefreshListener event with isfresh set arrives.
     */
    @Subscribe
    public void AddCommentRefreshListener(AddCommentRefreshListener refreshListener) {
        if (refreshListener.isfresh) {
            CURTURPAGE = 0;
            dataList.clear();
            getOrderData();
        }
    }

    private void sureRecevingGoods(String subOrderId){
        UserManager.confirmReceiptOrderById(subOrderId, new PostSubscriber<String>().getSubscriber(callback_surereciving));
    }

    ResponseResultListener callback_surereciving = new ResponseResultListener<String>() {
        @Override
        public void success(String value) {
            LogUtil.E("success","success");
            dataList.clear();
            CURTURPAGE = 0;
            getOrderData();
        }

        @Override
        public void fialed(String retcode, String description) {
            LogUtil.E("fialed","fialed");

        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is posted before unregistering, so this instance still receives it, but refreshData
        // ignores it because the view is already destroyed; other registered subscribers do get
        // the refresh.
        EventBus.getDefault().post(new RefreshListener(true));
        EventBus.getDefault().unregister(this);
    }
}
