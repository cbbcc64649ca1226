/*
 * Shows a titled horizontal strip of category products from a home-page module and keeps the
 * strip's scroll spot across binds. The first bind with products builds the adapter, layout
 * manager and scroll listener. Each later bind only swaps the title and items and scrolls back to
 * the saved spot. The scroll listener saves the first visible position and a pixel offset when
 * scrolling stops, and it tells the custom RecyclerView whether the list is scrolled to its end.
 * Tapping the See more text opens the category list for the module's column id.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.CategoryListActivity;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.models.CategoryEntity;
import com.dorrora.eob.models.CategoryItemEntity;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.RecycleScrollEntity;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.horizontalScrollRecycle.HorizontalScrollInsideRecycleView;

import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_category)
public class ViewHoldCatagory extends LinearLayout {

    @ViewById(R.id.tv_title)
    TextView tvTitle;
    @ViewById(R.id.rv_home_navigation)
    HorizontalScrollInsideRecycleView rvNavigation;
    @ViewById(R.id.tv_see_more)
    TextView tvSeeMore;
    /**
     * Null until the first bind whose product list is not empty. While it is null, bind takes the
     * setup branch.
     */
    private BaseQuickAdapter<CategoryItemEntity, BaseViewHolder> categoryAdapter;
    /**
     * First visible item position and pixel offset, written when scrolling settles and read on
     * later binds to scroll back. It stays null until the setup branch gets past the empty-list
     * check.
     */
    private RecycleScrollEntity navigationRecycleScrollEntity;
    private int preAdapterSize = 0;



    public ViewHoldCatagory(Context context) {
        super(context);
    }

    public ViewHoldCatagory(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewHoldCatagory(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A null model returns and leaves every view as it was.
     */
    public void bind(DecorateModuleListModel decorateModuleListModel, HomeAdapterListener listener) {
        if (decorateModuleListModel == null){
            return;
        }

        if (categoryAdapter!=null){
            // If column info is null, the current title and items stay.
            if (decorateModuleListModel.getColumnInfo()!=null){
                tvTitle.setText(decorateModuleListModel.getColumnInfo().getColumnName());
                categoryAdapter.setNewData(decorateModuleListModel.getColumnInfo().getProductList());
            }

            // Position 0 with an offset of 0 means nothing was saved, so no scroll happens. Layout
            // managers that are not linear are skipped.
            if (navigationRecycleScrollEntity != null
                    && (navigationRecycleScrollEntity.scrollPosition > 0 || navigationRecycleScrollEntity.scrollOffset != 0)) {
                RecyclerView.LayoutManager layoutManager = rvNavigation.getLayoutManager();
                LinearLayoutManager linearLayoutManager = null;
                if (layoutManager instanceof  LinearLayoutManager){
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null){
                    linearLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition
                            , navigationRecycleScrollEntity.scrollOffset);
                }
            }

        }else{
            // On this path an empty product list returns early. That leaves the adapter null, so
            // the next bind tries setup again, and it skips setting the See more listener.
            CategoryEntity categoryEntity = decorateModuleListModel.getColumnInfo();
            tvTitle.setText(categoryEntity.getColumnName());
            if (categoryEntity.getProductList().size() == 0){
                if (rvNavigation.getAdapter()!= null){
                    categoryAdapter.setNewData(new ArrayList<>());
                }
                return;
            }

             // Kept in a local so the scroll listener below can read positions from the same
             // horizontal layout manager.
             LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvNavigation.setLayoutManager(linearLayoutManager);
            rvNavigation.setItemAnimator(null);

            // Each item shows the product name, the sale price through the money_default string,
            // and the picture, with R.drawable.defaultmage passed to the image loader.
            categoryAdapter = new BaseQuickAdapter<CategoryItemEntity, BaseViewHolder>(R.layout.adapter_category_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, CategoryItemEntity item) {
                    ImageView ivProductImage = helper.getView(R.id.iv_product_picture);

                    helper.setText(R.id.tv_product_name, item.getProductName());

                    helper.setText(R.id.tv_product_price,
                            getResources().getString(R.string.money_default,
                                    Tool.formatPrice(item.getSalePrice(),2)));

                    ImageLoader.loadImage(item.getPic(),ivProductImage,R.drawable.defaultmage);


                }
            };
            // The listener captured here comes from this setup bind; later binds do not replace
            // it. A tap passes the item at the tapped position.
            categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (listener != null){
                    listener.categoryClickListener(categoryAdapter.getItem(position));
                }
            });
            categoryAdapter.bindToRecyclerView(rvNavigation);
            categoryAdapter.setNewData(categoryEntity.getProductList());

            if (navigationRecycleScrollEntity == null){
                navigationRecycleScrollEntity = new RecycleScrollEntity(0,0);

            }
            if (navigationRecycleScrollEntity.scrollPosition > 0 || navigationRecycleScrollEntity.scrollOffset != 0){
                linearLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition,
                        navigationRecycleScrollEntity.scrollOffset);
            }

            // Added only here, because this branch runs once per instance. Adding it on every bind
            // would stack duplicate listeners.
            rvNavigation.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Measured once from the first item view found, then reused for every position.
                // The offset formula treats all items as having this width and right margin.
                private int mItemWidth;
                private int mItemMargin;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Saves only after scrolling stops, so drags and flings in progress do not
                    // overwrite the saved spot.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && navigationRecycleScrollEntity != null) {
                        int totalX = recyclerView.computeHorizontalScrollOffset();
                        // findFirstVisibleItemPosition returns a negative value when nothing is
                        // laid out. In that case the previously saved position is kept.
                        navigationRecycleScrollEntity.scrollPosition = linearLayoutManager.findFirstVisibleItemPosition() < 0 ? navigationRecycleScrollEntity.scrollPosition : linearLayoutManager.findFirstVisibleItemPosition();
                        if (mItemWidth <= 0) {
                            // If no view is found at that position, the width stays 0 and the
                            // offset is left unchanged; the measurement is retried at the next
                            // stop.
                            View itemView = linearLayoutManager.findViewByPosition(navigationRecycleScrollEntity.scrollPosition);
                            if (itemView != null) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                                mItemWidth = itemView.getWidth();
                                mItemMargin = layoutParams.rightMargin;
                            }
                        }
                        if (mItemWidth > 0) {
                            // Example: width 200, margin 10, totalX 450, position 2 gives
                            // 2 * (200 + 10) - 450 = -30.
                            navigationRecycleScrollEntity.scrollOffset = navigationRecycleScrollEntity.scrollPosition * (mItemWidth + mItemMargin) - totalX;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // setNeedSlidingAround(false) only when the last child is the last item and
                    // its right edge, margin included, meets the padded right edge. Otherwise it is true.
                    View child = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    if (child == null) {
                        return;
                    }
                    // Example: a width of 1080 and right padding of 0 give pl = 1080. A last child
                    // with decorated right 1070 and right margin 10 also gives 1080, so if it is
                    // item 9 of 10, sliding-around is set to false.
                    int lastRight = recyclerView.getLayoutManager().getDecoratedRight(child) + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;//子View右边right位置
                    int pl = recyclerView.getWidth() - recyclerView.getPaddingRight();//父View右边的位置
                    int lastPosition = recyclerView.getLayoutManager().getPosition(child);//最后一个可见View的位置
                    if (lastRight == pl && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        rvNavigation.setNeedSlidingAround(false);
                    } else {
                        rvNavigation.setNeedSlidingAround(true);
                    }
                }
            });

            // Up to 40 off-screen item views are cached without being rebound.
            rvNavigation.setItemViewCacheSize(40);
            // Nested scrolling is off, so scrolls of the strip are not passed to a
            // nested-scrolling parent.
            rvNavigation.setNestedScrollingEnabled(false);
            RecyclerView.RecycledViewPool recycledViewPool = rvNavigation.getRecycledViewPool();
            // Lets the pool keep up to 100 recycled views of view type 0.
            recycledViewPool.setMaxRecycledViews(0,100);
            rvNavigation.setRecycledViewPool(recycledViewPool);
        }

        // Set again on every bind that reaches this line, so a tap reads the latest model's column
        // info. A null or empty column id does nothing.
        tvSeeMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorateModuleListModel.getColumnInfo() != null){
                    CategoryEntity entity = decorateModuleListModel.getColumnInfo();
                    if (entity != null){
                        String columnId = entity.getColumnId();
                        if (!TextUtils.isEmpty(columnId)) {
                            CategoryListActivity.start(columnId);
                        }
                    }
                }
            }
        });


    }
}
