/*
 * Shows the income categories as a two-column grid of icon, name and title cards. initData asks
 * the presenter for the list, and the presenter hands the full list back through setAdapterData,
 * which replaces the adapter contents. Tapping a card opens ComeinChildDetailActivity for that
 * card's business type, using its display name as the title. The inner decoration spaces the two
 * columns unevenly toward the outer edges.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.network.models.responses.GainInfoResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.CominPresenter;
import com.dorrora.eob.presenterimpl.view.mine.CominView;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

import java.util.List;

public class CominDetailActivity extends BaseVPActivity<CominPresenter> implements CominView {
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter<GainInfoResponse,BaseViewHolder> baseQuickAdapter;
    /**
     * Starts the screen from whichever activity is currently in front. It passes no extras.
     */
    public static void stat() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), CominDetailActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }
    @Override
    protected CominPresenter getPresenter() {
        return new CominPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleBar(mEaseCommonTitleBar,"收入明细",true);
        // The two-column grid is what lets SpacesItemDecoration treat even adapter positions as
        // the left column.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        int spaceValue = getResources().getDimensionPixelSize(R.dimen.dp_5);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spaceValue));
        baseQuickAdapter = new BaseQuickAdapter<GainInfoResponse, BaseViewHolder>(R.layout.adapter_gaininfo_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, GainInfoResponse item) {
                ImageView imageView= helper.getView(R.id.iv_gain);
                ImageLoader.loadImage(item.getBizIcon(),imageView);
                helper.setText(R.id.tv_gain_name,item.getBizTypeStr());
                helper.setText(R.id.tv_gain_integral,item.getTitle());
            }
        };
        // The empty layout is placed in the recycler's parent and shows while the list is empty.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mRecyclerView.getParent());
        baseQuickAdapter.bindToRecyclerView(mRecyclerView);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips the launch when no item exists at the tapped position.
            GainInfoResponse  gainInfoResponse =baseQuickAdapter.getItem(position);
           if (gainInfoResponse!=null){
               // Passes the business type as the query filter and its display string as the detail
               // screen's title.
               ComeinChildDetailActivity.start(gainInfoResponse.getBizType(),gainInfoResponse.getBizTypeStr());
           }
        });
    }

    @Override
    protected void initData() {
        getP().gainInfo(OKHTTP_TAG);
    }

    @Override
    public void setAdapterData(List<GainInfoResponse> data) {
        // There is no paging here: each result replaces the whole list.
        baseQuickAdapter.setNewData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comin_detail;
    }
    /**
     * Gives each card side insets with the wider gap on its outer side, plus a bottom gap of six
     * units.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // With a space of 10px, an even position gets 30 left and 10 right, and an odd one
            // gets 10 left and 30 right; both get 60 bottom. A position of -1 gives -1 under %2
            // and falls to the odd branch.
            if(parent.getChildAdapterPosition(view)%2 == 0){
                outRect.left = space*3;
                outRect.right = space;
            }else{
                outRect.left = space;
                outRect.right = space*3;
            }
            outRect.bottom = space*6;
        }
    }
}
