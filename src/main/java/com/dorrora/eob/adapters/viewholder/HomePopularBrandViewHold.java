/*
 * Home-page popular-brand floor: bind rebuilds one clickable TextView per brand in llBrands and
 * hooks the change button, and both report clicks to the HomeAdapterListener.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.models.DecorateModuleListModel;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 首页热门品牌。视图由HomePopularBrandViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_home_popular_brand)
public class HomePopularBrandViewHold extends LinearLayout {

    @ViewById(R.id.tv_change)
    TextView tvChange;
    @ViewById(R.id.ll_brands)
    LinearLayout llBrands;

    public HomePopularBrandViewHold(Context context) {
        super(context);
    }

    public HomePopularBrandViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 热门品牌：品牌名列表，点击品牌按关键字搜索；"换一批"取下一页 */
    public void bind(DecorateModuleListModel model, int position, HomeAdapterListener listener) {
        // Clears brand views from any earlier bind, since each call appends a fresh set.
        llBrands.removeAllViews();
        List<DecorateModuleListModel.BrandView> brands = model.getHotBrandViewList();
        // A null brand list leaves the row empty, but the change button is still wired.
        if (brands != null) {
            for (DecorateModuleListModel.BrandView brand : brands) {
                TextView textView = new TextView(getContext());
                textView.setText(brand.getBrandName());
                // Padding is given in pixels, not dp.
                textView.setPadding(16, 8, 16, 8);
                textView.setOnClickListener(v -> {
                    // The listener is checked at click time, so null makes the tap do nothing;
                    // each lambda keeps its own brand.
                    if (listener != null) {
                        listener.onPopularBrandOnClick(brand);
                    }
                });
                llBrands.addView(textView);
            }
        }
        tvChange.setOnClickListener(v -> {
            // Reports the adapter position that was passed to bind, captured when bind ran.
            if (listener != null) {
                listener.onChangePopularBrandOnClick(position);
            }
        });
    }
}
