/*
 * Fills one LinearLayout with detail video players followed by full-width detail images, and stops
 * the playing detail video once the page scrolls past it. Data given through the two setters is
 * copied into fields and rendered by showDetail. showDetail does nothing while the layout is
 * unbound, so afterView renders whatever arrived earlier.
 */
package com.dorrora.eob.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.models.VideoModel;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.video.JZMediaIjk;
import com.dorrora.eob.video.MyJzvdStd;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

/**
 * 商品详情下方的图文详情：详情视频在前，详情图在后(图宽为屏宽)。数据可以在视图建好之前给。
 */
@EFragment(R.layout.fragment_product_pic_detail)
public class ProductPicDetailFragment extends BaseFragment {

    @ViewById(R.id.ll_pic_detail)
    LinearLayout llPicDetail;

    /**
     * Copies of the latest data, kept so it survives until the view exists. players lists the
     * players built by the last showDetail, in display order.
     */
    private final List<String> pics = new ArrayList<>();
    private final List<VideoModel> videos = new ArrayList<>();
    private final List<MyJzvdStd> players = new ArrayList<>();

    @AfterViews
    void afterView() {
        showDetail();
    }

    public void setFragmentAdapter(List<String> productDetailPics) {
        pics.clear();
        if (productDetailPics != null) {
            pics.addAll(productDetailPics);
        }
        showDetail();
    }

    public void setVideoAdapter(List<VideoModel> productVideos) {
        videos.clear();
        if (productVideos != null) {
            videos.addAll(productVideos);
        }
        showDetail();
    }

    /** 页面滚过(scrollY 加标题栏高度超过播放器底部)正在播放的详情视频时停止播放 */
    public void releaseCurturnJzdStd(int scrollY, int toolbarHeight) {
        for (MyJzvdStd player : players) {
            // Compares in top-level coordinates. Example: with the fragment 1200 px down, a player
            // bottom at 500 and a 150 px toolbar, scrollY 1600 gives 1750 > 1700, which releases
            // playback.
            if (player == Jzvd.CURRENT_JZVD && scrollY + toolbarHeight > getDetailTop() + player.getBottom()) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    private int getDetailTop() {
        int top = 0;
        // Sums getTop of the fragment root and of each ancestor that itself has a View parent.
        // Scroll offsets are not included.
        for (View v = getView(); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    private void showDetail() {
        if (llPicDetail == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate views or leaving stale
        // players in the list.
        llPicDetail.removeAllViews();
        players.clear();
        int width = Tool.getScreenWidth(getActivity());
        for (VideoModel video : videos) {
            MyJzvdStd player = new MyJzvdStd(getActivity());
            player.setUp(video.getVideoUrl(), "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            ImageLoader.loadImage(video.getVideoCover(), player.thumbImageView);
            players.add(player);
            // The height keeps a 16:9 shape using integer division; for example, a 1080 px screen
            // gives 1080 * 9 / 16 = 607.
            llPicDetail.addView(player, new LinearLayout.LayoutParams(width, width * 9 / 16));
        }
        for (String pic : pics) {
            ImageView image = new ImageView(getActivity());
            image.setAdjustViewBounds(true);
            ImageLoader.loadImage(pic, image);
            llPicDetail.addView(image, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
