/*
 * Shows the refund screen by hosting a RefundFragment in the container of the activity_nomal
 * layout; start() launches it from the activity that AppManager reports as current.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.fragments.RefundFragment;
import com.dorrora.eob.fragments.RefundFragment_;

/**
 * <p>
 * 退款 Activity
 * </p>
 */
public class RefundActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nomal);

    // 加载 RefundFragment
    if (savedInstanceState == null) {
      // Adding only on a fresh start avoids a duplicate, because after recreation the fragment
      // manager restores the fragment it already holds.
      final RefundFragment refundFragment = RefundFragment_.builder().build();

      final FragmentManager fm = getSupportFragmentManager(); // support.v4 的 FragmentManager
      final FragmentTransaction ft = fm.beginTransaction();
      ft.add(R.id.container, refundFragment, refundFragment.getClass().getName());
      // Commits even if state was already saved, accepting that the add may then be lost.
      ft.commitAllowingStateLoss();
    }
  }

  /**
   * 启动
   */
  public static void start() {
    // Uses the current activity as the Context, so callers need none of their own.
    Intent starter =
        new Intent(AppManager.getAppManager().getCurrentActivity(), RefundActivity.class);
    AppManager.getAppManager().startActivity(starter);
  }
}
