/*
 * Base fragment that inflates a layout chosen by the subclass once, binds its views through
 * KnifeKit, and calls initView then initData once the activity exists. The root view is cached, so
 * a later onCreateView detaches it from its old parent and returns the same instance. Its
 * toString() becomes the OkHttp tag, and onDestroy cancels requests under that tag and releases
 * the bindings. Progress and error calls go to a hosting BaseCommonActivity when there is one.
 * Otherwise errors go to this fragment's own handler, which branches on the error code.
 */
package com.dorrora.eob.base.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.BindPhoneActivity_;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.ResponseParent;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.KnifeKit;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.MyAlertWebviewDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCommonFragment extends Fragment {

    /**
     * Empty until onCreateView sets it to toString(); onDestroy cancels OkHttp requests under
     * whatever value it holds then.
     */
    protected String OKHTTP_TAG = "";
    /**
     * Inflated once and reused each time the fragment's view is recreated.
     */
    private View rootView;
    /**
     * Must return a positive layout id, or no root view is inflated.
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    /**
     * Kept so onDestroy can release the bindings made on the first inflation.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 获取根部局View
        if (rootView == null && getLayoutId() > 0) {
            // Inflated with a null parent, so layout attributes on the root that need a parent are
            // not applied; the fragment manager attaches the returned view.
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = KnifeKit.bind(this, rootView);
        } else {
            // A View can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Fragment.toString() includes the instance's identity hash, so each instance gets its own
        // tag.
        OKHTTP_TAG = toString();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is null when onCreateView returned null, and then both init hooks are skipped.
        if (getView() == null) {
            return;
        }
        // initView runs before initData, so data loading can use views already set up; both run
        // again whenever the view is recreated.
        this.initView(getView());
        this.initData();
    }

    //注册一个弹出浮层
    public void showProgress(String tip) {
        // Skipped while detached or while the host activity is finishing.
        if (this.getActivity() == null || this.getActivity().isFinishing())
            return;
        // Only a BaseCommonActivity host can show the overlay; other hosts show nothing.
        if(this.getActivity() instanceof BaseCommonActivity){
            ((BaseCommonActivity)getActivity()).showProgress(tip);
        }
    }

    public void showProgress() {
        showProgress("");
    }

    //关闭弹出浮层
    public void hideProgress() {
        if (this.getActivity() == null || this.getActivity().isFinishing())
            return;
        if(this.getActivity() instanceof BaseCommonActivity){
            ((BaseCommonActivity)getActivity()).closeProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels any OkHttp calls still pending under this instance's tag.
        OkHttpUtils.getInstance().cancelTag(OKHTTP_TAG);
    }

    /**
     * Returns true only when phone binding is not required and a member id is cached. The binding
     * check comes first: with bindMobile=false and muserBeBondMobile=true the bind-phone screen
     * opens even if a member id exists. Otherwise an empty memberId opens the login screen.
     */
    public boolean checkLogin() {
        LoginResponse response = UserSpreManager.getInstance().getLoginResponseCache();
        String memberId = response.getMemberId();
        boolean bindMobile = response.isBingMobile();
        boolean muserBeBondMobile = response.isMuserBeBondMobile();
        if (!bindMobile && muserBeBondMobile) {
            Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
            intent.putExtra("resultLogin", true);
            intent.putExtra("visitor", true);
            intent.putExtra("hindeRegist", false);
            startActivity(intent);
            return false;
        } else if (TextUtils.isEmpty(memberId)) {
            startActivity(new Intent(getActivity(), LoginNewActivity_.class));
            return false;
        }
        return true;
    }

    public void onErrorHandle(boolean flag, String errorCode, String errorMsg, ResponseParent data) {
        // When the host is a BaseCommonActivity, the fragment reacts the same way as an activity
        // would; in every other case, including when the fragment is detached, it falls back to
        // onErrorHandleFragment.
        if(getActivity() != null && getActivity() instanceof BaseCommonActivity){
            ((BaseCommonActivity) getActivity()).onErrorHandle(flag, errorCode, errorMsg, data);
        }else{
            onErrorHandleFragment(flag,errorCode, errorMsg, data);
        }
    }

    public void showToast(String value) {
        ToastUtil.showToast(getActivity(), value);
    }

    /**
     * Branches on errorCode alone; the flag argument is not read here.
     */
    public void onErrorHandleFragment(boolean flag, String errorCode, String errorMsg, ResponseParent data) {
        if ("4006".equals(errorCode)) {
            // Code 4006 needs data for its dialog and does nothing without it.
            if (data == null) return;
            showCancleDialog(data.getErrorMsg(), data.getMobile());

        } else if (errorCode.equals("4004")) {

            showToast(errorMsg);

        } else if (errorCode.equals("1002")) {
            showToast("您已太久未登录了，请重新登录");
            // Stores empty login and user-info responses, dropping the cached session, and posts
            // AcitivtyFinishListener(true) on the default EventBus for its subscribers.
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            EventBus.getDefault().post(new AcitivtyFinishListener(true));

        } else if (errorCode.equals("1001")) {
            // Code 1001 does the same reset as 1002, but posts the event first and shows the toast
            // last.
            EventBus.getDefault().post(new AcitivtyFinishListener(true));
            UserSpreManager.getInstance().setLoginResponseCache(new LoginResponse());
            UserSpreManager.getInstance().setUserInfoResponseCache(new UserInfoResponse());
            showToast("您已太久未登录了，请重新登录");

        }else if (errorCode.equals("9999")) {

            // Code 9999 and any unlisted code are only logged.
            LogUtil.e(errorMsg);

        } else {

            LogUtil.e(errorMsg);
        }
    }



    /**
     * The dialog is shown before its texts and listeners are set. The positive action dials the
     * given phone through Tool.intentPhone and then closes the dialog; the negative action only
     * closes it.
     */
    public void showCancleDialog(String msg, final String phone) {
        MyAlertWebviewDialog alert8 = new MyAlertWebviewDialog(getActivity(), true);
        alert8.show();

        alert8.setTitle("温馨提示");
        alert8.setContent(msg);
        alert8.setRightColor(R.color.colorTextG2);
        alert8.setLeftColor(R.color.colorPrimary);
        alert8.setRightText("取消");
        alert8.setLeftText("拨打客服电话");
        alert8.setOnPositiveListener((v) -> {
            Tool.intentPhone(getActivity(), phone);
            alert8.dismiss();
        });
        alert8.setOnNesitiveListener((v) -> {
            alert8.dismiss();
        });
    }
    public void setTitleBar(EaseCommonTitleBar titleBar, String title, boolean isShowBack) {
        titleBar.setTitle(title);
        titleBar.setTitleColor(R.color.colorTextG4);
        // When the back arrow is hidden it is set to GONE, so it takes no space.
        titleBar.setLeftImageVisable(isShowBack ? View.VISIBLE : View.GONE);
    }
    /**
     * This helper and the ones below only pass their values on to EaseCommonTitleBar.
     */
    public void setRightViewVisable(EaseCommonTitleBar titleBar,int visibility) {
        titleBar.setRightViewVisable(visibility);
    }

    public void setTitleBarRightText(EaseCommonTitleBar titleBar, String s) {
        titleBar.setRightTextContent(s);
    }
    public void setTitleBarRightTextColor(EaseCommonTitleBar titleBar, @ColorRes int color) {
        titleBar.setRightTextColor(color);
    }
    public void setTitleBarRightTextSize(EaseCommonTitleBar titleBar, int size) {
        titleBar.setRightTextSize(size);
    }

    public void setRightLayoutClickListener(EaseCommonTitleBar titleBar, View.OnClickListener onClickListener) {
        titleBar.setRightLayoutClickListener(onClickListener);
    }
}
