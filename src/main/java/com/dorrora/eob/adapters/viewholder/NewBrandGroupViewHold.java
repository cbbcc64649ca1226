/*
 * Brand-group activity card: once the view fields are bound, afterView wraps each of the three
 * product images in a ProductView. bindHomeGroup sets the name, sizes the entry image from a
 * width:height ratio string and loads its picture. The getters return those views and wrappers,
 * which stay null until the subclass has bound them.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.CustomListResponse;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌团活动。视图由NewBrandGroupViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_new_brand_group)
public class NewBrandGroupViewHold extends LinearLayout {

    @ViewById(R.id.img_entrypic)
    ImageView imgEntrypic;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.img_product_one)
    ImageView imgProductOne;
    @ViewById(R.id.img_product_two)
    ImageView imgProductTwo;
    @ViewById(R.id.img_product_three)
    ImageView imgProductThree;

    private ProductView productOne;
    private ProductView productTwo;
    private ProductView productThree;

    public NewBrandGroupViewHold(Context context) {
        super(context);
    }

    public NewBrandGroupViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after the ImageView fields are assigned, or each wrapper would keep a null image
     * for good, since its field is final.
     */
    @AfterViews
    void afterView() {
        productOne = new ProductView(imgProductOne);
        productTwo = new ProductView(imgProductTwo);
        productThree = new ProductView(imgProductThree);
    }

    /** 品牌团活动：活动图按宽高比(如"3:1")铺满宽度，下方为名称 */
    public void bindHomeGroup(CustomListResponse response, String aspectRatio) {
        tvName.setText(response.getName());
        // A null ratio, or a string that does not split into exactly two parts, keeps the current
        // height.
        String[] ratio = aspectRatio == null ? new String[0] : aspectRatio.split(":");
        if (ratio.length == 2) {
            // Height follows the full screen width, not this view's width: on a 1080-pixel screen,
            // "3:1" gives 1080 * 1 / 3 = 360 pixels.
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = imgEntrypic.getLayoutParams();
            // A part that is not a number throws NumberFormatException.
            params.height = (int) (width * Float.parseFloat(ratio[1]) / Float.parseFloat(ratio[0]));
            imgEntrypic.setLayoutParams(params);
        }
        // Loads the picture whether or not the height was changed.
        ImageLoader.loadImage(response.getPic(), imgEntrypic);
    }

    public ImageView getImg_entrypic() {
        return imgEntrypic;
    }

    public ProductView getProductOne() {
        return productOne;
    }

    public ProductView getProductTwo() {
        return productTwo;
    }

    public ProductView getProductThree() {
        return productThree;
    }

    /** 活动下的一个商品位 */
    public static class ProductView {
        private final ImageView productImg;

        ProductView(ImageView productImg) {
            this.productImg = productImg;
        }

        public ImageView getProductImg() {
            return productImg;
        }
    }
}
