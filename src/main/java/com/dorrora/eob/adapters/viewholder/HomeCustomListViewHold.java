/*
 * Shows one recommended product on the home page with a picture, a name and a price. The
 * underscore subclass inflates the layout and finds the three views, and bind fills them from a
 * HomeRecommendProductResponse.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.network.models.responses.home.HomeRecommendProductResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 首页推荐商品(两列)。视图由HomeCustomListViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_home_custom_list)
public class HomeCustomListViewHold extends LinearLayout {

    @ViewById(R.id.iv_product_pic)
    ImageView ivProductPic;
    @ViewById(R.id.tv_product_name)
    TextView tvProductName;
    @ViewById(R.id.tv_product_price)
    TextView tvProductPrice;

    public HomeCustomListViewHold(Context context) {
        super(context);
    }

    public HomeCustomListViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 推荐商品：图片、名称、价格；点击由适配器设置 */
    public void bind(HomeRecommendProductResponse product, int position, HomeAdapterListener listener) {
        ImageLoader.loadImage(product.getPic(), ivProductPic);
        tvProductName.setText(product.getProductName());
        // An empty or null sale price clears the label, so a reused view keeps no old price.
        // Otherwise the price is passed with 2 to Tool.formatPrice, and the result is placed into
        // the money_default string resource.
        tvProductPrice.setText(TextUtils.isEmpty(product.getSalePrice()) ? ""
                : getResources().getString(R.string.money_default, Tool.formatPrice(product.getSalePrice(), 2)));
    }
}
