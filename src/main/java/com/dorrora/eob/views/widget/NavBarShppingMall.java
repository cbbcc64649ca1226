/*
 * Builds a search header by inflating view_nav_bar_shopping_mall into this LinearLayout and wiring
 * a left back icon and two search views. The search text box and the right-hand search button
 * share one click handler, so a tap on either reaches OnSearchListener, while the left icon
 * reaches OnMenuClickListener. Both listeners are read when the tap happens, so they can be set or
 * replaced at any time after construction.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

/**
 * 商品列表顶部栏：返回、搜索框(点击进入搜索页)、右侧"搜索"按钮
 */
public class NavBarShppingMall extends LinearLayout {

    private ImageView ivMenuLeft;
    private TextView txtSearchMsg;
    private TextView txtSearchRight;

    private OnMenuClickListener onMenuClickListener;
    private OnSearchListener onSearchListener;

    public NavBarShppingMall(Context context) {
        this(context, null);
    }

    public NavBarShppingMall(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_nav_bar_shopping_mall, this);
        ivMenuLeft = findViewById(R.id.ivMenuLeft);
        txtSearchMsg = findViewById(R.id.txtSearchMsg);
        txtSearchRight = findViewById(R.id.txtSearchRight);

        ivMenuLeft.setOnClickListener(v -> {
            if (onMenuClickListener != null) {
                onMenuClickListener.onLeftMenuClick(v);
            }
        });
        // One shared handler keeps the two search entry points identical.
        OnClickListener searchClick = v -> {
            if (onSearchListener != null) {
                onSearchListener.onSearchListener(v);
            }
        };
        txtSearchMsg.setOnClickListener(searchClick);
        txtSearchRight.setOnClickListener(searchClick);
    }

    /** 搜索框里显示的关键字 */
    public void setSearchTextView(String text) {
        txtSearchMsg.setText(text);
    }

    /** 搜索框的提示文字 */
    public void setSearchHintMsg(String hint) {
        // Clears any keyword first, because a hint only shows while the text is empty.
        txtSearchMsg.setText("");
        txtSearchMsg.setHint(hint);
    }

    /** 是否显示右侧的"搜索"按钮 */
    public void setNeedRightClickSearch(boolean need) {
        txtSearchRight.setVisibility(need ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setIvMenuLeftVisible(int visibility) {
        ivMenuLeft.setVisibility(visibility);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.onMenuClickListener = listener;
    }

    /**
     * Same name as the overload above; Java picks by argument type, so passing an OnSearchListener
     * sets the search callback, not the back callback.
     */
    public void setOnMenuClickListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    /**
     * Abstract with empty defaults, so callers override only what they need.
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View view) {
        }
    }

    public static abstract class OnSearchListener {
        public void onSearchListener(View view) {
        }
    }
}
