/*
 * Shows one brand-group product as a picture, a name and a price. The three view fields are
 * assigned by the underscore subclass after it inflates the layout, and bind then copies a
 * BrandGroupProductInfoList item into them.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.BrandGroupProductInfoList;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌团商品。视图由BrandGroupItemViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_group_item)
public class BrandGroupItemViewHold extends LinearLayout {

    @ViewById(R.id.iv_pic)
    ImageView ivPic;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_price)
    TextView tvPrice;

    public BrandGroupItemViewHold(Context context) {
        super(context);
    }

    public BrandGroupItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after build, because the view fields are null before inflation. The price is the
     * sale price appended to the yuan sign with no formatting, in whatever string form
     * getSalePrice gives.
     */
    public void bind(BrandGroupProductInfoList item) {
        ImageLoader.loadImage(item.getPic(), ivPic);
        tvName.setText(item.getProductName());
        tvPrice.setText("￥" + item.getSalePrice());
    }
}
