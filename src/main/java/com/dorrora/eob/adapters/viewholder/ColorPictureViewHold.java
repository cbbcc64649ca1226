/*
 * Cell of a colour picker that shows a colour's picture and name and sends taps to an
 * OnColorSelectListener. bind sets up one of three looks (unavailable, selected or unselected)
 * from the model's status and click flags and the sale type. It then installs a tap listener on
 * the picture that follows the same rules. The annotations name the layout and the five views,
 * which a subclass inflates and assigns.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.OnColorSelectListener;
import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.adapter_colorviewhold)
public class ColorPictureViewHold extends LinearLayout{

    @ViewById(R.id.ivColorPicture)
    ImageView ivColorPicture;

    @ViewById(R.id.viewLine)
    View viewLine;

    @ViewById(R.id.tvColor)
    TextView tvColor;

    @ViewById(R.id.tvBack)
    TextView tvBack;

    @ViewById(R.id.tvTop)
    TextView tvTop;

    public ColorPictureViewHold(Context context) {
        super(context);
    }

    public ColorPictureViewHold(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The parameters are final because the click listener keeps them; each bind installs a new
     * listener on the picture, replacing the previous one.
     */
    public void bind(final ColorModle mode, final int position, final String saleType, final OnColorSelectListener selectListener){
        ImageLoader.loadImage(mode.getSpecPic(),ivColorPicture);
        tvColor.setText(mode.getPropValue());

        // Unavailable look: shown only when the colour's status is false and the sale type is
        // exactly "1". The null check comes before equals, so a null sale type falls through to
        // the normal looks.
        if(!mode.isStatus()&&saleType!=null&&saleType.equals("1")){
            tvTop.setVisibility(VISIBLE);
            viewLine.setVisibility(GONE);
             tvBack.setVisibility(GONE);
        }else{

            tvTop.setVisibility(GONE);
            // Selected: white text on the red stroke shape, with tvBack visible. Unselected: dark
            // text on the light shape, with tvBack invisible. In both cases viewLine is INVISIBLE,
            // so it keeps its space.
            if(mode.isClick()){
                viewLine.setVisibility(INVISIBLE);
                tvBack.setVisibility(VISIBLE);
                tvColor.setTextColor(getResources().getColor(R.color.white));
                tvColor.setBackgroundResource(R.drawable.shape_color_red_stroke);
            }else{
                viewLine.setVisibility(INVISIBLE);
                tvBack.setVisibility(INVISIBLE);
                tvColor.setTextColor(getResources().getColor(R.color.color_333333));
                tvColor.setBackgroundResource(R.drawable.shape_color_fafafa);
            }
        }

        ivColorPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // same state as the one that shows tvTop: not selectable
                if(!mode.isStatus()&&saleType!=null&&saleType.equals("1")) {
                    return;
                }
                // A tap on a selected colour calls cancleSelect with false. A tap on an unselected
                // one calls onSelected with this position and true. This holder does not change
                // the model's click flag itself.
                if (mode.isClick()) {
                    selectListener.cancleSelect(mode,false);
                } else {
                    selectListener.onSelected(position, mode, true);
                }
            }
        });
    }


}
