/*
 * Looks up the four views that CouponDetailActivity's fields use, by resource id, and clears them
 * again later. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. Each required lookup fails if its id is absent. unbind nulls the
 * activity's fields, which is why the activity's refreshFinish checks rerefreshLayout for null.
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

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Uses the whole window as the search root, so this form works only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
    target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
    // view_top is only shown or hidden, so it is bound as a plain View with no type cast.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.rerefreshLayout = null;
    target.mAutoLoadRecycler = null;
    target.view_top = null;
  }
}
