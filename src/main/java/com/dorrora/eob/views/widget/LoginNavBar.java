/*
 * Inflates the login screen's bar and forwards taps on the left icon and right text to one
 * OnMenuClickListener. The click lambdas read the listener field at tap time, so it can be set or
 * replaced after construction. Taps before that are ignored.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 登录页标题栏：左图标、右文字
 */
public class LoginNavBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvRight;

    private OnMenuClickListener mOnMenuClickListener;

    public LoginNavBar(Context context) {
        this(context, null);
    }

    public LoginNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_login_nav_bar, this);
        ivLeft = findViewById(R.id.ivLoginNavLeft);
        tvRight = findViewById(R.id.tvLoginNavRight);
        ivLeft.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onLeftMenuClick(v);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onRightMenuClick(v);
            }
        });
    }

    /**
     * -1 隐藏左图标
     */
    public void setLeftMenuIcon(int icon) {
        // -1 serves as the hide marker, so it cannot be passed as a resource id here. Any other
        // value is loaded as the image and the icon is shown again.
        if (icon == -1) {
            ivLeft.setVisibility(GONE);
        } else {
            ivLeft.setImageResource(icon);
            ivLeft.setVisibility(VISIBLE);
        }
    }

    public void setRightTxt(String text) {
        tvRight.setText(text);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * Both callbacks default to doing nothing, so a subclass overrides only the side it needs.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
