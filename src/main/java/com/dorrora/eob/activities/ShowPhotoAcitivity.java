/*
 * Full-screen photo viewer: pages through the imagepathList strings in a ViewPager, loading each
 * into an ImageView that closes the screen on tap. It keeps a one-based index label such as 3/5 in
 * step with the selected page.
 */
package com.dorrora.eob.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：imagepathList 的图片左右翻，从第 position 张开始，下方显示"第几张/共几张"，点图片关闭
 */
@EActivity(R.layout.activity_show_photo)
public class ShowPhotoAcitivity extends BaseActivity {

    @ViewById(R.id.vp_photo)
    ViewPager vpPhoto;
    @ViewById(R.id.tv_index)
    TextView tvIndex;

    @AfterViews
    void afterView() {
        List<String> pictures = getIntent().getStringArrayListExtra("imagepathList");
        // A missing list becomes empty, giving a pager with no pages.
        final List<String> list = pictures == null ? new ArrayList<>() : pictures;
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShowPhotoAcitivity.this);
                // Pages are built on demand as the pager needs them; destroyItem removes the view
                // again, so only pages near the current one stay in the container.
                ImageLoader.loadImage(list.get(position), image);
                image.setOnClickListener(v -> finish());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + list.size());
            }
        });
        // Defaults to the first picture; false jumps straight there without scrolling animation.
        // For position 2 with five paths the label reads 3/5.
        int position = getIntent().getIntExtra("position", 0);
        vpPhoto.setCurrentItem(position, false);
        tvIndex.setText((position + 1) + "/" + list.size());
    }
}
