/*
 * See-more row: bind hooks a click on its text to the home adapter listener.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeAdapterListener;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 查看更多。视图由SeeMoreViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_see_more)
public class SeeMoreViewHold extends LinearLayout {

    @ViewById(R.id.tv_see_more)
    TextView tvSeeMore;

    public SeeMoreViewHold(Context context) {
        super(context);
    }

    public SeeMoreViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(HomeAdapterListener listener) {
        // Replaces any handler from an earlier bind; the null check runs at click time, so a null
        // listener makes taps do nothing.
        tvSeeMore.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSeeMoreOnClick();
            }
        });
    }
}
