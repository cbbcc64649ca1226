/*
 * Extends NavBar into a product-detail title bar with a white background, a share icon on the
 * existing right menu and a second icon for the collect state placed just left of it. One listener
 * serves both: setOnMenuClickListener hands it to NavBar and also keeps it here, so the second
 * icon's taps reach onRightTwoMenuClick.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.utils.Utils;

/**
 * 商品详情的标题栏：左返回、中间标题、右边分享和收藏(第二个右图标)，随页面滚动改变透明度
 */
public class NavBarProductDetail extends NavBar {

    /**
     * Created in code rather than inflated, so it exists only once the constructor has run; every
     * setter below depends on it.
     */
    private final ImageView ivRightTwo;
    private OnMenuClickListener mListener;

    public NavBarProductDetail(Context context) {
        this(context, null);
    }

    public NavBarProductDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        setRightMenuIcon(R.drawable.icon_share);
        setRightMenuEnabled(true);
        ivRightTwo = new ImageView(context);
        ivRightTwo.setScaleType(ImageView.ScaleType.CENTER);
        int size = Utils.dip2px(context, 48);
        LayoutParams params = new LayoutParams(size, size);
        // Placed to the left of the view with id ivNavRight, so the collect icon sits beside the
        // share icon.
        params.addRule(RelativeLayout.LEFT_OF, R.id.ivNavRight);
        addView(ivRightTwo, params);
        // mListener is read at tap time, so a listener set after construction still gets clicks;
        // before one is set, taps are ignored.
        ivRightTwo.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightTwoMenuClick(v);
            }
        });
        // Starts in the uncollected state; this call has to follow the assignment of ivRightTwo
        // above.
        setRightCollectBackGroud(false);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        // Also kept here because the second right icon's click handler reads it.
        super.setOnMenuClickListener(listener);
        mListener = listener;
    }

    /**
     * Looks up the ivNavLeft view on each call and replaces its image with the given drawable
     * resource.
     */
    public void setLeftMenuIcon(int icon) {
        ((ImageView) findViewById(R.id.ivNavLeft)).setImageResource(icon);
    }

    public void setTitleName(String title) {
        setMiddleTitle(title);
    }

    /** 收藏图标：已收藏与未收藏 */
    public void setRightCollectBackGroud(boolean collected) {
        ivRightTwo.setImageResource(collected ? R.drawable.icon_product_detail_collect_2_white : R.drawable.icon_product_detail_collect_2_black);
    }

    public void setDisplayRightCollectMenu(boolean display) {
        // GONE rather than INVISIBLE, so the icon frees its space when hidden.
        ivRightTwo.setVisibility(display ? VISIBLE : GONE);
    }

    /**
     * The default does nothing, so callers override only the clicks they care about.
     */
    public static abstract class OnMenuClickListener extends NavBar.OnMenuClickListener {
        public void onRightTwoMenuClick(View v) {
        }
    }
}
