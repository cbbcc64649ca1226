package com.dorrora.eob.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;

/**
 * 看大图：imagepathList 里第 position 张，点图片看下一张
 */
@EActivity(R.layout.activity_simple_page)
public class ShowPhotoAcitivity extends SimplePageActivity {

    private ArrayList<String> pictures;
    private int position;
    private ImageView imageView;

    @Override
    protected String pageTitle() {
        return "";
    }

    @Override
    protected void afterView() {
        super.afterView();
        pictures = (ArrayList<String>) getIntent().getSerializableExtra("imagepathList");
        position = getIntent().getIntExtra("position", 0);
        imageView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.topMargin = mNavbar.getLayoutParams().height;
        ((FrameLayout) findViewById(R.id.container)).addView(imageView, params);
        imageView.setOnClickListener(v -> show((position + 1) % pictures.size()));
        show(position);
    }

    private void show(int index) {
        position = index;
        mNavbar.setMiddleTitle((index + 1) + "/" + pictures.size());
        ImageLoader.loadImage(pictures.get(index), imageView);
    }
}
