/*
 * Connects WithdrawRecordActivity to its layout. It looks up the title bar, refresh layout and
 * RecyclerView under a root view and stores them in the activity's fields. unbind clears those
 * fields and may be called only once.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {

    private WithdrawRecordActivity target;

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
        // The window's decor view is the root that the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
        this.target = target;

        target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
        target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
        target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawRecordActivity target = this.target;
        // The target is cleared before the fields, so a second call throws instead of working on
        // stale state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEaseCommonTitleBar = null;
        target.rerefreshLayout = null;
        target.mAutoLoadRecycler = null;
    }
}
