/*
 * Shows one brand advertisement image. The annotated field is filled only once the layout is
 * inflated, so bind must come after that.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.models.AdBrandListModel;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌推荐广告图。视图由AdBrandListViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_adbrandlist)
public class AdBrandListViewHold extends LinearLayout {

    @ViewById(R.id.imgBrandPic)
    ImageView imgBrandPic;

    public AdBrandListViewHold(Context context) {
        super(context);
    }

    public AdBrandListViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AdBrandListModel model, int position) {
        // imgBrandPic is filled only in an instance made through AdBrandListViewHold_.build, so
        // bind needs such an instance.
        ImageLoader.loadImage(model.getPic(), imgBrandPic);
    }
}
