/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. The
 * field currentPage is shared by both gestures: refresh resets it to 1 and load-more increments
 * it, and each then asks the presenter for that page through withdrawRecordList. The presenter
 * answers through two callbacks. setAdapterData replaces the list when the page is 1 and appends
 * otherwise. refreshFinish stops whichever gesture is running.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.WithdrawRecordResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.WithdrawRecordPresenter;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawRecordView;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

import java.util.List;

/**
 * @description 提取补贴记录
 */

public class WithdrawRecordActivity  extends BaseVPActivity<WithdrawRecordPresenter> implements WithdrawRecordView {
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    /**
     * Created in initView. setAdapterData uses it without a null check, so initView must run
     * before any page result arrives.
     */
    BaseQuickAdapter<WithdrawRecordResponse, BaseViewHolder> baseQuickAdapter;
    /**
     * One-based page number of the last request. setAdapterData reads it to choose between
     * replacing the list and appending to it.
     */
    private int currentPage = 1;

    /**
     * The activity that AppManager reports as current is the Intent's context, so this can be
     * called without holding a Context.
     */
    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), WithdrawRecordActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected WithdrawRecordPresenter getPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nomal_refresh;
    }

    @Override
    protected void initView() {
        setTitleBar(mEaseCommonTitleBar, "提取补贴记录", true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(manager);
        // Each row fills fixed text around record fields: the account number gets a prefix, the
        // status is put in brackets, and the money and commission get a currency suffix.
        baseQuickAdapter = new BaseQuickAdapter<WithdrawRecordResponse, BaseViewHolder>(R.layout.adapter_withdraw_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, WithdrawRecordResponse item) {
                helper.setText(R.id.tv_title, item.getTitile());
                helper.setText(R.id.tv_account_name, "账号" + item.getAccountNo());
                helper.setText(R.id.tv_withdraw_statu, "(" + item.getStatusStr() + ")");
                helper.setText(R.id.tv_withdraw_date, item.getCommitTime());
                helper.setText(R.id.tv_withdraw_money, item.getMoney() + "元");
                helper.setText(R.id.tv_describe, "(含手续费" + item.getCommission() + "元)");
            }
        };
        baseQuickAdapter.bindToRecyclerView(mAutoLoadRecycler);
        // The empty layout is attached to the RecyclerView's parent and is shown while the adapter
        // holds no items.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mAutoLoadRecycler.getParent());
        // Resetting to page 1 before the request makes the result replace the list. For example,
        // after loading up to page 3, a pull-down shows only fresh page-1 data.
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            withdrawRecordList();
        });
        // The page is advanced before the request, so the result is appended as the next page.
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage++;
            withdrawRecordList();
        });
    }

    @Override
    protected void initData() {
        currentPage = 1;
        withdrawRecordList();
    }

    @Override
    public void refreshFinish(boolean isNoMoreData) {
        // The view may already be unbound when a late callback arrives, so the method returns
        // early when it is null.
        if (rerefreshLayout == null) {
            return;
        }
        // Both states are checked separately, so whichever gesture is active gets finished.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        // Once the last page is reached, further load-more gestures are disabled.
        if (isNoMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setAdapterData(List<WithdrawRecordResponse> withdrawRecordList) {
        if (currentPage == 1) {
            baseQuickAdapter.setNewData(withdrawRecordList);
        } else {
            baseQuickAdapter.addData(withdrawRecordList);
        }
    }

    private void withdrawRecordList() {
        getP().withdrawRecordList(OKHTTP_TAG, currentPage);
    }
}
