/*
 * Seckill list item: bind loads the picture, sets the product name and shows a sold-out or buy-now
 * label.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.SeckillListener;
import com.dorrora.eob.models.SeckillListMode;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 秒杀列表商品。视图由SeckillListViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_seckill_list)
public class SeckillListViewHold extends LinearLayout {

    @ViewById(R.id.iv_pic)
    ImageView ivPic;
    @ViewById(R.id.tv_name)
    TextView tvName;
    @ViewById(R.id.tv_state)
    TextView tvState;

    public SeckillListViewHold(Context context) {
        super(context);
    }

    public SeckillListViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SeckillListMode item, int position, int topSize, SeckillListener listener) {
        // The fields are null until the subclass inflates the layout, so bind needs an instance
        // made by build or XML.
        ImageLoader.loadImage(item.getPic(), ivPic);
        tvName.setText(item.getProductName());
        // isFinish chooses both the label and its background, grey when sold out and red
        // otherwise, so a reused row never mixes the two states.
        tvState.setText(item.isFinish() ? "已抢光" : "马上抢");
        tvState.setBackgroundResource(item.isFinish() ? R.drawable.shape_radio23_grey : R.drawable.shape_radio_red);
    }
}
