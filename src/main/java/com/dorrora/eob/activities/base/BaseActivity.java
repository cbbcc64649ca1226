/*
 * Base for the app's activities. It registers on the default EventBus in onCreate and unregisters
 * in onDestroy. It keeps one lazily created progress dialog and a CompositeSubscription that is
 * unsubscribed on destroy, and it hosts BaseFragments in R.id.container. Expired-token and
 * not-logged-in errors clear the cached login and post AcitivtyFinishListener(true), which each
 * registered BaseActivity receives in finishActivity and finishes on. The back key is first
 * offered to the topmost visible BaseFragment.
 */
package com.dorrora.eob.activities.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.api.ResponseCodeCommonManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.views.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类：子类用 @EActivity(layout)，由它注册 EventBus、管理进度框、Subscription 和 fragment
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    /**
     * Created with the activity and never replaced; after onDestroy unsubscribes it, RxJava
     * unsubscribes any further add at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 子类的 @Subscribe 方法都靠这里注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps a still-showing dialog from outliving its window.
        closeProgress();
        // Stops delivery to every subscription passed to addSubscription, so no callback reaches
        // views after destroy.
        mCompositeSubscription.unsubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * 页面根布局，用作 PopupWindow 的 parent
     */
    public View getView() {
        return findViewById(android.R.id.content);
    }

    public void showProgress() {
        showProgress("");
    }

    /**
     * 显示进度弹窗
     *
     * @param msg 提示文字
     */
    public void showProgress(String msg) {
        // Nothing is shown for a finishing activity, since a dialog window for it may fail to
        // attach.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused: a second call while it shows only changes the text, so
        // showProgress("保存中") over a visible "加载中..." just swaps the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Both null and "" fall back to "加载中...", which is what the no-argument overload relies
        // on.
        mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 页面销毁时统一取消
     */
    public void addSubscription(Subscription subscription) {
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    /**
     * 与 BaseCommonFragment.onErrorHandleFragment 相同的错误码处理
     */
    public void handleErrorMsg(boolean flag, String errorCode, String errorMsg) {
        // Three outcomes: DEFAULT_SHOWTOAST shows the server message, an expired token or
        // not-logged-in code forces logout, and any other code is only logged.
        if (ResponseCodeCommonManager.DEFAULT_SHOWTOAST.equals(errorCode)) {
            ToastUtil.showToast(this, errorMsg);
        } else if (ResponseCodeCommonManager.DEFAULT_TOKENOUTOFDATE.equals(errorCode) || ResponseCodeCommonManager.DEFAULT_NOTLOGIN.equals(errorCode)) {
            ToastUtil.showToast(this, "您已太久未登录了，请重新登录");
            // Cached login and user info are overwritten with empty response objects, then the
            // posted event finishes every registered activity whose finishActivity is not
            // overridden.
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
        } else {
            LogUtil.e(errorMsg);
        }
    }

    /**
     * 叠加一个 fragment 到 R.id.container 并加入回退栈，BaseFragment.finishFragment 可退回
     */
    public void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag is the class name, so two instances of one fragment class share a tag.
        transaction.add(R.id.container, fragment, fragment.getClass().getName());
        // The back-stack name is the current millis joined to this activity's hashCode as text;
        // millis 5000 and hashCode 42 give "500042". It is stored on the fragment before
        // addToBackStack reads it back.
        fragment.setmLastStackName(System.currentTimeMillis() + "" + hashCode());
        transaction.addToBackStack(fragment.getmLastStackName());
        // Allowing state loss lets the commit go through after onSaveInstanceState instead of
        // throwing IllegalStateException, at the cost of the change being lost if state is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * fragment 作为本页面的全部内容(不入回退栈，返回即关闭页面)
     */
    public void showActivityFragment(BaseFragment fragment) {
        // replace removes whatever fragments are in the container, and no back-stack entry is
        // added, so back falls through to the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /*** Activity的二级界面finish ****/
    @Subscribe
    public void finishActivity(AcitivtyFinishListener isfinish) {
        // An event carrying false is ignored.
        if (isfinish.isfinish) {
            finish();
        }
    }

    /**
     * 先交给最上层可见的 BaseFragment 处理返回键
     */
    @Override
    public void onBackPressed() {
        // Fragments are walked from the end of the list, so the most recently added one is asked
        // first.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                // A fragment that popped itself (finishFragment) and returned false is the one step.
                if (((BaseFragment) fragment).onBackPressed() || !fragment.isAdded()) {
                    return;
                }
                // Only the topmost visible BaseFragment is asked; when it declines, the activity's
                // default handling runs.
                break;
            }
        }
        // Reached when no visible BaseFragment exists or the top one declined; the default pops
        // the back stack or finishes the activity.
        super.onBackPressed();
    }
}
