/*
 * Wraps an inflated title bar layout and exposes setters for its left back area, title and right
 * text area. All five views are looked up once in the constructor, so the layout must contain each
 * id. The color setters take color resource ids and resolve them through ContextCompat against
 * this view's context.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 通用标题栏：左侧返回区域、标题、右侧文字区域(有文字才显示)
 */
public class EaseCommonTitleBar extends RelativeLayout {

    private RelativeLayout leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private RelativeLayout rightLayout;
    private TextView rightText;

    public EaseCommonTitleBar(Context context) {
        // Delegating with null attrs lets bars created in code share the XML constructor's
        // inflation.
        this(context, null);
    }

    public EaseCommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        titleView = findViewById(R.id.title);
        rightLayout = findViewById(R.id.right_layout);
        rightText = findViewById(R.id.right_text);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLeftImageVisable(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightViewVisable(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightTextContent(String text) {
        rightText.setText(text);
        // Setting any text also makes the right area visible, undoing an earlier
        // setRightViewVisable(GONE).
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightTextColor(@ColorRes int color) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * @param size sp
     */
    public void setRightTextSize(int size) {
        // The single-argument setTextSize reads the value in sp, so 14 means 14sp, not 14 pixels.
        rightText.setTextSize(size);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
