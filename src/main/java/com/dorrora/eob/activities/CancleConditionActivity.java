/*
 * Shows the cancellation conditions and, when opened with the fromUserSafe extra set to true,
 * moves on to the account-cancellation page.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注销条件：阅读后进入注销账号页面
 */
@EActivity(R.layout.activity_cancle_condition)
public class CancleConditionActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("注销条件");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    @Click(R.id.tv_next)
    void next() {
        // Without the extra the default false applies, so the next button only closes this page.
        // With it, CancleUserActivity_ opens first and this page still finishes, which leaves it
        // out of the back stack.
        if (getIntent().getBooleanExtra("fromUserSafe", false)) {
            startActivity(new Intent(this, CancleUserActivity_.class));
        }
        finish();
    }
}
