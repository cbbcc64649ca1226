/*
 * Binds the detail activity's title bar and recycler view fields to views found under a root view,
 * and clears them again on unbind; each binding object can be unbound only once.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class CominDetailActivity_ViewBinding implements Unbinder {
  private CominDetailActivity target;

  @UiThread
  public CominDetailActivity_ViewBinding(CominDetailActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CominDetailActivity_ViewBinding(CominDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CominDetailActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.mRecyclerView = null;
  }
}
