/*
 * Base fragment that sends progress dialogs to a host BaseActivity and shows a reusable error view
 * in a chosen parent. It pushes fragments onto the activity back stack under a generated name,
 * which finishFragment later pops back to. Retrofit calls in mCallArray are cancelled on detach,
 * and subscriptions passed to addSubscription are unsubscribed on destroy. It also has
 * RecyclerView scroll-position checks and a network check. inspectNet must run before isNetConnect
 * reflects the current network, and showError must run before setToolbarBack or setErrorSubmit
 * have any effect.
 */
package com.dorrora.eob.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.JupshReceiveActivity;
import com.dorrora.eob.activities.MainActivity;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.manager.PermissonManager;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.NetUtil;
import com.dorrora.eob.utils.PermissionUtili;
import com.dorrora.eob.views.widget.ErrorView;
import com.dorrora.eob.views.widget.ErrorView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;

import retrofit2.Call;

import rx.Subscription;

/**
 * Fragment基类
 */
@EFragment
public abstract class BaseFragment extends Fragment {

    /**
     * Built on the first showError call and reused after that; while it is null, setToolbarBack,
     * setErrorSubmit and hideError do nothing.
     */
    private ErrorView mErrorPage;

    private Runnable runnable;
    /**
     * Time of the previous isFastDoubleClick call in milliseconds; it starts at 0, so the first
     * call always counts as slow.
     */
    private long lastClickTime;

    private PermissonManager mPermissonManager;

    /**
     * mLastStackName is the back-stack entry name that showFragment gave this fragment;
     * finishFragment pops back to it.
     */
    public String getmLastStackName() {
        return mLastStackName;
    }

    public void setmLastStackName(String mLastStackName) {
        this.mLastStackName = mLastStackName;
    }

    /**
     * 这个记录了fragment的last名称
     */
    private String mLastStackName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so the manager is bound to the activity currently hosting the
        // fragment.
        mPermissonManager = new PermissonManager(getActivity());
    }

    private static final int REQUEST_CODE = 0;

    @Override
    public void onPause() {
        super.onPause();
    }


    public void showProgress() {
        // Does nothing when the host is not a BaseActivity, including when detached, because
        // getActivity() is then null and instanceof is false.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress();
        }
    }

    /**
     * 显示进度弹窗
     *
     * @param msg
     */
    public void showProgress(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgress(msg);
        }
    }

    public void closeProgress() {
        this.hideProgress();
    }

    public void hideProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeProgress();
        }
    }


    /**
     * 使用默认view进行错误显示
     */
    protected void showError() {
        // Puts the error page in the parent of this fragment's root view, beside the content;
        // getView() must be non-null, so call only between onCreateView and onDestroyView.
        ViewGroup parent = (ViewGroup) getView().getParent();
        showError(parent);
    }

    /**
     * 指定ID显示
     *
     * @param id 父级view的id
     */
    protected void showError(int id) {
        // The id is looked up inside this fragment's view, and the found view must be a ViewGroup.
        ViewGroup parent = (ViewGroup) getView().findViewById(id);
        showError(parent);
    }

    /**
     * 指定View显示
     *
     * @param parent 父级viewGroup
     */
    protected void showError(ViewGroup parent) {
        if (getActivity() == null) return;
        if (mErrorPage == null) {
            mErrorPage = ErrorView_.build(getActivity());
        }
        // If the page is already shown, the call does nothing, so repeated errors don't stack. If
        // it still has a parent but isn't shown, hide() detaches it first so show() can add it to
        // the new parent.
        if (!mErrorPage.isShown()) {
            if (mErrorPage.getParent() != null) {
                mErrorPage.hide();
            }
            mErrorPage.show(parent);
        }
    }


    /**
     * Like showError(ViewGroup), but it sets image, text, button label and toolbar flag, and
     * always uses the root view as parent. The settings only apply when the page isn't already
     * shown.
     */
    protected void showError(int errorImage, String errorText, String submitText, boolean isHasToorBar) {
        if (getActivity() == null) return;
        if (mErrorPage == null) {
            mErrorPage = ErrorView_.build(getActivity());
        }
        if (!mErrorPage.isShown()) {
            if (mErrorPage.getParent() != null) {
                mErrorPage.hide();
            }
            mErrorPage.setErrorImage(errorImage);
            mErrorPage.setErrorTextView(errorText);
            mErrorPage.setErrorSubmitText(submitText);
            mErrorPage.setHasToorBar(isHasToorBar);
            mErrorPage.show((ViewGroup) getView());
        }
    }

    /**
     * Only affects an error page that has already been built by showError.
     */
    protected void setToolbarBack(View.OnClickListener onClickListener) {
        if (mErrorPage != null) {
            mErrorPage.setToolbarBack(onClickListener);
        }
    }

    protected void setErrorSubmit(@NonNull View.OnClickListener onClickListener) {
        if (mErrorPage != null) {
            mErrorPage.setErrorSubmit(onClickListener);
        }
    }


    /**
     * 隐藏错误界面
     */
    protected void hideError() {
        if (mErrorPage != null) {
            mErrorPage.hide();
        }
    }

    /**
     * 用于错误界面"重试"按钮的点击监听
     *
     * @param v
     */
    protected void onErrorClick(View v) {
    }

    /**
     * 创建一个错误界面的点击事件
     *
     * @return
     */
    private View.OnClickListener createErrorPageClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the error before calling the hook, so a subclass retry starts with the
                // error page gone.
                hideError();
                onErrorClick(v);
            }

        };
    }

    /**
     * 页面跳转方法
     *
     * @param c
     */
    public void startActivity(Class c) {
        Intent it = new Intent();
        it.setClass(getActivity(), c);
        startActivity(it);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to each child fragment so nested fragments receive it;
        // getFragments() can return null, hence the check.
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (Fragment mListenr : list) {
                mListenr.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Background
    protected void clearAllJob() {
        for (Call subscriber : mCallArray) {
            if (subscriber != null) {
                subscriber.cancel();
            }
        }
    }


    /**
     * Subclasses add their Retrofit calls here so they are cancelled when the fragment detaches.
     */
    protected ArrayList<Call> mCallArray = new ArrayList<>();

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending calls on leaving the activity, then finishes the host if it is a
        // JupshReceiveActivity.
        clearAllJob();
        if (getActivity() instanceof JupshReceiveActivity) {
            ((JupshReceiveActivity) getActivity()).finishActivity(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches, so they don't fall through to a fragment below it;
        // showFragment adds fragments on top rather than replacing them.
        view.setClickable(true);
    }

    @Override
    public void onDestroyView() {
        // Error page and progress are removed before super tears the view down.
        this.hideError();
        this.hideProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindSubscription();
    }

    /**
     * 显示fragment
     *
     * @param context  上下文
     * @param fragment 子fragment
     */
    public void showFragment(Context context, BaseFragment fragment) {
        // The context must be an AppCompatActivity; any other type makes the cast throw.
        if (context != null) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (activity.getSupportFragmentManager() != null) {
                // isFastDoubleClick runs first and updates the click time on every call. The
                // request is dropped only if it comes within 500 ms of the previous one and
                // targets the same class as the last fragment shown.
                if (isFastDoubleClick() && mLastFragmentName.equals(fragment.getClass().getName())) {
                    return;
                }
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(0, 0, 0, 0);
                // Adds rather than replaces in R.id.container, tagged with the class name; no
                // animations are set.
                transaction.add(R.id.container, fragment, fragment.getClass().getName());
                // The name is the current millis joined with the calling fragment's hash code,
                // e.g. 12345 and 678 give "12345678". It is stored on the new fragment, so that
                // fragment's finishFragment pops itself.
                fragment.mLastStackName = System.currentTimeMillis() + "" + hashCode();
                transaction.addToBackStack(fragment.mLastStackName);
                // Allows committing after state was saved, at the cost of the transaction possibly
                // being lost on restore.
                transaction.commitAllowingStateLoss();
                mLastFragmentName = fragment.getClass().getName();
            }
        }
    }

    private String mLastFragmentName = "";

    /**
     * For calls at 1000, 1400 and 2000 ms: 400 < 500 gives true, then 600 gives false. The
     * timestamp updates every time, so a steady run of calls under 500 ms apart stays "fast".
     */
    public boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - this.lastClickTime;
        this.lastClickTime = currentTimeMillis;
        if (interval < 500) {
            return true;
        }
        return false;
    }

    /**
     * 返回上一个Fragment
     */
    public void finishFragment() {
        // Fragments not shown through showFragment have an empty name and are never popped here.
        if (TextUtils.isEmpty(mLastStackName)) {
            return;
        }
        // The inclusive pop removes this fragment's entry and every entry above it.
        getFragmentManager().popBackStackImmediate(mLastStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    /**
     * 判断RecyclerView是否到底了
     *
     * @param recyclerView
     * @return
     */
    public boolean isVisBottom(RecyclerView recyclerView) {
        // Requires a LinearLayoutManager; any other manager makes the cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // True within the last five items: with 20 items, last visible 15 satisfies 15 >= 15. The
        // second clause covers an empty list, where the last position is -1 and total - 1 is also
        // -1.
        if ((visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 5) || lastVisibleItemPosition == totalItemCount - 1)
            return true;
        else
            return false;
    }

    /**
     * 判断RecyclerView最后可见项的位置是否不小于5
     *
     * @param recyclerView
     * @return
     */
    public boolean isMiddleChild(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Position 5 means the sixth item is visible.
        if (lastVisibleItemPosition >= 5)
            return true;
        else
            return false;
    }

    /**
     * 判断改RecyclerView是否到达最后
     *
     * @param recyclerView
     * @return
     */
    public boolean isVisLast(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // With 20 items this needs the last visible position to be 19; an empty list also passes
        // through the second clause.
        if ((visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) || lastVisibleItemPosition == totalItemCount - 1)
            return true;
        else
            return false;
    }


    /**
     * 处理返回键
     *
     * @return 判断是否需要消耗该事件
     */
    public boolean onBackPressed() {
        // Subclasses return true to consume the back press.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled; other codes just go to super.
        switch (requestCode) {
            case 123: {
                // On M and above, any denied result triggers a prompt asking the user to grant the
                // permissions in settings. Below M, or with an empty results array, nothing
                // happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isDenied = false;
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            isDenied = true;
                            break;
                        }
                    }
                    if (isDenied) {
                        //当拒绝了某项权限
                        PermissionUtili.askForPermission(getActivity(), "亲我们需要使用您的相机、读写文件、麦克风的权限，请您设置对应的权限");
                        return;
                    }
                }
                break;
            }
        }
    }

    private int netMobile = 0;

    public boolean inspectNet() {
        // With no activity, the check reports connected.
        if (getActivity() == null)
            return true;
        // Stores the state that isNetConnect reads; before this runs, isNetConnect tests the
        // initial value 0.
        this.netMobile = NetUtil.getNetWorkState(getActivity());
        return isNetConnect();
    }

    public boolean isNetConnect() {
        if (netMobile == NetUtil.NETWORK_WIFI) {
            return true;
        } else if (netMobile == NetUtil.NETWORK_MOBILE) {
            return true;
        } else {
            return false;
        }
    }

    private List<Subscription> mapSubscription = new ArrayList<>();//管理的Subscription

    /**
     * After adding, the list is rebuilt with only non-null, still-subscribed entries, so finished
     * subscriptions don't pile up. A null or already-unsubscribed d is dropped right away.
     */
    public void addSubscription(Subscription d) {
        mapSubscription.add(d);
        List<Subscription> subscriptionList = new ArrayList<>();
        for (Subscription subscription : mapSubscription) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscriptionList.add(subscription);
            }
        }
        mapSubscription.clear();
        mapSubscription.addAll(subscriptionList);
    }

    private void unbindSubscription() {
        // Unsubscribes every live subscription, then empties the list so a later addSubscription
        // starts fresh.
        for (Subscription subscription : mapSubscription) {
            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
        mapSubscription.clear();
    }

    /**
     * 在MainActivity中时关闭当前fragment
     */
    public void finishFromMainActiviy() {
        if (null == getActivity()) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            // Acts only inside MainActivity and only when showFragment gave this fragment a
            // back-stack name.
            if (!TextUtils.isEmpty(mLastStackName)) {
                LogUtil.E("lastFragement", "lasetframent" + mLastFragmentName + "mls" + mLastStackName);
                finishFragment();
            }
        }
    }

    private void startPermissionsActivity() {
    }

    /**
     * Empty hook; subclasses override it to report load errors.
     */
    public void handleErrorMsg(boolean isScrollBotton, String errorCustom, String errorDefault) {
        return;
    }



}
