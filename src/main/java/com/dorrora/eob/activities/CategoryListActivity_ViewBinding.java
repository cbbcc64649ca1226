/*
 * Binds CategoryListActivity's title bar, refresh layout and RecyclerView by ID into its fields.
 * The binding fails at once if a view is missing or of the wrong type. unbind nulls the fields
 * once and then refuses to run again.
 */
package com.dorrora.eob.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class CategoryListActivity_ViewBinding implements Unbinder {
    private CategoryListActivity target;

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target) {
        // Uses the window's decor view as the source so the activity's whole content is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
        this.target = target;

        target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
        target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
        target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEaseCommonTitleBar = null;
        target.rerefreshLayout = null;
        target.mAutoLoadRecycler = null;
    }
}
