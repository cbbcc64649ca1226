/*
 * Shows one product parameter: bind copies the model's content text into the row's single
 * TextView.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.models.ProductParamListModel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情的一行参数
 */
@EViewGroup(R.layout.adapter_product_para)
public class ProductParaViewHold extends LinearLayout {

    @ViewById(R.id.tv_para_content)
    TextView tvContent;

    public ProductParaViewHold(Context context) {
        super(context);
    }

    public ProductParaViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ProductParamListModel model) {
        // Needs a built instance, since tvContent stays null until the subclass inflates and binds
        // it.
        tvContent.setText(model.getContent());
    }
}
