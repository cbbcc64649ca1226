/*
 * Inflates a bar with a back icon, a title and a right icon, and forwards icon taps to one
 * OnMenuClickListener read at tap time. The constructor ends by disabling and hiding the right
 * icon. Callers or subclasses must call setRightMenuEnabled(true) for it to appear, as
 * NavBarDetail does.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 标题栏：左返回、中间标题、右图标(默认不可用、隐藏)
 */
public class NavBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;

    private OnMenuClickListener mOnMenuClickListener;

    public NavBar(Context context) {
        this(context, null);
    }

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_nav_bar, this);
        ivLeft = findViewById(R.id.ivNavLeft);
        tvTitle = findViewById(R.id.tvNavTitle);
        ivRight = findViewById(R.id.ivNavRight);
        ivLeft.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onLeftMenuClick(v);
            }
        });
        ivRight.setOnClickListener(v -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onRightMenuClick(v);
            }
        });
        // Runs after the click listeners are attached. A disabled view does not fire its click
        // listener, so the hidden icon cannot trigger onRightMenuClick.
        setRightMenuEnabled(false);
    }

    public void setMiddleTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightMenuEnabled(boolean enabled) {
        // Enabled state and visibility change together, so this method never leaves the icon
        // visible but inert.
        ivRight.setEnabled(enabled);
        ivRight.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setRightMenuIcon(@DrawableRes int icon) {
        ivRight.setImageResource(icon);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * Empty defaults let callers override just one callback.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
