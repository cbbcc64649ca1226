/*
 * A product cell for the two-column mall list: a vertical LinearLayout that inflates its own
 * layout once, then bind() fills it from a ShoppingMallDataMode and routes taps to an
 * AdapterClickListener. The same instance can be bound again for another item, so every bind
 * overwrites all texts, the brand visibility and both listeners.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.models.ShoppingMallDataMode;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;

/**
 * 商城商品列表(两列)的一个商品：图片、名称、价格、品牌(点击进店或进专场)
 */
public class ShoppingMallItemViewHold extends LinearLayout {

    private ImageView ivProductPic;
    private TextView tvProductName;
    private TextView tvProductPrice;
    private TextView tvBrandName;

    public ShoppingMallItemViewHold(Context context) {
        this(context, null);
    }

    public ShoppingMallItemViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which is why the findViewById calls below can find them.
        inflate(context, R.layout.adapter_shoppingmall_list_item, this);
        ivProductPic = findViewById(R.id.iv_product_pic);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvBrandName = findViewById(R.id.tv_brand_name);
    }

    public void bind(ShoppingMallDataMode item, int position, AdapterClickListener listener) {
        ImageLoader.loadImage(item.getPic(), ivProductPic);
        tvProductName.setText(item.getName());
        // An empty or null sale price leaves the price blank rather than showing a bare ¥ sign;
        // otherwise the price goes through Tool.formatPrice with 2.
        tvProductPrice.setText(TextUtils.isEmpty(item.getSalePrice()) ? ""
                : "¥" + Tool.formatPrice(item.getSalePrice(), 2));
        tvBrandName.setText(item.getBrandName());
        tvBrandName.setVisibility(TextUtils.isEmpty(item.getBrandName()) ? View.GONE : View.VISIBLE);
        // Listeners are replaced on every bind, so a reused cell reports the position and item
        // captured at its latest bind. The brand label has its own listener, so a tap on it goes
        // to setOnViewClickListener and not to the item listener.
        setOnClickListener(v -> listener.setOnItemClickListener(position, item));
        tvBrandName.setOnClickListener(v -> listener.setOnViewClickListener(item));
    }
}
