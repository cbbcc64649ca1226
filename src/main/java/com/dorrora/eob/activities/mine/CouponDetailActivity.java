/*
 * Shows a paged, pull-to-refresh list of coupon balance entries. initView builds the list adapter
 * and wires the refresh layout. initData and pull-to-refresh reset currentPage to 1, load-more
 * increments it, and each path asks the presenter for that page through couponBalanceDtlList. The
 * presenter answers through setAdapterData, which replaces the list on page 1 and appends
 * otherwise, and through refreshFinish, which closes whichever refresh or load animation is
 * running. currentPage is the state shared between the request side and the callbacks, so it must
 * still hold the requested page when the data arrives.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.CouponBalanceDtRespinse;
import com.dorrora.eob.presenterimpl.presenter.mine.CoupondetailPresenter;
import com.dorrora.eob.presenterimpl.view.mine.CoupondetailView;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

import java.util.List;

/**
 * 功能：优惠券明细
 */
public class CouponDetailActivity extends BaseVPActivity<CoupondetailPresenter> implements CoupondetailView {

    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    @BindView(R.id.view_top)
    View view_top;
    /**
     * Page number sent with each request; setAdapterData also reads it to choose between replacing
     * and appending, so it starts at 1 and is reset to 1 before every full reload.
     */
    private int currentPage = 1;
    private BaseQuickAdapter<CouponBalanceDtRespinse, BaseViewHolder> baseQuickAdapter;

    /**
     * Launches from whichever activity AppManager reports as current, so callers need no Context.
     */
    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), CouponDetailActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected CoupondetailPresenter getPresenter() {
        return new CoupondetailPresenter(this);
    }

    @Override
    protected void initView() {
        view_top.setVisibility(View.VISIBLE);
        setTitleBar(mEaseCommonTitleBar, "优惠券明细", true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(layoutManager);
        // Each row shows the balance, creation date and dtl name of one entry.
        baseQuickAdapter = new BaseQuickAdapter<CouponBalanceDtRespinse, BaseViewHolder>(R.layout.adapter_comein_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CouponBalanceDtRespinse item) {
                helper.setText(R.id.tv_money, item.getBalance());
                helper.setText(R.id.tv_time, item.getCreateDate());
                helper.setText(R.id.tv_describe, item.getDtlName());
                // The colour depends only on whether the balance text contains a "+" character,
                // not on its numeric value: "+5.00" gets colorPrimaryDark and "-5.00" gets
                // color_333333.
                if (item.getBalance().contains("+")) {
                    helper.setTextColor(R.id.tv_money, getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    helper.setTextColor(R.id.tv_money, getResources().getColor(R.color.color_333333));
                }
            }
        };
        // The empty view is attached to the recycler's parent, so it appears whenever the adapter
        // holds no items, such as after page 1 returns an empty list.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mAutoLoadRecycler.getParent());
        baseQuickAdapter.bindToRecyclerView(mAutoLoadRecycler);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {


        });
        // Pull-to-refresh restarts from page 1, so the next setAdapterData call replaces the list
        // rather than appending to it.
        rerefreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPage = 1;
            couponBalanceDtlList();
        });
        // Load-more increments the page before requesting: with pages 1 and 2 shown, the next pull
        // asks for page 3 and its items are appended.
        rerefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            currentPage++;
            couponBalanceDtlList();
        });
    }

    @Override
    public void setAdapterData(List<CouponBalanceDtRespinse> couponBalanceDtRespinses) {
        if (currentPage == 1) {
            baseQuickAdapter.setNewData(couponBalanceDtRespinses);
        } else {
            baseQuickAdapter.addData(couponBalanceDtRespinses);
        }
    }

    @Override
    public void refreshFinish(boolean noMoreData) {
        // The bound view becomes null after unbinding, so a callback that arrives after teardown
        // returns without touching it.
        if (rerefreshLayout == null) return;
        // The two state checks are separate so one method can close either a pull-to-refresh or a
        // load-more, whichever started the request.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        // Puts the footer into its no-more-data state so the list stops offering further pages.
        if (noMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void initData() {
        currentPage = 1;
        couponBalanceDtlList();
    }

    /**
     * The single place where the current page is handed to the presenter, tagged with OKHTTP_TAG.
     */
    private void couponBalanceDtlList() {
        getP().couponBalanceDtlList(OKHTTP_TAG, currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nomal_refresh;
    }
}
