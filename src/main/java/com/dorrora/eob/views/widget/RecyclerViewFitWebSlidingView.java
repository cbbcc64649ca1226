/*
 * Subclass of the com.tencent.smtt.sdk WebView that adds no behaviour; both constructors only pass
 * through, so it can be built in code or from XML.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 放在列表中的网页
 */
public class RecyclerViewFitWebSlidingView extends WebView {

    public RecyclerViewFitWebSlidingView(Context context) {
        super(context);
    }

    public RecyclerViewFitWebSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
