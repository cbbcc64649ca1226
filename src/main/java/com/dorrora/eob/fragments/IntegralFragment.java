/*
 * Shows a member's paged list of point details, with pull-to-refresh and load-more. Once views are
 * bound, initView sets up the adapter and listeners, shows progress and fetches page CURRENTPAGE;
 * refresh clears the adapter and resets to page 1, and load-more increments the page, both ending
 * in getIntegraldtlList. Each response is appended to the adapter, frameLayout is toggled by the
 * total row count, and the refresh layout is told whether more pages may follow. On an error with
 * no rows, an empty view is inflated from a ViewStub, and its button retries the current page.
 */
package com.dorrora.eob.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.MineIntegralActivity;
import com.dorrora.eob.adapters.IntegralAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.IntegralBalanceDtRequest;
import com.dorrora.eob.network.models.responses.IntegralBalanceDtResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 积分dtl表
 */
@EFragment(R.layout.fragment_integral)
public class IntegralFragment extends BaseFragment {
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @ViewById(R.id.ivMenuLeft)
    ImageView ivMenuLeft;
    @ViewById(R.id.tv_title)
    TextView middleTitle;
    @ViewById(R.id.frameLayout)
    FrameLayout frameLayout;
    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;

    /**
     * Set the first time stubEmpty is inflated and reused afterwards, since a ViewStub can be
     * inflated only once.
     */
    private View emptyView;//空的视图
    TextView txtGohome;//点击刷新按钮
    private IntegralAdapter adapter;  //需要用到的adapter
    /**
     * Page number sent with every request, starting at 1; only the refresh listener resets it.
     */
    private int CURRENTPAGE = 1;

    @AfterViews
    void initView() {
        initview();
        initEvent();
        showProgress();
        getIntegraldtlList();
    }

    private void initEvent() {
        ivMenuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the host is MineIntegralActivity, the back arrow closes the whole activity;
                // otherwise only this fragment is finished.
                if (getActivity() instanceof MineIntegralActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });

        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The adapter is cleared before page 1 is fetched, so refreshed rows replace the old
            // ones instead of being appended.
            clearData();
            CURRENTPAGE = 1;
            getIntegraldtlList();
        });

        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            CURRENTPAGE++;
            getIntegraldtlList();
        });

    }

    /**
     * 刷新完成 OR  加载更多
     */
    public void refreshFinish(boolean isComplete) {
        if (rerefreshLayout == null) {
            return;
        }
        // Each state is checked separately so that only the running refresh or load-more is
        // finished.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }

        // Marks the list as having no more data, which stops further load-more pulls.
        if (isComplete) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    private void initview() {
        middleTitle.setText("积分明细");
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new IntegralAdapter();
        mAutoLoadRecycler.setAdapter(adapter);
    }

    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }

    private void getIntegraldtlList() {
        IntegralBalanceDtRequest request = new IntegralBalanceDtRequest();
        request.currentPage = CURRENTPAGE;
        // This dereferences the cached login response, so it must only run while a login is
        // cached.
        request.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.integralBalanceDtlList(IntegralFragment.class.getName(), request, new ResponseCallback<List<IntegralBalanceDtResponse>>() {
            @Override
            public void onResponse(List<IntegralBalanceDtResponse> responses, String code, String message, String detail) {
                // The view fields are nulled when the view is destroyed, so a late response is
                // dropped here.
                if (mAutoLoadRecycler == null) { //页面不存在
                    return;
                }
                hideProgress();
                adapter.addAll(responses);
                hideEmptyView();
                //是否显示空页面(按已列出的全部行)
                if (adapter.getList().size() > 0) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                // A page with fewer than 10 rows is taken as the last one: 7 rows calls
                // refreshFinish(true) and stops load-more, while exactly 10 leaves load-more
                // enabled.
                if (responses.size() < 10) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }
            }

            @Override
            public void onError(boolean isNetworkError, String code, String message, ResponseParent<List<IntegralBalanceDtResponse>> response) {
                if (mAutoLoadRecycler == null) { //页面不存在
                    return;
                }
                // The empty view with its retry button appears only when nothing has been loaded;
                // rows from earlier pages stay visible.
                if (adapter != null && adapter.getList().size() <= 0) {
                    showEmptyView(true);
                }
                // Passing true also stops further load-more after an error.
                refreshFinish(true);
                handleErrorMsg(isNetworkError, code, message);
                hideProgress();
            }
        });
    }

    private void clearData() {
        adapter.clear();
    }


    /**
     * 显示空界面
     * showButton :是否显示按钮
     */
    private void showEmptyView(boolean showButton) {
        if (stubEmpty == null) {
            return;
        }
        if (null != mAutoLoadRecycler) {
            mAutoLoadRecycler.setVisibility(View.GONE);
        }
        // On later calls only the button visibility and the view's own visibility are updated.
        if (null != emptyView) { //已经渲染
            if (showButton == true) {
                txtGohome.setVisibility(View.VISIBLE);
            } else {
                txtGohome.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView = stubEmpty.inflate();
        txtGohome = (TextView) emptyView.findViewById(R.id.txtGoshopping);
        if (showButton == true) {
            txtGohome.setVisibility(View.VISIBLE);
        } else {
            txtGohome.setVisibility(View.GONE);
        }
        txtGohome.setText("点击刷新");
        // The retry fetches the current CURRENTPAGE without clearing the adapter.
        txtGohome.setOnClickListener((v) -> {
            hideEmptyView();
            showProgress("正在加载...");
            getIntegraldtlList();
        });
    }


    /**
     * 隐藏空的
     */
    private void hideEmptyView() {
        // Reverses showEmptyView, and works before the stub has been inflated because emptyView is
        // still null then.
        if (null != mAutoLoadRecycler) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (null != emptyView) { //已经渲染
            emptyView.setVisibility(View.GONE);
        }
    }


}
