/*
 * Binds the activity's title bar, refresh layout and recycler view from its view tree, and clears
 * them again in unbind. Binding fails if any of the three ids is missing or has another type.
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

public class WithdrawalSelectPaytypeActivity_ViewBinding implements Unbinder {
  private WithdrawalSelectPaytypeActivity target;

  @UiThread
  public WithdrawalSelectPaytypeActivity_ViewBinding(WithdrawalSelectPaytypeActivity target) {
    // Uses the window's decor view as the search root, so the bound views must be part of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalSelectPaytypeActivity_ViewBinding(WithdrawalSelectPaytypeActivity target,
      View source) {
    this.target = target;

    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
    target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalSelectPaytypeActivity target = this.target;
    // unbind may run only once, and a second call throws. After it runs, the activity's three view
    // fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.rerefreshLayout = null;
    target.mAutoLoadRecycler = null;
  }
}
