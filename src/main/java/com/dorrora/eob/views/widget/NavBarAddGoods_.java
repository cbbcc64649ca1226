/*
 * Extends NavBarAddGoods so the search toolbar inflates R.layout.view_nav_add_goods into itself,
 * fills its view fields and wires its clicks. Each constructor registers this object with its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which runs
 * onViewChanged to look up seven views, attach click listeners to five of them and then call
 * afterView. The build factories call onFinishInflate directly, so a bar built in code comes back
 * with its views bound and its search field already non-focusable.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarAddGoods_ extends NavBarAddGoods implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate, so the layout is inflated and views are bound only on the first
     * call, even if the method runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarAddGoods_(Context context) {
        super(context);
        init_();
    }

    public NavBarAddGoods_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarAddGoods build(Context context) {
        NavBarAddGoods_ instance = new NavBarAddGoods_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children directly to the toolbar; the
            // notifier must fire after this so the lookups in onViewChanged can find them.
            inflate(getContext(), R.layout.view_nav_add_goods, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this with its own notifier by swapping it in as the current static one, then
        // restores the previous notifier so any other view's registration is left untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NavBarAddGoods build(Context context, AttributeSet attrs) {
        NavBarAddGoods_ instance = new NavBarAddGoods_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        relaSearch = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSearch);
        rlShopping = (RelativeLayout) hasViews.internalFindViewById(R.id.rlShopping);
        // The EditText field edtSearchMsg is filled from id txtSearchMsg, and ivSearch below from
        // imageView34.
        edtSearchMsg = (EditText) hasViews.internalFindViewById(R.id.txtSearchMsg);
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        txtCancleSearch = (TextView) hasViews.internalFindViewById(R.id.txtCancleSearch);
        ivSearch = (ImageView) hasViews.internalFindViewById(R.id.imageView34);
        viewTopStatic = (View) hasViews.internalFindViewById(R.id.viewTopStatic);
        if (txtCancleSearch != null) {
            txtCancleSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCancleSearch(view);
                }
            });
        }
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onMenuClick(view);
                }
            });
        }
        if (relaSearch != null) {
            relaSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps on relaSearch go to onLeftMenuClick, which reports a search to the
                    // search listener.
                    onLeftMenuClick(view);
                }
            });
        }
        if (edtSearchMsg != null) {
            edtSearchMsg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only has an effect while the field is non-focusable; onSearchMenuClick
                    // checks this itself.
                    onSearchMenuClick(view);
                }
            });
        }
        if (ivSearch != null) {
            ivSearch.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    searchClick(view);
                }
            });
        }
        // Called last, because setEdittextFoucsEnable uses edtSearchMsg, which is null until it is
        // assigned above.
        afterView();
    }
}
