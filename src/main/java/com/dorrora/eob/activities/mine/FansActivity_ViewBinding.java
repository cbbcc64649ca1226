/*
 * Finds the five views that FansActivity uses and routes taps on the rl_agent and rl_user rows to
 * its viewClick. Both listeners are DebouncingOnClickListener, so rapid repeated taps are
 * collapsed before they reach viewClick. The two row views are kept in fields only so unbind can
 * detach their listeners. unbind clears the activity's fields, removes both listeners, and throws
 * if it is called a second time.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Kept so unbind can remove its click listener, since the activity has no field for this row.
   */
  private View rlAgentView;

  private View rlUserView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.view_user = Utils.findRequiredView(source, R.id.view_user, "field 'view_user'");
    target.view_agent = Utils.findRequiredView(source, R.id.view_agent, "field 'view_agent'");
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_agent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tv_agent'", TextView.class);
    // The description names the handler method and appears in the error raised when rl_agent is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_agent, "method 'viewClick'");
    rlAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view so viewClick can branch on its id.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'viewClick'");
    rlUserView = view;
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
    FansActivity target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.view_user = null;
    target.view_agent = null;
    target.tv_user = null;
    target.tv_agent = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // released activity.
    rlAgentView.setOnClickListener(null);
    rlAgentView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
