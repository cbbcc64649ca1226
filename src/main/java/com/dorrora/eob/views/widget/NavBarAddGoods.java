/*
 * A Toolbar with a search box, a left menu icon, a cancel text, a search icon and a top strip
 * whose color and visibility can be set. Its view fields are filled from
 * R.layout.view_nav_add_goods before afterView runs. afterView makes the search field
 * non-focusable, so taps on it are handled as search clicks. Clicks are forwarded to three
 * optional listeners held in fields: OnMenuClickListener for the left icon, OnSearchListener for
 * search and cancel, and OnReFocusableListener for when the field is made focusable again. Every
 * setter that touches a view needs the views bound first, because until then the fields are null.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_nav_add_goods)
public class NavBarAddGoods extends Toolbar {
    @ViewById(R.id.relaSearch)
    RelativeLayout relaSearch;

    @ViewById(R.id.rlShopping)
    RelativeLayout rlShopping;

    @ViewById(R.id.txtSearchMsg)
    EditText edtSearchMsg ;

    @ViewById(R.id.ivMenuLeft)
    ImageView ivMenuLeft;

    @ViewById(R.id.txtCancleSearch)
    TextView txtCancleSearch;

    @ViewById(R.id.imageView34)
    ImageView ivSearch;

    @ViewById(R.id.viewTopStatic)
    View viewTopStatic;

    public NavBarAddGoods(Context context) {
        super(context);
    }

    public NavBarAddGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @AfterViews
    void afterView() {
        // Passing false skips the listener branch, so setup calls no listener, and later taps on
        // the field reach onSearchMenuClick as searches.
        setEdittextFoucsEnable(false);
    }

    public void setViewTopStaticColor(int color) {
        viewTopStatic.setBackgroundColor(color);
    }

    /**
     * Colors rlShopping, the layout bound from R.id.rlShopping, rather than the top strip.
     */
    public void setViewTopStaticRelativeColor(int color) {
        rlShopping.setBackgroundColor(color);
    }

    /**
     * 自定义内部菜单點擊事件
     */
    private OnMenuClickListener mOnMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    public interface OnMenuClickListener {
        void onLeftMenuClick(View v);
    }

    /**
     * 自定义内部菜单點擊事件
     */
    private OnSearchListener mOnSearchListener;

    /**
     * Overload of the setter above, chosen by the argument's type; this one stores the search
     * listener, so both listeners are set under the same method name.
     */
    public void setOnMenuClickListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void setOnReFocusableListener(OnReFocusableListener onReFocusableListener) {
        mOnReFocusableListener = onReFocusableListener;
    }

    /**
     * Abstract class with empty default methods, so a caller overrides only the callbacks it needs
     * and the rest do nothing.
     */
    public static abstract class OnSearchListener {
        public void onSearchListener(View v) {
        }

        public void onCancleSearchListener(View v) {
        }

        public void onRightImageSearch(View v) {
        }

    }

    /**
     * 搜索框重新获得焦点时的监听
     */
    private OnReFocusableListener mOnReFocusableListener;

    public interface OnReFocusableListener {
        void onReFocusable(EditText v);
    }


    /**
     * 设置搜索框数据
     */
    public void setSearchTextView(String content) {
        edtSearchMsg.setText(content);
    }

    /**
     * 设置搜索框文字颜色
     */
    public void setSearchTextViewColor(int color) {
        edtSearchMsg.setTextColor(color);
    }

    //  设置取消按钮的可见性
    public void setCanaleSearchVisable(int visible) {
        txtCancleSearch.setVisibility(visible);
    }

    public void setSearchHintMsg(String content) {
        edtSearchMsg.setHint(content);
    }

    public void setEdittextFoucsEnable(boolean isFocused) {
        //不能设置成false可以点击它的parent view
        edtSearchMsg.setFocusable(isFocused);
        // Only the true path turns on touch-mode focus and notifies mOnReFocusableListener; false
        // only clears focusable and calls no listener.
        if (isFocused) {
            edtSearchMsg.setFocusableInTouchMode(true);

            if (mOnReFocusableListener != null) {
                mOnReFocusableListener.onReFocusable(edtSearchMsg);
            }
        }
    }

    public String getSearchContent() {
        return edtSearchMsg.getText().toString();
    }

    /**
     * 设置键盘搜索监听
     */
    public void setEditorAction(TextView.OnEditorActionListener listener) {
        edtSearchMsg.setOnEditorActionListener(listener);
    }

    @Click(R.id.txtCancleSearch)
    void onCancleSearch(final View v) {
        // Each listener is optional, and every click handler here does nothing while its listener
        // is null.
        if (mOnSearchListener != null) {
            mOnSearchListener.onCancleSearchListener(v);
        }
    }

    public void setIvMenuLeftVisible(int code) {
        ivMenuLeft.setVisibility(code);
    }

    @Click(R.id.ivMenuLeft)
    void onMenuClick(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onLeftMenuClick(v);
        }
    }

    /**
     * Bound to relaSearch, this reports to the search listener, not to the menu listener.
     */
    @Click(R.id.relaSearch)
    void onLeftMenuClick(View v) {
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchListener(v);
        }
    }

    @Click(R.id.txtSearchMsg)
    void onSearchMenuClick(View v) {
        // 点击的是输入框，只有在它不可获得焦点时才触发搜索
        if (mOnSearchListener != null && !edtSearchMsg.isFocusable()) {
            mOnSearchListener.onSearchListener(v);
        }
    }


    @Click(R.id.imageView34)
    void searchClick(View view) {
        if (mOnSearchListener != null) {
            // With the default false, the search icon acts like a tap on the search area; when set
            // to true it calls onRightImageSearch instead.
            if (isNeedRightClickSearch) {
                mOnSearchListener.onRightImageSearch(view);
            } else {
                mOnSearchListener.onSearchListener(view);
            }
        }
    }

    private boolean isNeedRightClickSearch = false;

    public boolean isNeedRightClickSearch() {
        return isNeedRightClickSearch;
    }

    public void setNeedRightClickSearch(boolean isNeedRightClickSearch) {
        this.isNeedRightClickSearch = isNeedRightClickSearch;
    }

    public void setViewTopStatic(int state) {
        viewTopStatic.setVisibility(state);
    }

}
