/*
 * Wraps a Banner view. initBanner sets the loader and a default centered circle indicator,
 * startBanner stores the list and starts, resertBanner swaps in new data, and endBanner releases
 * the banner. The current list is kept in bannerList, which getBannerList returns, and a null list
 * is replaced by an empty one. The default loader finds each item's picture by reflection, so any
 * item with a public getPic method can be shown.
 */
package com.dorrora.eob.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：包装 Banner 的设置、开始、刷新与结束
 */
public class BannerUtil {

    private Context mContext;
    private Banner mBanner;
    private List<BaseObjectBanner> bannerList = new ArrayList<>();

    public BannerUtil(Context context, Banner banner) {
        this.mContext = context;
        this.mBanner = banner;
    }

    /** 图片轮播：条目(PictureModel、CopyAdinfoModel)的图片地址取自其 getPic() */
    public void initBanner() {
        // Items reach the loader as Object; getPic turns a String, or any object with a public
        // no-arg getPic, into the URL.
        initBanner(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader.loadImage(getPic(path), imageView);
            }
        });
    }

    /** 自定义条目加载(如视频+图片) */
    public void initBanner(ImageLoaderInterface imageLoader) {
        mBanner.setImageLoader(imageLoader);
        // These defaults are set on every initBanner call; setBannerStyle and setIndicatorGravity
        // called after init replace them.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
    }

    public void setBannerStyle(int bannerStyle) {
        mBanner.setBannerStyle(bannerStyle);
    }

    public void setIndicatorGravity(int gravity) {
        mBanner.setIndicatorGravity(gravity);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mBanner.setOnBannerListener(listener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mBanner.setOnPageChangeListener(listener);
    }

    public void setBannerHeight(int height) {
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // With no params yet, the width defaults to MATCH_PARENT; otherwise only the height
        // changes and the existing width is kept.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        mBanner.setLayoutParams(params);
    }

    /** 开始轮播 */
    public void startBanner(List<BaseObjectBanner> list) {
        setBannerList(list);
        // Images must be set before start; bannerList is the caller's own list object, so later
        // edits to it by the caller are seen here.
        mBanner.setImages(bannerList).start();
    }

    /** 用新数据重新显示 */
    public void resertBanner(List<BaseObjectBanner> list) {
        setBannerList(list);
        mBanner.update(bannerList);
    }

    /** 结束轮播，释放页面 */
    public void endBanner() {
        mBanner.releaseBanner();
    }

    public List<BaseObjectBanner> getBannerList() {
        return bannerList;
    }

    private void setBannerList(List<BaseObjectBanner> list) {
        // A null list becomes an empty list, so setImages and update never receive null.
        bannerList = list == null ? new ArrayList<BaseObjectBanner>() : list;
    }

    private static String getPic(Object item) {
        // A String item is used directly as the URL.
        if (item instanceof String) {
            return (String) item;
        }
        try {
            // getMethod finds only public methods, inherited ones included; a missing method or a
            // failed invoke is logged and gives null, which is then passed on to
            // ImageLoader.loadImage.
            Method method = item.getClass().getMethod("getPic");
            Object pic = method.invoke(item);
            return pic == null ? null : pic.toString();
        } catch (Exception e) {
            LogUtil.e("BannerUtil", "no picture in " + item);
            return null;
        }
    }
}
