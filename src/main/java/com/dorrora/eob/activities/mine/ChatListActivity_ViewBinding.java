/*
 * Wires ChatListActivity's views and click handlers from a root view and later releases them. The
 * constructor looks up fifteen required views by id, stores them in the activity's fields, and
 * attaches debounced click listeners to the two submit views. unbind reverses this: it clears the
 * fields and removes the listeners, and it may run only once per binding.
 */
package com.dorrora.eob.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.custom.EaseChatInputMenu;

public class ChatListActivity_ViewBinding implements Unbinder {
  private ChatListActivity target;

  /**
   * Kept so that unbind can detach the listener from the order-submit view.
   */
  private View view2131297047;

  /**
   * Kept so that unbind can detach the listener from the product-submit view.
   */
  private View view2131297043;

  @UiThread
  public ChatListActivity_ViewBinding(ChatListActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatListActivity_ViewBinding(final ChatListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
    // the quoted text names the field in that error.
    target.mEaseCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mEaseCommonTitleBar, "field 'mEaseCommonTitleBar'", EaseCommonTitleBar.class);
    target.rerefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'rerefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mAutoLoadRecycler, "field 'recyclerView'", RecyclerView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.inputMenu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvCreatDate = Utils.findRequiredViewAsType(source, R.id.tv_cerat_date, "field 'tvCreatDate'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.ivOrderPicture = Utils.findRequiredViewAsType(source, R.id.iv_order_picture, "field 'ivOrderPicture'", ImageView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderStatu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'tvOrderStatu'", TextView.class);
    target.rl_product = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rl_product'", RelativeLayout.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_picture, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // Both submit views send clicks to the same viewClick, so the activity must tell them apart by
    // the view id.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'viewClick'");
    view2131297047 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_product, "method 'viewClick'");
    view2131297043 = view;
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
    // Copies the target and nulls the field first, so a second unbind call sees null and throws
    // instead of clearing twice.
    ChatListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCommonTitleBar = null;
    target.rerefreshLayout = null;
    target.recyclerView = null;
    target.inputMenu = null;
    target.ll_order = null;
    target.tvOrderCode = null;
    target.tvCreatDate = null;
    target.tvOrderName = null;
    target.ivOrderPicture = null;
    target.tvOrderPrice = null;
    target.tvOrderStatu = null;
    target.rl_product = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductPrice = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
  }
}
