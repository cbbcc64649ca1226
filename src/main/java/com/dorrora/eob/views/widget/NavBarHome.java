/*
 * Inflates the home search bar and reports taps on its search text through
 * HomeToolbarListener.onSearchClick. The listener is read at tap time, so it can be set after
 * construction.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeToolbarListener;

/**
 * 首页顶部栏：搜索框，点击进入搜索页
 */
public class NavBarHome extends LinearLayout {

    private TextView txtSearchMsg;
    private HomeToolbarListener listener;

    public NavBarHome(Context context) {
        this(context, null);
    }

    public NavBarHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View.inflate attaches the layout's views directly under this LinearLayout.
        inflate(context, R.layout.view_nav_bar_home, this);
        txtSearchMsg = findViewById(R.id.txtSearchMsg);
        txtSearchMsg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearchClick();
            }
        });
    }

    public void setListener(HomeToolbarListener listener) {
        this.listener = listener;
    }

    public TextView getTxtSearchMsg() {
        // Returns the search text view itself, so callers can change it directly.
        return txtSearchMsg;
    }
}
