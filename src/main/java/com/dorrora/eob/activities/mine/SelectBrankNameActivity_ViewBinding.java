/*
 * Binds SelectBrankNameActivity: the constructor fills its etInputFriend, rcvSearch and
 * mEaseCommonTitleBar fields and routes taps on tv_cancel to onViewClicked. unbind undoes this
 * once, nulling the fields and removing the listener.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.custom.XEditText;

public class SelectBrankNameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private SelectBrankNameActivity target;

  /**
   * The tv_cancel view, kept so unbind can remove its listener.
   */
  private View view2131298134;

  @UiThread
  public SelectBrankNameActivity_ViewBinding(SelectBrankNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBrankNameActivity_ViewBinding(final SelectBrankNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another class, naming the field in the
    // message.
    target.etInputFriend = Utils.findRequiredViewAsType(source, R.id.et_input_friend, "field 'etInputFriend'", XEditText.class);
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298134 = view;
    // Debounced so that a rapid double tap runs only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBrankNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputFriend = null;
    target.rcvSearch = null;
    target.mEaseCommonTitleBar = null;

    // Removing the listener drops its reference to the activity.
    view2131298134.setOnClickListener(null);
    view2131298134 = null;
  }
}
