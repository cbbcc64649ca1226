/*
 * Lists the user's saved withdrawal accounts and lets them pick, edit or add one. The presenter
 * fetches the list on every onResume and on pull-to-refresh, and hands it back through
 * setAdapterData and refreshFinish. Tapping a row returns that entry as the activity result and
 * closes the screen. The row's edit link and the title bar's right-hand text both open
 * WithdrawAddpaytypeActivity.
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
import com.dorrora.eob.network.models.responses.WithdrawBankResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.WithdrawSelectPaytypePresenter;
import com.dorrora.eob.presenterimpl.view.mine.WithdrawSelectPaytypeView;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

import java.util.List;

public class WithdrawalSelectPaytypeActivity extends BaseVPActivity<WithdrawSelectPaytypePresenter> implements WithdrawSelectPaytypeView {
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    private BaseQuickAdapter<WithdrawBankResponse, BaseViewHolder> baseQuickAdapter;

    /**
     * Launches from whichever activity AppManager reports as current, using plain startActivity,
     * so no result comes back through this path; a caller that needs the chosen account must start
     * this class for a result itself.
     */
    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), WithdrawalSelectPaytypeActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_select_paytype;
    }

    @Override
    protected WithdrawSelectPaytypePresenter getPresenter() {
        return new WithdrawSelectPaytypePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleBar(mEaseCommonTitleBar, "选择提取补贴方式", true);
        setTitleBarRightText(mEaseCommonTitleBar, "添加");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        // Each row shows the account's title and number. Registering tv_edit as a child click
        // target is what lets the child-click listener below receive taps on it.
        baseQuickAdapter = new BaseQuickAdapter<WithdrawBankResponse, BaseViewHolder>(R.layout.adapter_withdraw_paytype) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, WithdrawBankResponse item) {
                helper.setText(R.id.tv_brank_name, item.getTitle());
                helper.setText(R.id.tv_brank_code, item.getAccountNo());
                helper.addOnClickListener(R.id.tv_edit);
            }
        };
        // The empty layout is inflated against the recycler's parent, and the adapter shows it
        // whenever its data list is empty.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mAutoLoadRecycler.getParent());
        baseQuickAdapter.bindToRecyclerView(mAutoLoadRecycler);

        // Puts the tapped entry under the "bankItem" extra, sets result code 1002 and finishes;
        // the caller must check that code and key to read the choice.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            WithdrawBankResponse item = (WithdrawBankResponse) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("bankItem",item);
            setResult(1002, intent);
            finish();

        });

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_edit) {
                    WithdrawAddpaytypeActivity.start(true, (WithdrawBankResponse) adapter.getItem(position));
                }
            }
        });
        rerefreshLayout.setOnRefreshListener(refreshLayout -> getMemberBankList());
        setRightLayoutClickListener(mEaseCommonTitleBar, v -> WithdrawAddpaytypeActivity.start(false, null));
    }

    /**
     * Ends whichever of refresh or load-more is running. The null check covers a callback that
     * arrives after unbind has cleared the bound views.
     */
    @Override
    public void refreshFinish(boolean hasNoMoreData) {
        if (rerefreshLayout == null) {
            return;
        }
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }

        if (hasNoMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();// 加载完毕，禁止再次加载
        }
    }

    /**
     * Loading here, not in initData, also refreshes the list when the user comes back from adding
     * or editing an account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMemberBankList();
    }

    @Override
    protected void initData() {

    }

    private void getMemberBankList() {
        getP().getMemberBankList(OKHTTP_TAG);
    }

    @Override
    public void setAdapterData(List<WithdrawBankResponse> list) {
        // setNewData replaces the whole list instead of appending, so each load shows exactly what
        // the presenter returned.
        baseQuickAdapter.setNewData(list);
    }
}
