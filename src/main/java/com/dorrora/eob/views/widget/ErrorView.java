/*
 * Holds an error screen's views, which AndroidAnnotations binds into the annotated fields. show
 * adds it as a match-parent child of a parent, and hide detaches it. The fields stay null in a
 * plain ErrorView, so use an ErrorView_ instance (from build or XML) before calling any setter.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 错误页：盖在给定父布局上，可带返回栏和"重试"按钮
 */
@EViewGroup(R.layout.view_error)
public class ErrorView extends RelativeLayout {

    @ViewById(R.id.errorToolbar)
    View errorToolbar;

    @ViewById(R.id.ivErrorBack)
    ImageView ivErrorBack;

    @ViewById(R.id.ivError)
    ImageView ivError;

    @ViewById(R.id.tvError)
    TextView tvError;

    @ViewById(R.id.tvErrorSubmit)
    TextView tvErrorSubmit;

    public ErrorView(Context context) {
        super(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // A view can have only one parent, so hide must run before showing it again or in another
        // container.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        // Does nothing when the view is not attached.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setErrorImage(int resId) {
        ivError.setImageResource(resId);
    }

    public void setErrorTextView(String text) {
        tvError.setText(text);
    }

    public void setErrorSubmitText(String text) {
        tvErrorSubmit.setText(text);
    }

    public void setHasToorBar(boolean hasToolbar) {
        // GONE removes the toolbar from the layout rather than leaving blank space.
        errorToolbar.setVisibility(hasToolbar ? VISIBLE : GONE);
    }

    public void setToolbarBack(OnClickListener listener) {
        ivErrorBack.setOnClickListener(listener);
    }

    public void setErrorSubmit(OnClickListener listener) {
        tvErrorSubmit.setOnClickListener(listener);
    }
}
