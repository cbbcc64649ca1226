/*
 * Shows home-page bulletins as TextViews built in code inside ll_bulletin. The underscore subclass
 * inflates the layout and finds that container, and bind rebuilds its children from a list of
 * ExpressNewsView items.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.models.DecorateModuleListModel;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 首页滚动公告。视图由HomeBulletinViewHold_.build(...)填充
 */
@EViewGroup(R.layout.adapter_home_bulletin)
public class HomeBulletinViewHold extends LinearLayout {

    @ViewById(R.id.ll_bulletin)
    LinearLayout llBulletin;

    public HomeBulletinViewHold(Context context) {
        super(context);
    }

    public HomeBulletinViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 滚动公告：依次列出公告标题，点击某条交给listener */
    public void bind(List<DecorateModuleListModel.ExpressNewsView> newsList, HomeAdapterListener listener) {
        // Clearing first makes each bind replace the old lines rather than append to them, and a
        // null list leaves the container empty.
        llBulletin.removeAllViews();
        if (newsList == null) {
            return;
        }
        for (DecorateModuleListModel.ExpressNewsView news : newsList) {
            TextView textView = new TextView(getContext());
            textView.setText(news.getTitle());
            textView.setSingleLine(true);
            // Each handler keeps its own news item, checks the listener only when clicked, and
            // passes 0 as the second argument for every item. For example, three bulletins give
            // three single-line TextViews in list order.
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBulletinListenerClick(news, 0);
                }
            });
            llBulletin.addView(textView);
        }
    }
}
