/*
 * Settings screen with account-security, password and feedback rows plus a logout button.
 * afterView titles the rows and gives each one the same left width and empty right text;
 * clickListener branches on the clicked id. Logout calls the server. On success it caches a
 * cleared LoginResponse, resets the stored password, connection flag and sign time, and posts
 * AcitivtyFinishListener(true) on the default EventBus.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 设置：账户安全、设置密码、意见反馈、退出登录
 */
@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.item_account_safe)
    ItemIconTextIcon itemAccountSafe;
    @ViewById(R.id.item_password)
    ItemIconTextIcon itemPassword;
    @ViewById(R.id.item_feedback)
    ItemIconTextIcon itemFeedback;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("设置");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                // The back arrow closes the page after the default left-menu handling.
                finish();
            }
        });
        itemAccountSafe.setTitle("账户安全");
        itemPassword.setTitle("设置密码");
        itemFeedback.setTitle("意见反馈");
        for (ItemIconTextIcon item : new ItemIconTextIcon[]{itemAccountSafe, itemPassword, itemFeedback}) {
            // 15 dp is converted to pixels for the current screen density.
            item.setLeftWidth(Utils.dip2px(this, 15));
            item.setRightText("");
        }
    }

    @Click({R.id.item_account_safe, R.id.item_password, R.id.item_feedback, R.id.tv_logout})
    void clickListener(View view) {
        int id = view.getId();
        // Only these four ids have the listener attached, so an unmatched id does nothing.
        if (id == R.id.item_account_safe) {
            startActivity(new Intent(this, UserSafeActivity_.class));
        } else if (id == R.id.item_password) {
            startActivity(new Intent(this, SettingPasswordActivity_.class));
        } else if (id == R.id.item_feedback) {
            startActivity(new Intent(this, FeedbackActivity_.class));
        } else if (id == R.id.tv_logout) {
            showProgress("正在退出");
            // The callback closes the progress dialog on both success and failure.
            UserManager.exitlogin(new PostSubscriber<String>().getSubscriber(callback_exitLogin));
        }
    }

    ResponseResultListener<String> callback_exitLogin = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            closeProgress();
            ToastUtil.showToast("退出成功");
            UserSpreManager spreManager = UserSpreManager.getInstance();
            LoginResponse response = new LoginResponse();
            // A fresh response is cleared and cached over the old one, so the saved login data is
            // overwritten rather than removed.
            response.clearLogin();
            spreManager.setLoginResponseCache(response);
            spreManager.setLoginConnect(false);
            spreManager.setUserPasswd("");
            spreManager.setSignTime(-1L);
            // This screen does not call finish itself; closing it is left to subscribers of this
            // event.
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        }

        @Override
        public void fialed(String code, String msg) {
            // Failure only hides the progress dialog; no message is shown and the cached login
            // stays as it was.
            closeProgress();
        }
    };
}
