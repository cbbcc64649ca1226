/*
 * Lets the user set a new login password. Tapping textView3 reads both fields and checks them with
 * checkPassword. If they pass, the keyboard is hidden, a progress dialog shown and the new
 * password sent through UserManager.updatePassword. The callback closes the dialog, then either
 * shows a success toast and finishes or shows the server's message.
 */
package com.dorrora.eob.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 设置登录密码：两次输入一致后提交
 */
@EActivity(R.layout.activity_setting_password)
public class SettingPasswordActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.edtnewPwd)
    EditText edtnewPwd;
    @ViewById(R.id.edtsurePwd)
    EditText edtsurePwd;

    @AfterViews
    void initView() {
        mNavbar.setMiddleTitle("设置密码");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    @Click(R.id.textView3)
    void changePassword() {
        String newPwd = edtnewPwd.getText().toString();
        String surePwd = edtsurePwd.getText().toString();
        // checkPassword has already shown the reason, so the request is simply not sent.
        if (!checkPassword(newPwd, surePwd)) {
            return;
        }
        Tool.hideInputMethod(this, edtsurePwd);
        showProgress();
        UserManager.updatePassword(newPwd, new PostSubscriber<String>().getSubscriber(callback_password));
    }

    /**
     * 新密码不少于6位且两次一致
     */
    static boolean checkPassword(String newPwd, String surePwd) {
        // Example: "12345" fails this length rule. "123456" with a confirmation of "123457" passes
        // it but fails the match below. Nothing is trimmed, so spaces count toward the six
        // characters.
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6) {
            ToastUtil.showToast("请输入不少于6位的新密码");
            return false;
        }
        // Only newPwd is null-checked; a null surePwd is treated as a mismatch by equals.
        if (!newPwd.equals(surePwd)) {
            ToastUtil.showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    ResponseResultListener<String> callback_password = new ResponseResultListener<String>() {
        @Override
        public void success(String result) {
            closeProgress();
            ToastUtil.showToast("密码设置成功");
            finish();
        }

        @Override
        public void fialed(String code, String msg) {
            closeProgress();
            // A null or empty message shows no toast, so the failure is visible only as the dialog
            // closing.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showToast(msg);
            }
        }
    };
}
