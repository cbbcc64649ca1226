/*
 * Lists the member's refund and after-sales service orders in a paged pull-to-refresh list, and
 * opens a detail or handling screen when a row is tapped. Every load goes through
 * getCustomerServiceList, which numbers each request so that only the newest reply reaches
 * callback_orderdetail. That callback replaces the rows on page 0 and passes later pages to the
 * adapter; it also updates the empty panel and ends the refresh state through refreshFinish. Loads
 * start on each resume, on pull-refresh, from the retry button and on a FragmentRefreshListener
 * event; load-more raises CURRENTPAGE and a failed load-more lowers it again.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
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
import com.dorrora.eob.activities.mine.RefundActivity;
import com.dorrora.eob.adapters.RefundAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.FragmentRefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.CustomServer;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.FirstChild;
import com.dorrora.eob.views.widget.NavBar2;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;


@EFragment(R.layout.fragment_after_sales)
public class RefundFragment extends BaseFragment {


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
    RefundAdapter adapter;
    /**
     * Zero-based page index sent to UserManager.getCustomerServiceList.
     */
    private int CURRENTPAGE = 0;
    /**
     * Raised by one for each request. A reply is applied only if its number still equals this
     * value, so an older reply that arrives late is dropped.
     */
    private int requestSeq = 0;
    private boolean noNarbar = false;


    /**
     * 数据回调模块
     */
    ResponseResultListener callback_orderdetail = new ResponseResultListener<List<FirstChild<CustomServer>>>() {

        @Override
        public void success(List<FirstChild<CustomServer>> response) {

            hideProgress();
            // The progress indicator is hidden first. After that, nothing is touched once the view
            // is destroyed and its fields are null.
            if (llEmpty == null) return;

            if (response.size() > 0) {
                FirstChild<CustomServer> firstChild = response.get(0);
                // Only the first FirstChild is read. For example, totalPage 3 at CURRENTPAGE 2
                // gives 3 <= 3 and shows no more data, while at CURRENTPAGE 1 load-more stays
                // open.
                if (firstChild.totalPage <= CURRENTPAGE + 1) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }

                // Page 0 replaces the adapter's rows and shows the empty panel, without retry,
                // when that page is empty. Later pages go to setData and leave the panel as it is.
                if (CURRENTPAGE == 0) {
                    adapter.setClearData(firstChild.dataMapList);

                    if (firstChild.dataMapList.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRefBtn.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }

                } else {
                    adapter.setData(firstChild.dataMapList);

                }

            } else {
                // An empty response list leaves the adapter untouched, hides the empty panel and
                // ends a running refresh or load-more.
                llEmpty.setVisibility(View.GONE);
                refreshFinish(true);
            }


        }

        @Override
        public void fialed(String code, String message) {
            hideProgress();
            if (llEmpty == null)
                return;
            // A failed load-more steps back one page, for example from 3 to 2, so the next
            // load-more requests page 3 again.
            if (CURRENTPAGE > 0) {
                CURRENTPAGE--;
                refreshFinish(false);
                return;
            }
            // A failed first-page load shows the empty panel with the retry button visible.
            refreshFinish(true);
            llEmpty.setVisibility(View.VISIBLE);
            tvRefBtn.setVisibility(View.VISIBLE);

        }



    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs the fragment to have arguments; a missing key reads as false.
        noNarbar = getArguments().getBoolean("noNarbar");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that finishFragment receives FragmentRefreshListener events until
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    @AfterViews
    protected void initView() {
        txtUnpay.setText("您当前还没有退款/售后订单");

        if (noNarbar) {
            mNavbar.setVisibility(View.GONE);
        } else {
            mNavbar.setVisibility(View.VISIBLE);
        }
        mNavbar.setMiddleTitle(getString(R.string.tab_ming_refunds));
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // Closes the whole RefundActivity when that is the host; otherwise it closes only
                // this fragment.
                if (getActivity() instanceof RefundActivity)
                    getActivity().finish();
                else
                    finishFragment();


            }
        });

        // Retries with the current CURRENTPAGE, which is 0 after a failed first-page load because
        // only page 0 keeps the retry button visible.
        tvRefBtn.setOnClickListener(view -> {
            getCustomerServiceList();
        });


        adapter = new RefundAdapter(getActivity(), new RefundAdapter.ClickItemListener() {
            @Override
            public void onClick(CustomServer customServer, int postion) {

                // A status containing "D" opens the detail screen with a fixed title. Every other
                // status opens the handling screen with order and picture data.
                if (customServer.getStatus().contains("D")) {

                    //跳入详情
                    StatuDetailFragment statuFragment = StatuDetailFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("erviceOrderId", customServer.getCustomerServiceOrderId());
                    bundle.putString("actionbarTitle", "商家直赔详情");
                    statuFragment.setArguments(bundle);
                    showFragment(getActivity(), statuFragment);

                } else {
                    OrderHandleFragment handleFragment = OrderHandleFragment_.builder().build();
                    Bundle bundle = new Bundle();

                    //是否是预售商品
                    String depositAmount = customServer.getDepositAmount();
                    // A deposit amount that parses above zero gives depositStatus "1". For
                    // example, "50" gives "1", while "0.00", an empty string or null gives "0".
                    if (!TextUtils.isEmpty(depositAmount) && Double.parseDouble(depositAmount) > 0) {

                        bundle.putString("depositStatus", "1");
                    } else {
                        bundle.putString("depositStatus", "0");
                    }


                    bundle.putString("serviceOrderId", customServer.getCustomerServiceOrderId());
                    bundle.putString("subOrderCode", customServer.getSubOrderCode());
                    bundle.putString("skuPic", customServer.getPic());


                    handleFragment.setArguments(bundle);
                    showFragment(getActivity(), handleFragment);
                }

            }

            @Override
            public void onDetailClickListener(CustomServer customServer) {

                // The title comes from the first of A, B and C found in proStatu, checked in that
                // order. For example, "BC" gives the B title, and a status with none of them
                // leaves the title empty.
                String proStatu = customServer.getProStatu();
                String statu = "";
                if (proStatu.indexOf("A") >= 0) {
                    statu = "退款详情";
                } else if (proStatu.indexOf("B") >= 0) {
                    statu = "退货详情";
                } else if (proStatu.indexOf("C") >= 0) {
                    statu = "换货详情";
                }


                StatuDetailFragment statuFragment = StatuDetailFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putSerializable("erviceOrderId", customServer.getCustomerServiceOrderId());
                bundle.putString("actionbarTitle", statu);
                statuFragment.setArguments(bundle);
                showFragment(getActivity(), statuFragment);


            }
        });
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);


        // A pull-refresh restarts at page 0. The page-0 branch of the callback then replaces the
        // adapter's rows.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            CURRENTPAGE = 0;
            getCustomerServiceList();
        });
        // Load-more requests the next page. callback_orderdetail.fialed undoes the step if that
        // request fails.
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            CURRENTPAGE++;
            getCustomerServiceList();


        });


    }

    /**
     * Receives FragmentRefreshListener events from EventBus; only an event with isfinish set
     * reloads from page 0.
     */
    @Subscribe
    public void finishFragment(FragmentRefreshListener fragmentRefreshListener) {

        if (fragmentRefreshListener.isfinish) {
            CURRENTPAGE = 0;
            getCustomerServiceList();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 0, which replaces the listed rows.
        CURRENTPAGE = 0;
        getCustomerServiceList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Closes the RefundActivity host if there is one; otherwise it removes only this fragment.
        if (getActivity() instanceof RefundActivity)
            getActivity().finish();
        else
            finishFragment();
        return super.onBackPressed();
    }


    private void getCustomerServiceList() {

        // Pre-increment gives this request a fresh number. For example, a resume sends request 4
        // and a pull-refresh then sends 5; if 4 answers after that, its reply is ignored.
        final int seq = ++requestSeq;
        Subscriber subscriber = new PostSubscriber<List<FirstChild<CustomServer>>>()
                .getSubscriber(new ResponseResultListener<List<FirstChild<CustomServer>>>() {
                    @Override
                    public void success(List<FirstChild<CustomServer>> response) {
                        if (seq == requestSeq) callback_orderdetail.success(response);
                    }

                    @Override
                    public void fialed(String code, String message) {
                        if (seq == requestSeq) callback_orderdetail.fialed(code, message);
                    }
                });
        // Sends CURRENTPAGE as it stands at call time. Load-more and fialed change it before and
        // after the request.
        UserManager.getCustomerServiceList(CURRENTPAGE, subscriber);
    }

    /**
     * 下拉刷新的隐藏和状态收回
     */
    public void refreshFinish(boolean noMoreData) {
        // Skipped once the view is destroyed. It ends any running refresh or load-more, then
        // either shows the no-more-data state, which stops further load-more, or clears that flag
        // so load-more works again after a page-0 reload.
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


}
