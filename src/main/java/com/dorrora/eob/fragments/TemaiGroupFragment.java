/*
 * Shows a paged list of the activities in one brand group and opens a web page or a trailer
 * fragment when one is tapped. afterView sets up the title bar and adapter, issues the first
 * fetch, and then installs the refresh, load-more and click listeners. CurtutnPage, pageSize and
 * totalPage are shared between getBrandGroupData's callback and the load-more listener. The
 * callback records how many items the last page returned, and load-more uses that count to decide
 * whether to ask for another page. The empty view comes from a ViewStub inflated the first time it
 * is needed.
 */
package com.dorrora.eob.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.BrandGrouHomeAdaper;
import com.dorrora.eob.adapters.base.BaseRecyclerAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.ActivityCustomResponse;
import com.dorrora.eob.network.models.responses.CustomListResponse;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.autorefresh.MyPtrClassicListener;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_temai)
public class TemaiGroupFragment extends BaseFragment {
    @ViewById(R.id.mTitleBar)
    EaseCommonTitleBar commonTitleBar;
    @ViewById(R.id.mAutoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;

    private BrandGrouHomeAdaper temaiGroupAdapter;
    private String activityBrandGroupId;
    private String gropName;
    /**
     * Zero-based page index: refresh resets it to 0, load-more raises it, and a failed request
     * lowers it again.
     */
    private int CurtutnPage = 0;
    /**
     * Holds the number of items in the most recent page, not a page count.
     */
    private int totalPage = 0;
    private int pageSize = 0;
    /**
     * Stays null until the first empty result inflates the stub.
     */
    private View emptyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityBrandGroupId = getArguments().getString("activityBrandGroupId");
        gropName = getArguments().getString("gropName");
    }

    @AfterViews
    void afterView() {
        initView();
        initData();
        initEvent();
    }

    /**
     * Sets the title, a fixed title color and left-icon visibility; tapping the left area finishes
     * this fragment.
     */
    public void setTitleBar(EaseCommonTitleBar commonTitleBar, String title, boolean LeftimageVisable) {
        commonTitleBar.setTitle(title);
        commonTitleBar.setTitleColor(R.color.color_333333);
        if (LeftimageVisable) {
            commonTitleBar.setLeftImageVisable(View.VISIBLE);
        } else {
            commonTitleBar.setLeftImageVisable(View.GONE);
        }
        commonTitleBar.setLeftLayoutClickListener((v) -> {
            finishFragment();
        });
        commonTitleBar.setLeftLayoutClickListener((v) -> {
            finishFragment();
        });

    }

    private void initView() {
        setTitleBar(commonTitleBar, gropName, true);


        temaiGroupAdapter = new BrandGrouHomeAdaper();
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoLoadRecycler.setAdapter(temaiGroupAdapter);


    }

    private void initData() {
        getBrandGroupData();
    }

    private void getBrandGroupData() {
        UserManager.getActivityBrandGroupActivityList(activityBrandGroupId, CurtutnPage, new ResponseResultExtendListener<ActivityCustomResponse>() {
            @Override
            public void success(ActivityCustomResponse obj, String code, String msg, String extra) {
                if (mAutoLoadRecycler == null)
                    return;
                // The response code string is parsed as the page size, so it must be numeric.
                pageSize = Integer.parseInt(code);
                totalPage = obj.getActivityList().size();
                // Only the first page sets the aspect ratio and clears old items, so a refresh
                // replaces the list while later pages append.
                if (CurtutnPage == 0) {
                    if (!TextUtils.isEmpty(obj.getAspectRatio())) {
                        temaiGroupAdapter.setAspectRatio(obj.getAspectRatio());
                    }
                    temaiGroupAdapter.clear();
                }
                temaiGroupAdapter.addAll(obj.getActivityList());

                // The empty view is decided only on the first page; an empty later page leaves it
                // unchanged.
                if (CurtutnPage == 0) {
                    if (temaiGroupAdapter.size() == 0) {
                        showEmptyView();
                    } else {
                        hideEmptyView();
                    }
                }

                // A short page marks the end. For example, with a page size of 10, a page of 7
                // items sets load-all, while a page of 10 leaves load-more enabled.
                if (totalPage < pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                }

                mAutoLoadRecycler.refreshCompleted();
            }

            @Override
            public void fialed(String code, String msg) {
                // The page index is rolled back before the null check, so the next load-more
                // retries the same page even if the view is already gone.
                if (CurtutnPage > 0) {
                    CurtutnPage--;
                }
                if (mAutoLoadRecycler == null)
                    return;
                mAutoLoadRecycler.refreshCompleted();
            }
        });
    }

    private void initEvent() {
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {

            @Override
            public void onRefreshBegin() {
                CurtutnPage = 0;
                getBrandGroupData();
            }

            @Override
            public void onLoadMoreBegin() {
                // Requests the next page only when the last response filled a whole page. For
                // example, 10 items of 10 makes it request page 1, while 6 of 10 just marks
                // load-all.
                if (totalPage < pageSize) {
                    mAutoLoadRecycler.setLoadAll(true);
                } else {
                    CurtutnPage++;
                    getBrandGroupData();
                }
            }

            @Override
            public void setScrollY(float scrollY) {
            }
        });
        temaiGroupAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                // Only CustomListResponse items react to taps. Source "1" opens the area URL with
                // the user id appended, source "2" opens the trailer fragment, and any other
                // source does nothing.
                if (obj instanceof CustomListResponse) {
                    CustomListResponse response=(CustomListResponse) obj;
                    if(response.getSource().equals("1")){
                        //链接
                        String share_userId = UserSpreManager.getInstance().getUserId();
                        Intent intent = new Intent(getActivity(), WebActivity_.class);
                        intent.putExtra("activityAreaId", response.getActivityAreaId() + "");
                        intent.putExtra("show_share", "1");
                        intent.putExtra("ActionbarTitle", "");
                        intent.putExtra("URL", response.getAreaUrl() + share_userId);
                        startActivity(intent);
                    }else if(response.getSource().equals("2")){
                        TrailerItemNewFragment trailerItemNewFragment = TrailerItemNewFragment_.builder().build();
                        Bundle bundle = new Bundle();
                        bundle.putString("activityName", response.getName());
                        bundle.putString("activityId", response.getActivityId());
                        trailerItemNewFragment.setArguments(bundle);
                        showFragment(getActivity(), trailerItemNewFragment);
                    }

                }
            }
        });
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // just toggle its visibility. The image and text are set only on that first inflation.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = stubEmpty.inflate();
            ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.imageView50);
            TextView txtEmpty = (TextView) emptyView.findViewById(R.id.textView191);
            imgEmpty.setImageResource(R.drawable.icon_empty_order);
            txtEmpty.setText("当前暂无数据");
        }
    }

    private void hideEmptyView() {
        // Does nothing before the first empty result, because the stub has not been inflated yet.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
