/*
 * Shows one product row under a video. bind copies a product bean's image, name and price into
 * views that the layout annotations fill in, and it shows or hides a badge based on the bean's
 * status. The view fields stay null until the layout has been inflated, so bind must be called
 * only after inflation.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.network.models.responses.VideoPlayDetailResponse;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_videoplay_product)
public class VideoProductViewhold extends LinearLayout {

    @ViewById(R.id.ivProductImage)
    ImageView ivProductImage;
    @ViewById(R.id.tvProductName)
    TextView tvProductName;
    @ViewById(R.id.tvMoney)
    TextView tvMoney;
    @ViewById(R.id.ivProductXJ)
    ImageView ivProductXJ;



    public VideoProductViewhold(Context context) {
        super(context);
    }

    public VideoProductViewhold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The price is shown as the ¥ sign followed by Tool.formatPrice applied to the mall price with
     * 2.
     */
    public void bind(VideoPlayDetailResponse.ProductListBean  bean){
        ImageLoader.loadImage(bean.getMainImg(),ivProductImage);
        tvProductName.setText(bean.getName());
        tvMoney.setText("¥" + Tool.formatPrice(bean.getMallPrice(),2));
        // Only a status of exactly "0" shows ivProductXJ. Any other string sets it to GONE, so the
        // badge takes no layout space.
        if (bean.getStatus().equals("0")){
            ivProductXJ.setVisibility(VISIBLE);
        }else{
            ivProductXJ.setVisibility(GONE);
        }
    }


}
