/*
 * Shows a paged list of members fetched for the logged-in member, each row with an avatar and a
 * nickname, in a RecyclerView under a SmartRefreshLayout. initView sets up the adapter and the
 * pull-to-refresh and load-more listeners, and initData loads the first page. Every load goes
 * through getMemberAgentList, which sends the shared currentPage counter. Its callback either
 * replaces or appends rows, then calls refreshFinish to end whichever gesture is running.
 * Pull-to-refresh resets currentPage to 1, while load-more increments it before the request.
 */
package com.dorrora.eob.fragments.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.base.common.BaseCommonFragment;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.HttpInterfaceManager;
import com.dorrora.eob.network.api.ResponseCallback;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.requests.FansListRequest;
import com.dorrora.eob.network.models.responses.FansListResponse;
import com.dorrora.eob.utils.ImageLoader;

import java.util.List;

public class FansAgentFragment extends BaseCommonFragment{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Page number sent with each request; a value of 1 makes the response replace the list, and
     * any higher value makes it append.
     */
    private int currentPage = 1;
    BaseQuickAdapter<FansListResponse, BaseViewHolder> baseQuickAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // Each row gets its avatar image, with default_user shown while loading or when there is
        // none, and its nickname as text.
        baseQuickAdapter = new BaseQuickAdapter<FansListResponse, BaseViewHolder>(R.layout.adapter_fans) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, FansListResponse fansListResponse) {
                ImageView imageView = baseViewHolder.getView(R.id.civ_avar);
                ImageLoader.loadImage(fansListResponse.getHeadPic(), imageView,R.mipmap.default_user);
                baseViewHolder.setText(R.id.tv_nick, fansListResponse.getNick());
            }
        };

        // The empty layout is inflated against the RecyclerView's parent, and the adapter shows it
        // whenever it has no rows.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mRecyclerView.getParent());

        baseQuickAdapter.bindToRecyclerView(mRecyclerView);

        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getMemberAgentList();
        });

        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so the callback sees the page that was asked for; for
            // example, after page 2 is shown, load-more requests page 3.
            currentPage++;
            getMemberAgentList();
        });
    }

    @Override
    protected void initData() {
        getMemberAgentList();
    }

    private void getMemberAgentList() {
        showProgress();
        FansListRequest fansListRequest = new FansListRequest();
        fansListRequest.currentPage = currentPage;
        fansListRequest.memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        HttpInterfaceManager.getMemberAgentList(OKHTTP_TAG, fansListRequest, new ResponseCallback<List<FansListResponse>>() {
            @Override
            public void onResponse(List<FansListResponse> fansListResponses, String code, String message, String error) {
                hideProgress();
                // The counter is read when the response arrives, so the page-1 check matches the
                // request only if no other load has changed it meanwhile.
                if (currentPage == 1){
                    baseQuickAdapter.setNewData(fansListResponses);
                } else {
                    baseQuickAdapter.addData(fansListResponses);
                }
                // A page shorter than 10 items is the last one
                boolean noMoreData;
                // For example, 7 rows end paging, but exactly 10 rows allow another load-more,
                // which may return 0 rows and only then end it.
                if (fansListResponses.size() < 10){
                    noMoreData = true;
                } else {
                    noMoreData = false;
                }
                refreshFinish(noMoreData);
            }

            @Override
            public void onError(boolean isError, String code, String message, ResponseParent<List<FansListResponse>> response) {
                hideProgress();
                // A failure also switches off load-more, and currentPage keeps any value it was
                // already incremented to.
                refreshFinish(true);
                onErrorHandle(isError, code, message, response);
            }
        });
    }

    public void refreshFinish(boolean noMoreData){
        // Returns early when the bound layout field is null, such as when a response arrives after
        // the views are released.
        if (rerefreshLayout== null){
            return;
        }
        // Each state is checked on its own so only the gesture in progress is finished; the first
        // load from initData is in neither state, so only the no-more-data flag applies to it.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }

        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }

        if (noMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smart_recycler;
    }
}
