/*
 * Binds ComeinChildDetailActivity's title bar, both date fields, refresh layout and list from a
 * root view. It routes clicks on the two date fields and the look-up view to viewClick. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class ComeinChildDetailActivity_ViewBinding implements Unbinder {
  private ComeinChildDetailActivity target;

  /**
   * The three view fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131298426;

  private View view2131298425;

  private View view2131298261;

  @UiThread
  public ComeinChildDetailActivity_ViewBinding(ComeinChildDetailActivity target) {
    // Looks up views from the window's decor view, so it requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComeinChildDetailActivity_ViewBinding(final ComeinChildDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    // The date fields are both stored and clickable. The view is found once and then cast to
    // TextView, and a wrong type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.tv_tiem_start, "field 'tvTiemStart' and method 'viewClick'");
    target.tvTiemStart = Utils.castView(view, R.id.tv_tiem_start, "field 'tvTiemStart'", TextView.class);
    view2131298426 = view;
    // Clicks are debounced, so a rapid double tap reaches viewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiem_end, "field 'tvTiemEnd' and method 'viewClick'");
    target.tvTiemEnd = Utils.castView(view, R.id.tv_tiem_end, "field 'tvTiemEnd'", TextView.class);
    view2131298425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
    target.mAutoLoadRecycler = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'mAutoLoadRecycler'", RecyclerView.class);
    // The look-up view has no field on the activity. It only forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_look_up, "method 'viewClick'");
    view2131298261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComeinChildDetailActivity target = this.target;
    // Nulling the target before clearing makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.tvTiemStart = null;
    target.tvTiemEnd = null;
    target.rerefreshLayout = null;
    target.mAutoLoadRecycler = null;

    // Detaches each listener so the views no longer reference the activity.
    view2131298426.setOnClickListener(null);
    view2131298426 = null;
    view2131298425.setOnClickListener(null);
    view2131298425 = null;
    view2131298261.setOnClickListener(null);
    view2131298261 = null;
  }
}
