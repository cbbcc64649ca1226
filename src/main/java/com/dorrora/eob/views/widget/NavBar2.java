/*
 * A Toolbar whose content comes from view_nav_bar2 through AndroidAnnotations. The annotated
 * fields are bound after inflation, init then hides the right text and icon, and the @Click
 * methods forward taps to one OnMenuClickListener. Every setter except setOnMenuClickListener
 * touches bound fields, so it only works once binding has run, not on a bare NavBar2 made with
 * new.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 通用标题栏：左返回、中间标题、右文字/右图标
 */
@EViewGroup(R.layout.view_nav_bar2)
public class NavBar2 extends Toolbar {

    @ViewById(R.id.top)
    RelativeLayout top;

    @ViewById(R.id.ivMenuLeft)
    ImageView ivMenuLeft;

    @ViewById(R.id.ivMenuRightTxt)
    TextView ivMenuRightTxt;

    @ViewById(R.id.imgMenuRight)
    ImageView imgMenuRight;

    @ViewById(R.id.root)
    View root;

    @ViewById(R.id.tv_title)
    TextView mTitleTextView;

    private OnMenuClickListener mOnMenuClickListener;

    public NavBar2(Context context) {
        super(context);
    }

    public NavBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 右侧文字和图标在设置之前不显示
     */
    @AfterViews
    void init() {
        ivMenuRightTxt.setVisibility(GONE);
        imgMenuRight.setVisibility(GONE);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public void setMiddleTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setTopBackGround(@ColorRes int color) {
        // Takes a color resource id and paints the top container, not the Toolbar itself.
        top.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleColor(@ColorRes int color) {
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTitleTextColor(int colorValue) {
        // Overrides Toolbar.setTitleTextColor, so the color goes to the custom title view instead
        // of the Toolbar's built-in title. Unlike setTitleColor, it takes a color value rather
        // than a resource id.
        mTitleTextView.setTextColor(colorValue);
    }

    public void setLeftMenuIcon(@DrawableRes int icon) {
        ivMenuLeft.setImageResource(icon);
    }

    public void setRightTxt(String text) {
        ivMenuRightTxt.setText(text);
        // Showing the text undoes the hiding done in init.
        ivMenuRightTxt.setVisibility(VISIBLE);
    }

    @Click(R.id.ivMenuLeft)
    void onLeftMenuClick(View v) {
        // Taps before a listener is set are dropped.
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(v);
        }
    }

    @Click(R.id.ivMenuRightTxt)
    void onRightMenuClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onRightMenuClick(v);
        }
    }

    /**
     * 右图标与右文字同一回调
     */
    @Click(R.id.imgMenuRight)
    void onRightClick(View v) {
        // Goes through onRightMenuClick so the icon and the text share its null check.
        onRightMenuClick(v);
    }

    /**
     * 空实现，调用方只覆写需要的回调
     */
    public static abstract class OnMenuClickListener {
        public void onLeftMenuClick(View v) {
        }

        public void onRightMenuClick(View v) {
        }
    }
}
