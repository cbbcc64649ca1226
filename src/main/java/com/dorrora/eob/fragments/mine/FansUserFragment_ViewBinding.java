/*
 * Copies FansUserFragment's recycler view and refresh layout out of the given root view when
 * constructed. unbind nulls both again, and only one call to unbind is allowed.
 */
package com.dorrora.eob.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;

public class FansUserFragment_ViewBinding implements Unbinder {
  private FansUserFragment target;

  @UiThread
  public FansUserFragment_ViewBinding(FansUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansUserFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rerefreshLayout = null;
  }
}
