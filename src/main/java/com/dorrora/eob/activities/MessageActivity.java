/*
 * Message center screen. Once the views are bound, it titles the nav bar and makes its left menu
 * close the screen. Clicks on the two message rows, wired by MessageActivity_, open the matching
 * message list fragment.
 */
package com.dorrora.eob.activities;

import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.SystemMessage_;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 消息中心：系统消息(type 1)和交易消息(type 2)，各自打开该类消息的列表
 */
@EActivity(R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;

    /**
     * Called by MessageActivity_ only after mNavbar is bound, so the field is not null here.
     */
    @AfterViews
    void initView() {
        mNavbar.setMiddleTitle("消息中心");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    /**
     * Called from the tv_system_message click handler. The type is passed as the string "1", not
     * as a number.
     */
    void systemMessage() {
        showFragment(SystemMessage_.builder().arg("title", "系统消息").arg("type", "1").build());
    }

    /**
     * Called from the tv_trade_message click handler, with type "2".
     */
    void tradeMessage() {
        showFragment(SystemMessage_.builder().arg("title", "交易消息").arg("type", "2").build());
    }
}
