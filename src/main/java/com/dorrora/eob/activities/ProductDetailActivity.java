/*
 * Hosts a product detail fragment built from this activity's extras and keeps its cart count
 * current. The count is the total quantity across the user's cart items. It is fetched on every
 * resume and on each refresh event tagged HOMESHOPPINGCARTREFRESH, and not at all when no user id
 * is stored. Back presses go to the video player first.
 */
package com.dorrora.eob.activities;

import android.text.TextUtils;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.ProductdetailsFragment;
import com.dorrora.eob.fragments.ProductdetailsFragment_;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ShoppingCartItem;
import com.dorrora.eob.network.PostSubscriber;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import cn.jzvd.Jzvd;

/**
 * 商品详情：承载 ProductdetailsFragment，传入的参数(propValId、activityAreaId、activityId、productType…)即它的参数；
 * 底部栏显示会员购物车里的件数(回到页面时、购物车变化后刷新)
 */
@EActivity(R.layout.activity_nomal)
public class ProductDetailActivity extends BaseActivity {

    private ProductdetailsFragment fragment;
    private boolean clickBack;

    @AfterViews
    void afterView() {
        fragment = ProductdetailsFragment_.builder().build();
        // All extras become the fragment's arguments unchanged, so callers must use the keys the
        // fragment reads.
        fragment.setArguments(getIntent().getExtras());
        showActivityFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getShoppingCartCount();
    }

    @Subscribe
    public void refresh(RefreshListener refreshListener) {
        if ("HOMESHOPPINGCARTREFRESH".equals(refreshListener.Tag)) {
            getShoppingCartCount();
        }
    }

    private void getShoppingCartCount() {
        if (TextUtils.isEmpty(UserSpreManager.getInstance().getUserId())) {
            return;
        }
        UserManager.getShoppingCartList(new PostSubscriber<>().getSubscriber(new ResponseResultListener<List<ShoppingCartItem>>() {
            @Override
            public void success(List<ShoppingCartItem> items) {
                // Counts pieces, not lines: quantities 2 and 3 give 5.
                int count = 0;
                for (ShoppingCartItem item : items) {
                    count += item.getQuantity();
                }
                // The reply may arrive before the fragment has a view or after the view is gone;
                // the update is then skipped until the next resume or event.
                if (fragment != null && fragment.getView() != null) {
                    fragment.setShopingCount(String.valueOf(count));
                }
            }

            // A failed request leaves the previous count on screen.
            @Override
            public void fialed(String code, String msg) {
            }
        }));
    }

    /** 关闭其他页面留下的小窗视频 */
    public void closeTincyWindow() {
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_TINY) {
            Jzvd.releaseAllVideos();
        }
    }

    /** 是否由页面左上角的返回键关闭 */
    public void setClickBack(boolean clickBack) {
        this.clickBack = clickBack;
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, and the page then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
