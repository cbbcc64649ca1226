/*
 * Base activity that adds per-page request cancelling, optional EventBus registration, a reusable
 * progress dialog, shared handling of server error codes, and title-bar helpers. onCreate
 * registers with EventBus only when a subclass opts in through useEventBus() and it is not yet
 * registered, and onDestroy undoes what was set up: it closes the dialog, unregisters, and cancels
 * OkHttp requests tagged with OKHTTP_TAG before calling super.
 */
package com.dorrora.eob.base.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.ResponseCodeCommonManager;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertWebviewDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * EaseBaseComonActivity 之上加：请求 tag(销毁时取消)、可选的 EventBus 注册、进度框、错误码处理和标题栏方法
 */
public abstract class BaseCommonActivity extends EaseBaseComonActivity {

    /**
     * 本页面请求的 tag，onDestroy 时按它取消
     */
    protected String OKHTTP_TAG = toString();

    /**
     * Created on the first showProgress call and reused afterwards; closed in onDestroy.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps register from being called twice for the same instance.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 有 @Subscribe 方法的子类返回 true
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        // Checked before unregistering because subclasses that return false from useEventBus were
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only requests started with this tag are cancelled here; untagged requests keep running
        // after the page is gone.
        OkHttpUtils.getInstance().cancelTag(OKHTTP_TAG);
        super.onDestroy();
    }

    public void showProgress() {
        showProgress("");
    }

    //注册一个弹出浮层
    public void showProgress(String tip) {
        // Nothing is shown once the activity is finishing, so no dialog is attached to a window
        // that is about to go away.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // An empty or null tip falls back to the default loading text; calling again while the
        // dialog is showing only updates its message.
        mProgressDialog.setMessage(TextUtils.isEmpty(tip) ? "加载中..." : tip);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    //关闭弹出浮层
    public void closeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String value) {
        ToastUtil.showToast(this, value);
    }

    /**
     * 与 BaseCommonFragment.onErrorHandleFragment 相同的错误码处理，data 可为 null
     */
    public void onErrorHandle(boolean flag, String errorCode, String errorMsg, ResponseParent data) {
        // The blacklisted-user code needs data for the message and phone number; with data null
        // nothing is shown at all.
        if (ResponseCodeCommonManager.DEFAULT_BLACKUSER.equals(errorCode)) {
            if (data == null) return;
            showCancleDialog(data.getErrorMsg(), data.getMobile());
        } else if (ResponseCodeCommonManager.DEFAULT_SHOWTOAST.equals(errorCode)) {
            showToast(errorMsg);
        } else if (ResponseCodeCommonManager.DEFAULT_TOKENOUTOFDATE.equals(errorCode) || ResponseCodeCommonManager.DEFAULT_NOTLOGIN.equals(errorCode)) {
            // Expired token and not-logged-in are handled the same way: cached login and user info
            // are overwritten with empty response objects and an AcitivtyFinishListener(true)
            // event is posted for subscribers to react to.
            showToast("您已太久未登录了，请重新登录");
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else {
            // Any other code is only logged; the user sees nothing.
            LogUtil.e(errorMsg);
        }
    }

    /**
     * 左按钮拨打客服电话
     */
    public void showCancleDialog(String msg, final String phone) {
        MyAlertWebviewDialog alert8 = new MyAlertWebviewDialog(this, true);
        alert8.show();

        alert8.setTitle("温馨提示");
        alert8.setContent(msg);
        alert8.setRightColor(R.color.colorTextG2);
        alert8.setLeftColor(R.color.colorPrimary);
        alert8.setRightText("取消");
        alert8.setLeftText("拨打客服电话");
        // The positive listener dials the given number and then closes the dialog; the negative
        // listener only closes it.
        alert8.setOnPositiveListener((v) -> {
            Tool.intentPhone(this, phone);
            alert8.dismiss();
        });
        alert8.setOnNesitiveListener((v) -> {
            alert8.dismiss();
        });
    }

    /**
     * 返回区域关闭页面
     */
    public void setTitleBar(EaseCommonTitleBar titleBar, String title, boolean isShowBack) {
        titleBar.setTitle(title);
        titleBar.setTitleColor(R.color.colorTextG4);
        titleBar.setLeftImageVisable(isShowBack ? View.VISIBLE : View.GONE);
        // The click listener is set regardless of isShowBack, so the left area finishes the page
        // even when its icon is hidden.
        titleBar.setLeftLayoutClickListener(v -> finish());
    }

    public void setTitleBarRightText(EaseCommonTitleBar titleBar, String s) {
        titleBar.setRightTextContent(s);
    }

    public void setRightLayoutClickListener(EaseCommonTitleBar titleBar, View.OnClickListener onClickListener) {
        titleBar.setRightLayoutClickListener(onClickListener);
    }
}
