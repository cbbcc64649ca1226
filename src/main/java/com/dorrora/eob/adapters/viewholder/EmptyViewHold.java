/*
 * Shows an empty-page hint. The underscore subclass inflates the layout and finds the root layout
 * and the hint label, and bind sets the hint text.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 空页面提示。视图由EmptyViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_empty_hold)
public class EmptyViewHold extends LinearLayout {

    @ViewById(R.id.rl_root)
    RelativeLayout rlRoot;
    @ViewById(R.id.tv_empty)
    TextView tvEmpty;

    public EmptyViewHold(Context context) {
        super(context);
    }

    public EmptyViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the rl_root layout found after inflation; it is null before build has run.
     */
    public RelativeLayout getRlRoot() {
        return rlRoot;
    }

    public void bind(String hint) {
        tvEmpty.setText(hint);
    }
}
