/*
 * Shows a product's banner items full screen, in a black ViewPager that fills a full-size
 * PopupWindow, opening on the item at the position the caller passes. Each type 1 item becomes the
 * video player handed over through setJzvdStd, so the player has to be set before the pager builds
 * its pages. Every other item, and a type 1 item when no player is set, becomes an ImageView. On
 * dismiss the player is moved back into the container last pushed onto Jzvd.CONTAINER_LIST, where
 * it takes the place of the Jzvd placeholder left there.
 */
package com.dorrora.eob.views.widget.popwindows;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.video.MyJzvdStd;
import com.youth.banner.BaseObjectBanner;

import java.util.List;

import cn.jzvd.Jzvd;

/**
 * 商品轮播的全屏查看：视频条目放的是从轮播移过来的播放器，其余为图片；
 * 关闭时播放器回到轮播里原来的位置(Jzvd.CONTAINER_LIST 最后一个里的替身处)
 */
public class ProductShowPhotoPopWindow extends PopupWindow {

    private final BaseActivity activity;
    private final List<BaseObjectBanner> list;
    private final int position;
    private final ViewPager pager;
    private MyJzvdStd jzvdStd;

    public ProductShowPhotoPopWindow(BaseActivity activity, List<BaseObjectBanner> list, int position) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.list = list;
        this.position = position;
        pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
    }

    public void show() {
        showAtLocation(activity.getView(), Gravity.CENTER, 0, 0);
    }

    public void setJzvdStd(MyJzvdStd jzvdStd) {
        this.jzvdStd = jzvdStd;
    }

    /** 放入条目，显示 position 那一页 */
    public void initPopwindow() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // Each list entry must be a PictureModel, because the cast fails for any other
                // BaseObjectBanner.
                PictureModel item = (PictureModel) list.get(i);
                View page;
                if (item.getType() == 1 && jzvdStd != null) {
                    page = jzvdStd;
                } else {
                    ImageView image = new ImageView(activity);
                    // A type 1 item with no player shows its back picture, and every other item
                    // shows its pic.
                    ImageLoader.loadImage(item.getType() == 1 ? item.getBackPicture() : item.getPic(), image);
                    page = image;
                }
                // A view can have only one parent, so the page is detached from its current parent
                // before it is added to the pager.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (jzvdStd != null && !Jzvd.CONTAINER_LIST.isEmpty()) {
            if (jzvdStd.getParent() != null) {
                ((ViewGroup) jzvdStd.getParent()).removeView(jzvdStd);
            }
            // removeLast pops the shared static list, so each dismiss that reaches this point uses
            // up one container entry.
            ViewGroup parent = Jzvd.CONTAINER_LIST.removeLast();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View clone = parent.getChildAt(i);
                if (clone instanceof Jzvd && clone != jzvdStd) {   // 全屏时留在原位的替身
                    parent.removeViewAt(i);
                    // The player takes the placeholder's index and layout params, so it lands in
                    // the same slot the placeholder filled.
                    parent.addView(jzvdStd, i, clone.getLayoutParams());
                    break;
                }
            }
            jzvdStd.setScreenNormal();
            jzvdStd.setCancleFullScreenImageVisiabe(View.GONE);
            jzvdStd.setMyFullscreenVisable(View.VISIBLE);
            // Clearing the field makes any later dismiss skip the whole restore block.
            jzvdStd = null;
        }
    }
}
