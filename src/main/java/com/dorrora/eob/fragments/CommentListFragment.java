/*
 * Lists the reviews of one product in a recycler that supports pull-to-refresh and load-more; the
 * product id and the share details come from the fragment arguments. initData requests page
 * CURRENTPAGE together with commentIdList. On success it stores the returned page size, item count
 * and new commentIdList, then appends the items to CommentListAdapter. onLoadMoreBegin compares
 * that item count with the page size to decide whether another page exists. An empty first page
 * swaps the list for a lazily inflated empty view, and the toolbar's right button shares the
 * product or sends a signed-out user to login.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.adapters.CommentListAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.requests.CommentListRequests;
import com.dorrora.eob.network.models.responses.CommentListResponse;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.autorefresh.MyPtrClassicListener;
import com.dorrora.eob.views.widget.NavBarDetail;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_comment_list)
public class CommentListFragment extends BaseFragment {

    @ViewById(R.id.mToolbar)
    NavBarDetail mToolbar;
    @ViewById(R.id.mRecyclerView)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;

    /**
     * Inflated from stubEmpty on first use and kept, so later calls only change its visibility.
     */
    private View emptyViewT;
    private CommentListAdapter commentListAdapter;
    /**
     * Holds the number of items in the last successful response, compared with pageSize to detect
     * the final page.
     */
    private int totalPage = 0;
    private int CURRENTPAGE = 0;
    /**
     * Page size as text from the last successful response, and null until the first success.
     */
    private String pageSize;
    private String productId;
    private String picurl;
    private String shareTitle;
    private String shareUrl;
    private String shareMainTitle;
    /**
     * Sent with every request and replaced by the list from each successful response, with null
     * mapped to an empty list.
     */
    private List<String> commentIdList = new ArrayList<>();
    /**
     * The order matters: arguments and adapter must be set before initData, because the request
     * needs productId and the callback appends to commentListAdapter.
     */
    @AfterViews
    void afterView(){
        intiParameterAndRecyclerview();
        initBar();
        initData();
        initRefreshEvent();
    }

    private void initRefreshEvent(){
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                CURRENTPAGE = 0;
                commentListAdapter.clear();
                initData();
            }

            @Override
            public void onLoadMoreBegin() {
                if (mAutoLoadRecycler == null){
                    return;
                }
                // A short page means everything is loaded. With pageSize 10, a last page of 7
                // items marks the list complete, while 10 items requests page CURRENTPAGE + 1.
                if (totalPage < Integer.valueOf(pageSize)) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CURRENTPAGE ++;
                    initData();
                }
            }

            @Override
            public void setScrollY(float v) {

            }

        });
    }
    private void intiParameterAndRecyclerview(){
        Bundle arguments = getArguments();
        shareTitle = arguments.getString("shareTitle");
        shareUrl = arguments.getString("shareUrl");
        shareMainTitle = arguments.getString("shareMainTitle");
        picurl = arguments.getString("picurl");
        productId = arguments.getString("productId");
        commentListAdapter = new CommentListAdapter(getActivity(), adapterClickListener);
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(commentListAdapter);
    }

    private void initData() {
        // The page number is sent as a decimal string.
        CommentListRequests commentListRequests = new CommentListRequests(productId,CURRENTPAGE+"",commentIdList);
        showProgress();
        UserManager.getUserProductAllComment(commentListRequests, new ResponseResultExtendListener<CommentListResponse>() {
            @Override
            public void success(CommentListResponse commentListResponse, String s, String s1, String s2) {
                // The view may be gone by the time the response arrives, and in that case nothing
                // is updated.
                if (mAutoLoadRecycler == null){
                    return;
                }
                hideProgress();
                pageSize = s;
                totalPage = commentListResponse.getDataList() == null ? 0 : commentListResponse.getDataList().size();
                commentIdList = commentListResponse.getCommentIdList();
                if (commentIdList==null){
                    commentIdList = new ArrayList<>();
                }
                // Only an empty first page shows the empty view; an empty later page simply
                // appends nothing.
                boolean noData = CURRENTPAGE == 0 && totalPage == 0;
                if (noData) {
                    showEmptyView();
                    mAutoLoadRecycler.refreshCompleted();
                    return;
                }
                hideEmptyView();
                commentListAdapter.addAll(commentListResponse.getDataList());
                mAutoLoadRecycler.refreshCompleted();

            }

            @Override
            public void fialed(String s, String s1) {
                hideProgress();
                // A failed first page shows the empty view, and a failed later page steps
                // CURRENTPAGE back so the next load-more asks for it again.
                if (CURRENTPAGE == 0) {
                    showEmptyView();
                } else {
                    CURRENTPAGE --;
                }
                if (mAutoLoadRecycler != null) {
                    mAutoLoadRecycler.refreshCompleted();
                }
            }
        });
    }

    private void initBar(){
        mToolbar.setSubTitleEnable(false);
        mToolbar.setTitleName("评价列表");
        mToolbar.setOnMenuClickListener(new NavBarDetail.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                getActivity().finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                super.onRightMenuClick(v);
                // Sharing is ignored while the toolbar is fully transparent.
                if (mToolbar.getAlpha() == 0){
                    return;
                }
                setShare();
            }
        });
    }

    private void setShare(){
        String userId = UserSpreManager.getInstance().getUserId();
        // A non-empty stored user id counts as signed in.
        if (!TextUtils.isEmpty(userId)){
            Tool.showShare(getActivity(), shareTitle, shareUrl, shareMainTitle, "", picurl);
        }else {
            startActivity(new Intent(getActivity(), LoginNewActivity_.class));
        }
    }

    /**
     * The first call hides the recycler and inflates the stub, and later calls only show the
     * inflated view. The stub check covers calls made before view injection.
     */
    private void showEmptyView() {
        if (emptyViewT != null) {
            emptyViewT.setVisibility(View.VISIBLE);
            return;
        }
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        if (stubEmpty == null) {
            return;
        }
        emptyViewT = stubEmpty.inflate();
    }

    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }
        if (emptyViewT != null) {
            emptyViewT.setVisibility(View.GONE);
        }
    }

    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int position, Object object) {

        }

        @Override
        public void setOnViewClickListener(Object object) {

        }
    };
}
