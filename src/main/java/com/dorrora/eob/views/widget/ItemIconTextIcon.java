/*
 * Inflates a settings row and exposes its title, right text, arrow and left spacer. The four
 * children are found once in the constructor, so item_icon_text_icon must provide each id.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 设置项：左侧留白、标题、右侧文字、右箭头
 */
public class ItemIconTextIcon extends LinearLayout {

    private View viewLeft;
    private TextView txtTitle;
    private TextView txtRight;
    private ImageView imgRight;

    public ItemIconTextIcon(Context context) {
        this(context, null);
    }

    public ItemIconTextIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_icon_text_icon, this);
        viewLeft = findViewById(R.id.viewItemLeft);
        txtTitle = findViewById(R.id.txtItemTitle);
        txtRight = findViewById(R.id.txtItemRight);
        imgRight = findViewById(R.id.imgItemRight);
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setRightText(String text) {
        txtRight.setText(text);
    }

    public String getRightText() {
        // TextView.getText does not return null, so unset right text reads as an empty string.
        return txtRight.getText().toString();
    }

    public TextView getTxtRight() {
        return txtRight;
    }

    /**
     * @param px 左侧留白宽度
     */
    public void setLeftWidth(int px) {
        // Relies on the spacer already having layout params from inflation; the new width applies
        // once setLayoutParams requests a layout.
        ViewGroup.LayoutParams params = viewLeft.getLayoutParams();
        params.width = px;
        viewLeft.setLayoutParams(params);
    }

    public void setRightTextColor(int colorValue) {
        // Takes a resolved color value, not a resource id.
        txtRight.setTextColor(colorValue);
    }

    public void setRightImgGone() {
        imgRight.setVisibility(GONE);
    }
}
