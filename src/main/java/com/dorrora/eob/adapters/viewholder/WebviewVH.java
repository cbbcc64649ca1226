/*
 * Container that inflates view_webview and exposes its RecyclerViewFitWebSlidingView. The field is
 * filled only after the layout has been inflated and stays null before that.
 */
package com.dorrora.eob.adapters.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.RecyclerViewFitWebSlidingView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_webview)
public class WebviewVH extends LinearLayout {
    @ViewById(R.id.webview)
    RecyclerViewFitWebSlidingView webView;

    public WebviewVH(Context context) {
        super(context);
    }

    public WebviewVH(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFitWebSlidingView getWebView() {
        return webView;
    }

    /**
     * Replaces only the stored reference; the view hierarchy is not changed, so the new view is
     * not added to the layout.
     */
    public void setWebView(RecyclerViewFitWebSlidingView webView) {
        this.webView = webView;
    }
}
