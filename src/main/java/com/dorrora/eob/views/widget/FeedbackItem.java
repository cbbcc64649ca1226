/*
 * Inflates a horizontal feedback option row and lets the owner mark it chosen or not. setselect
 * and setunselect change the view's selected state together with the check icon, so the two agree
 * as long as callers use these methods rather than setSelected.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 反馈类型选项：选中图标、标题、说明
 */
public class FeedbackItem extends LinearLayout {
    private ImageView imgSelect;
    private TextView tvTitle;
    private TextView tvMiddle;

    public FeedbackItem(Context context) {
        this(context, null);
    }

    public FeedbackItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_feedback_item, this);
        imgSelect = findViewById(R.id.img_feedback_select);
        tvTitle = findViewById(R.id.tv_feedback_title);
        tvMiddle = findViewById(R.id.tv_feedback_middle);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(@StringRes int title) {
        tvTitle.setText(title);
    }

    public void setMiddle(@StringRes int middle) {
        tvMiddle.setText(middle);
    }

    public void setselect() {
        setSelected(true);
        imgSelect.setImageResource(R.drawable.ic_check_blue);
    }

    public void setunselect() {
        setSelected(false);
        imgSelect.setImageResource(R.drawable.ic_unselected);
    }

    public void setonFeedbackListener(OnClickListener listener) {
        // The listener is attached to the whole row, so a tap anywhere on it fires.
        setOnClickListener(listener);
    }
}
