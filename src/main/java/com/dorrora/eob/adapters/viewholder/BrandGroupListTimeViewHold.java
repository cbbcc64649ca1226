/*
 * Shows one brand-group session row with a time label and a description label. The underscore
 * subclass inflates the layout and fills both fields, after which bind sets their text.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌团场次时间。视图由BrandGroupListTimeViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_brand_group_list_time)
public class BrandGroupListTimeViewHold extends LinearLayout {

    @ViewById(R.id.tv_time)
    TextView tvTime;
    @ViewById(R.id.tv_des)
    TextView tvDes;

    public BrandGroupListTimeViewHold(Context context) {
        super(context);
    }

    public BrandGroupListTimeViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both strings replace the previous text as given, so a reused row shows only the latest
     * session.
     */
    public void bind(String time, String tabDes) {
        tvTime.setText(time);
        tvDes.setText(tabDes);
    }
}
