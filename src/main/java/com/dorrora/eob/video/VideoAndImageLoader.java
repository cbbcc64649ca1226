/*
 * Banner loader that builds the pages of the product carousel. A PictureModel of type 1 becomes a
 * JiaoZi player whose thumbnail shows the cover image. Anything else becomes a centre-cropped
 * ImageView that displayImage later fills. Only the most recently built player is kept, and the
 * context saved by the one-argument overload is used to clear Glide's memory cache.
 */
package com.dorrora.eob.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrora.eob.models.PictureModel;
import com.dorrora.eob.utils.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 商品轮播的页面：视频条目(PictureModel type 1)是一个播放器，封面为 backPicture；其余是图片
 */
public class VideoAndImageLoader implements ImageLoaderInterface<View> {

    private final transient VideoBtnClickListener videoBtnClickListener;
    private transient MyJzvdStd jzvStd;
    private transient Context context;

    public VideoAndImageLoader(VideoBtnClickListener videoBtnClickListener) {
        this.videoBtnClickListener = videoBtnClickListener;
    }

    @Override
    public View createImageView(Context context) {
        // Only this overload saves the context, and the two-argument overload reaches it only for
        // non-video pages, so with only video pages clearGlideCache does nothing.
        this.context = context;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public View createImageView(Context context, Object path) {
        if (!(path instanceof PictureModel) || ((PictureModel) path).getType() != 1) {
            return createImageView(context);
        }
        PictureModel video = (PictureModel) path;
        jzvStd = new MyJzvdStd(context);
        // An empty title, the normal (not fullscreen) screen mode, and JZMediaIjk as the decoding
        // class.
        jzvStd.setUp(video.getVideoUrl(), "", MyJzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
        jzvStd.setVideoBtnClickListener(videoBtnClickListener);
        ImageLoader.loadImage(video.getBackPicture(), jzvStd.thumbImageView);
        return jzvStd;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        // Player pages are not ImageViews and are left as built; ImageView pages expect path to be
        // a PictureModel.
        if (view instanceof ImageView) {
            ImageLoader.loadImage(((PictureModel) path).getPic(), (ImageView) view);
        }
    }

    /** 轮播里的视频播放器，没有视频时为 null */
    public MyJzvdStd getJzvStd() {
        // With several video pages, this returns only the one built last.
        return jzvStd;
    }

    public void clearGlideCache() {
        if (context != null) {
            // Glide's clearMemory must run on the main thread.
            Glide.get(context).clearMemory();
        }
    }
}
