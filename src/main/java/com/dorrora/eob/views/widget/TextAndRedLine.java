/*
 * Vertical label with a line below it, inflated from view_text_and_red_line; the setters change
 * the text, the text color and the line's visibility.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 选项卡标签：文字下方带一条红线
 */
public class TextAndRedLine extends LinearLayout {
    private TextView tvName;
    private View vLine;

    public TextAndRedLine(Context context) {
        this(context, null);
    }

    public TextAndRedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating so the inflated text and line stack top to bottom.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_text_and_red_line, this);
        tvName = findViewById(R.id.tv_name);
        vLine = findViewById(R.id.v_line);
    }

    public void setTvName(String name) {
        tvName.setText(name);
    }

    public void setTvNameColor(int color) {
        // Takes a resolved color value, not a resource id.
        tvName.setTextColor(color);
    }

    public void setLineVisiable(int visibility) {
        vLine.setVisibility(visibility);
    }
}
