/*
 * Stand-in for the modified youth Banner fork (com.youth.banner) the app was built with, which no
 * registry here serves: a plain ViewPager of the items given to setImages/update, each page made and
 * filled by the image loader, with a row of dots centred along its bottom (the one indicator style and
 * gravity the app asks for). A tap on a page goes to the
 * OnBannerListener with its position; page changes go to the OnPageChangeListener. It does not turn
 * pages by itself. getCurturnView() (the fork's own member) is the page now shown.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> items = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        indicator = new LinearLayout(context);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        items.clear();
        if (imageUrls != null) {
            items.addAll(imageUrls);
        }
        return this;
    }

    /** The app only asks for BannerConfig.CIRCLE_INDICATOR, which is always shown. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    /** The app only asks for BannerConfig.CENTER, where the dots always sit. */
    public Banner setIndicatorGravity(int type) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Builds the pages from the items given to setImages and shows the first one. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        pages.clear();
        for (int i = 0; i < items.size(); i++) {
            View page = imageLoader == null ? new View(getContext()) : imageLoader.createImageView(getContext(), items.get(i));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), items.get(i), page);
            }
            final int position = i;
            page.setOnClickListener(v -> {
                if (bannerListener != null) {
                    bannerListener.OnBannerClick(position);
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(0, false);
        showIndicator();
        return this;
    }

    /** Shows a new item list from the first page. */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    /** Drops the pages (and any player views in them). */
    public void releaseBanner() {
        pages.clear();
        items.clear();
        viewPager.setAdapter(null);
        showIndicator();
    }

    /** The page now shown, or null when there is none. */
    public View getCurturnView() {
        int current = viewPager.getCurrentItem();
        return current >= 0 && current < pages.size() ? pages.get(current) : null;
    }

    private void showIndicator() {
        int count = pages.size();
        int current = viewPager.getCurrentItem();
        indicator.removeAllViews();
        indicator.setVisibility(GONE);
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        indicator.setVisibility(VISIBLE);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
