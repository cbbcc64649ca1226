/*
 * Shows one type of member message as a paged list, with pull-to-refresh, load-more, a retry
 * button, a clear-all action and a tap handler per message. The arguments read in onAttach set the
 * title and the type, and that type drives the fetch, the delete and the empty-state text.
 * Refresh, retry and load-more all change CURTURNPAGE and then call getMemberMsg. Its callback
 * either replaces or extends the adapter, depending on that page index, then updates the empty
 * view and the refresh layout. Clearing all messages goes through a confirm dialog, then
 * cancleMessage. On success it empties the list and posts an EventBus event.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.ComplainQARActivity_;
import com.dorrora.eob.activities.CouponActivity_;
import com.dorrora.eob.activities.InterventionDetailActivity_;
import com.dorrora.eob.activities.OrderDetailActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.SysmessageAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.AppMessageModel;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.MemberMsgResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.dialog.MyAlertDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

@EFragment(R.layout.fragment_after_sales)
public class SystemMessage extends BaseFragment {


    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @ViewById(R.id.imageView50)
    ImageView imgEmpty;

    @ViewById(R.id.textView191)
    TextView txtEmpty;

    @ViewById(R.id.ll_empty)
    LinearLayout llEmpty;

    @ViewById(R.id.tv_ref_btn)
    TextView tvRefBtn;


    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;

    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;

    private SysmessageAdapter adapter;

    private String titleBar;

    private String type = "";
    /**
     * Zero-based page index shared by the request and its callback: refresh and retry reset it to
     * 0, load-more adds 1, and the callback compares it with the server's total page count.
     */
    private int CURTURNPAGE = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        titleBar = getArguments().getString("title");
        type = getArguments().getString("type");

    }




    @AfterViews
    protected void initView() {
        imgEmpty.setImageResource(R.drawable.icon_empty_message);
        // A type of "1" selects the first empty-state text; any other non-null type selects the
        // second.
        if (type.equals("1")) {
            txtEmpty.setText("您当前暂无系统消息");
        } else {
            txtEmpty.setText("您当前暂无交易消息");
        }
        // The retry button reloads from the first page, so its results replace the list instead of
        // being appended.
        tvRefBtn.setOnClickListener((view) -> {
            CURTURNPAGE = 0;
            getMemberMsg();

        });
        mNavbar.setMiddleTitle(titleBar);
        mNavbar.setRightTxt("清空");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // 删除所有消息

                final MyAlertDialog dialog = new MyAlertDialog(getActivity(), true);
                dialog.show();
                dialog.setTitle("温馨提示");
                dialog.setContent("是否清空全部消息？");
                dialog.setGravity(Gravity.CENTER);
                dialog.setLeftText("确定");
                // Only the positive button is wired; the delete request is sent first and the
                // dialog is dismissed right after, without waiting for the response.
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancleMessage();
                        dialog.dismiss();
                    }
                });
            }
        });

        // adapterClickListener is an instance field set at construction, so it is already non-null
        // when the adapter is built here.
        adapter = new SysmessageAdapter(adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(adapter);
        rerefreshLayout.setOnRefreshListener((layout) -> {
            CURTURNPAGE = 0;
            getMemberMsg();

        });
        rerefreshLayout.setOnLoadMoreListener((layout) -> {
            CURTURNPAGE++;
            getMemberMsg();
        });
        getMemberMsg();


    }


    /**
     * Routes a tapped message by its link type, passing linkId under the extra or argument key
     * each target reads. Types 1, 3, 6, 7 and 8 start activities, and types 2, 5 and 9 open
     * fragments. Type 4 opens a web page only when activityAreaType is "1" or "2". Any other type,
     * including 13, does nothing.
     */
    AdapterClickListener<AppMessageModel> adapterClickListener = new AdapterClickListener<AppMessageModel>() {
        @Override
        public void setOnItemClickListener(int position, AppMessageModel obj) {

            if (obj.getLinkType() == 1) {

                Intent intent = new Intent(getActivity(), OrderDetailActivity_.class);
                // The combined order id is sent empty; only the sub-order id identifies the order.
                intent.putExtra("combineOrderId", "");
                intent.putExtra("subOrderId", obj.getLinkId() + "");
                startActivity(intent);

            } else if (obj.getLinkType() == 2) {
                StatuDetailFragment statuDetailFragment = StatuDetailFragment_.builder().build();
                Bundle bundle = new Bundle();
                // The key is spelled "erviceOrderId" and must match whatever the target fragment
                // reads.
                bundle.putString("erviceOrderId", obj.getLinkId() + "");
                bundle.putString("actionbarTitle", "");
                statuDetailFragment.setArguments(bundle);
                showFragment(getActivity(), statuDetailFragment);
            } else if (obj.getLinkType() == 3) {
                Intent intent = new Intent(getActivity(), ComplainQARActivity_.class);
                intent.putExtra("appealOrderId", obj.getLinkId());
                startActivity(intent);
            } else if (obj.getLinkType() == 4) {
                //链接
                if (obj.getActivityAreaType().equals("1") || obj.getActivityAreaType().equals("2")) {
                    String share_userId = UserSpreManager.getInstance().getUserId();
                    Intent intent = new Intent(getActivity(), WebActivity_.class);
                    intent.putExtra("activityAreaId", obj.getActivityAreaId() + "");
                    intent.putExtra("show_share", "1");
                    intent.putExtra("ActionbarTitle", "");
                    // The current user id is appended directly to the area URL. For example, an
                    // areaUrl ending in "uid=" and a user id of 42 give a URL ending in "uid=42".
                    intent.putExtra("URL", obj.getAreaUrl() + share_userId);
                    startActivity(intent);
                }

            } else if (obj.getLinkType() == 5) {
                TrailerItemNewFragment trailerItemNewFragment = TrailerItemNewFragment_.builder().build();
                Bundle bundle = new Bundle();
                bundle.putString("activityId", obj.getLinkId() + "");
                trailerItemNewFragment.setArguments(bundle);
                showFragment(getActivity(), trailerItemNewFragment);
            } else if (obj.getLinkType() == 6) {
                //商品
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", obj.getLinkId() + "");
                // Unlike the other extras here, activityAreaId is passed without string
                // conversion.
                intent.putExtra("activityAreaId", obj.getActivityAreaId());
                getActivity().startActivity(intent);
            } else if (obj.getLinkType() == 7) {
                //优惠券
                Intent intent = new Intent(getActivity(), CouponActivity_.class);

                startActivity(intent);
            } else if (obj.getLinkType() == 8) {
                Intent intent = new Intent(getActivity(), InterventionDetailActivity_.class);
                intent.putExtra("INTERVENTIONORDERID", obj.getLinkId() + "");
                // The same linkId goes under both keys.
                intent.putExtra("OrderDtlId", obj.getLinkId() + "");
                startActivity(intent);
            } else if (obj.getLinkType() == 9) {
                IntegralFragment fragment_1 = IntegralFragment_.builder().build();
                showFragment(getActivity(), fragment_1);
            } else if (obj.getLinkType() == 13) {
            } else {
            }

        }

        @Override
        public void setOnViewClickListener(AppMessageModel obj) {

        }

    };

    /**
     * Deletes every message of the current type on the server; the progress indicator stays up
     * until callback_canclemessage's success or failure hides it.
     */
    private void cancleMessage() {
        showProgress();
        PostSubscriber subscriber = new PostSubscriber();
        Subscriber callback = subscriber.getSubscriber(callback_canclemessage);
        UserManager.deleteAppMessageByType(type, callback);
    }

    /**
     * On success the list and empty state are updated locally without refetching. The empty view
     * shows with the retry button hidden, because there is nothing to retry.
     */
    ResponseResultListener callback_canclemessage = new ResponseResultListener<String>() {
        @Override
        public void success(String obj) {
            hideProgress();
            adapter.clear();
            adapter.notifyDataSetChanged();
            if (llEmpty != null) {
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.GONE);
            }
            ///发送通知
            EventBus.getDefault().post(new RefreshListener("MessageListener", true));
        }

        @Override
        public void fialed(String code, String msg) {
            hideProgress();
        }
    };


    /**
     * Requests the page held in CURTURNPAGE at the time of the call; callback_membermsg reads
     * CURTURNPAGE again when the response arrives.
     */
    void getMemberMsg() {
        PostSubscriber subscriber = new PostSubscriber();
        Subscriber callback = subscriber.getSubscriber(callback_membermsg);
        UserManager.getAppMemberMessageByType(type, CURTURNPAGE, callback);
    }

    ResponseResultExtendListener callback_membermsg = new ResponseResultExtendListener<MemberMsgResponse>() {
        @Override
        public void success(MemberMsgResponse obj, String code, String msg, String extra) {
            // llEmpty is nulled when the view is destroyed, so a response that arrives afterwards
            // is dropped here before any view is touched.
            if (llEmpty == null) {
                return;
            }
            // With totalPage 3, responses for pages 0 to 2 keep load-more enabled, and the
            // response for page 3 marks no more data.
            if (obj.getTotalPage() <= CURTURNPAGE) {
                refreshFinish(true);
            } else {
                refreshFinish(false);
            }
            // Page 0 replaces the list, which covers refresh and retry; later pages append.
            if (CURTURNPAGE == 0) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                adapter.addAll(obj.getSysAppMessage());
            } else {
                adapter.addAll(obj.getSysAppMessage());
            }
            // The empty view hides the retry button on an empty success, because retrying would
            // return the same result.
            if (adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.GONE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }

        }

        @Override
        public void fialed(String code, String msg) {
            refreshFinish(true);
            // The retry button appears only when a failure leaves the list empty; if earlier items
            // are still shown, nothing changes except ending the refresh state.
            if (llEmpty != null && adapter.getItemCount() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                tvRefBtn.setVisibility(View.VISIBLE);
            }


        }
    };


    @Override

    public boolean onBackPressed() {
        finishFragment();
        // The fragment is finished first, and the base class's return value is passed through
        // unchanged.
        return super.onBackPressed();

    }

    /**
     * Ends whichever of refresh or load-more is currently running. When noMoreData is true, it also
     * marks that there is no more data. It does nothing once the view has been destroyed.
     */
    public void refreshFinish(boolean noMoreData) {
        if(rerefreshLayout==null){
            return;
        }

        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        // Clearing the flag lets a later refresh re-enable load-more after an earlier page had
        // marked the end.
        if (noMoreData) {

            rerefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            rerefreshLayout.setNoMoreData(false);
        }
    }
}
