/*
 * Shows a two-column grid of the products in one column, loaded page by page. start launches it
 * from AppManager's current activity with the column ID as an extra. initView sets up the grid,
 * its spacing, the adapter, opening product detail on tap, and pull-to-refresh and load-more. Each
 * loading path sets currentPage and asks the presenter for that page. The presenter calls back
 * setAdapterData with the page's data and refreshFinish to stop the indicators. Page 1 sets the
 * title and replaces the list; later pages are appended.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.models.CategoryListModel;
import com.dorrora.eob.network.models.responses.CategoryListResponse;
import com.dorrora.eob.presenterimpl.presenter.CategoryListPresenter;
import com.dorrora.eob.presenterimpl.view.CategoryListView;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class CategoryListActivity extends BaseVPActivity<CategoryListPresenter> implements CategoryListView {

    /**
     * Needs no Context from the caller because the intent is built on the activity AppManager
     * reports as current.
     */
    public static void start(String columnId) {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), CategoryListActivity.class);
        intent.putExtra("columnId", columnId);
        AppManager.getAppManager().startActivity(intent);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;

    /**
     * Overwritten in initView by the "columnId" extra, which gives null if the extra is absent.
     */
    private String columnId = "";
    /**
     * Pages start at 1. Refresh resets the page to 1, and load-more increments it before the
     * request, so a response always belongs to the page now stored here.
     */
    private int currentPage = 1;
    private BaseQuickAdapter<CategoryListModel, BaseViewHolder> baseQuickAdapter;

    @Override
    protected CategoryListPresenter getPresenter() {
        return new CategoryListPresenter(this);
    }

    @Override
    protected void initView() {
        columnId = getIntent().getStringExtra("columnId");
        // Starts with an empty title; setAdapterData sets the column name when page 1 arrives.
        setTitleBar(mEaseCommonTitleBar, "", true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAutoLoadRecycler.setLayoutManager(gridLayoutManager);
        // The full gap in pixels; SpacesItemDecoration halves it for inner edges.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_5);
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(space));
        // Each cell hides three of the shared item layout's views and fills name, price and image.
        baseQuickAdapter = new BaseQuickAdapter<CategoryListModel, BaseViewHolder>(R.layout.adapter_shoppingmall_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CategoryListModel categoryListModel) {
                helper.setText(R.id.tv_brand_name, categoryListModel.getProductName());
                helper.setText(R.id.txtSalePrice, categoryListModel.getSalePrice());
                ImageView img = helper.getView(R.id.imgProduct);
                ImageLoader.loadImage(categoryListModel.getPic(), img);
                helper.setVisible(R.id.tv_brand_type, false);
                helper.setVisible(R.id.txtTargetPrice, false);
                helper.setVisible(R.id.imageView44, false);
            }
        };
        // The empty layout is shown while the adapter has no items. It is attached to the
        // RecyclerView's parent.
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, ((ViewGroup) mAutoLoadRecycler.getParent()));
        baseQuickAdapter.bindToRecyclerView(mAutoLoadRecycler);
        // The product ID is sent as a string in the "propValId" extra; a null item is ignored.
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryListModel item = (CategoryListModel) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", String.valueOf(item.getProductId()));
                startActivity(intent);
            }
        });
        rerefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            getColumnProduct();
        });
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currentPage += 1;
            getColumnProduct();
        });

    }

    @Override
    protected void initData() {
        currentPage = 1;
        getColumnProduct();
    }

    /**
     * Sends the base class's request tag with the column ID and the current page.
     */
    private void getColumnProduct() {
        getP().getColumnProduct(OKHTTP_TAG, columnId, currentPage);
    }

    @Override
    public void setAdapterData(CategoryListResponse categoryListResponse) {
        // currentPage is still 1 after a refresh or the first load, so the list is replaced and
        // the title set. Example: after two load-mores the page is 3, and the items are appended.
        if (currentPage == 1) {
            setTitleBar(mEaseCommonTitleBar, categoryListResponse.getColumnName(), true);
            baseQuickAdapter.setNewData(categoryListResponse.getProductList());
        } else {
            baseQuickAdapter.addData(categoryListResponse.getProductList());
        }
    }

    @Override
    public void refreshFinish(boolean noMoreData) {
        // Guards against a callback arriving once the views have been released.
        if (rerefreshLayout == null) {
            return;
        }
        // The state is checked separately for refresh and load-more, so only the indicator that is
        // running gets finished.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        // Marks the end of the list so the footer shows that no more data is left.
        if (noMoreData) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            // Stores half the spacing and uses the full value on outer edges. For example, space
            // 10 gives 5: a left-column item gets left 10, right 5, and a right-column one left 5, right 10,
            // so the gap between columns is 10. An odd pixel count loses 1 to integer division.
            this.space = space / 2;
        }

        /**
         * Even span indexes count as the left column.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //按所在列分配左右间距
            if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % 2 == 0) {
                outRect.left = space * 2;
                outRect.right = space;
            } else {
                outRect.left = space;
                outRect.right = space * 2;
            }
            // Rows are separated by the full gap, space times 2.
            outRect.bottom = space * 2;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold the three IDs that CategoryListActivity_ViewBinding requires.
        return R.layout.activity_nomal_refresh;
    }
}
