/*
 * Pager adapter for a picture carousel. setPicture copies a list into the adapter's own list. Each
 * page is a new ImageView, created on demand, loaded from the picture's URL and removed when the
 * pager drops it. The page view itself serves as the page key, which is why isViewFromObject
 * compares by identity.
 */
package com.dorrora.eob.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器：点击某张图回调AdapterClickListener.setOnItemClickListener(位置, 图片)
 */
public class BundlePictureAdapter extends PagerAdapter {

    private Context mContext;
    private AdapterClickListener adapterClickListener;
    /**
     * Owned copy; changes to the caller's list do not show until setPicture is called again.
     */
    private List<BundlePictureResponse> pictures = new ArrayList<>();

    public BundlePictureAdapter(Context context, AdapterClickListener adapterClickListener) {
        this.mContext = context;
        this.adapterClickListener = adapterClickListener;
    }

    public void setPicture(List<BundlePictureResponse> pictures) {
        this.pictures.clear();
        // A null list leaves the carousel empty instead of failing.
        if (pictures != null) {
            this.pictures.addAll(pictures);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BundlePictureResponse picture = pictures.get(position);
        ImageLoader.loadImage(picture.getPic(), imageView);
        // The position and picture are captured when the page is made; with a null listener, taps
        // do nothing.
        imageView.setOnClickListener(v -> {
            if (adapterClickListener != null) {
                adapterClickListener.setOnItemClickListener(position, picture);
            }
        });
        // The page fills the container, and the same view is returned as the page key.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView, so it is removed directly.
        container.removeView((View) object);
    }
}
