/*
 * AppCompat activity base that sets the layout given by the subclass, binds views through
 * KnifeKit, and then calls initView and initData in that order. A layout id of zero or less
 * throws. The activity keeps the input method service to hide or toggle the soft keyboard, and
 * releases the bindings in onDestroy.
 */
package com.dorrora.eob.base.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.dorrora.eob.utils.KnifeKit;

public abstract class EaseBaseComonActivity extends AppCompatActivity {
    protected InputMethodManager inputMethodManager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }else{
            throw  new NullPointerException("请设置activity布局");
        }

        unbinder = KnifeKit.bind(this);
        initView();
        initData();
        // Fetched only after initView and initData, so those hooks must not call hideSoftKeyboard,
        // which uses this field.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //关闭虚拟键盘
    public void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is set to hidden, or when no view has
        // focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 动态显示软键盘
     */
    public void showSoftKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
            // two calls in a row close it again.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void backFinish() {
        finish();
    }

    public EaseBaseComonActivity getActivity() {
        return this;
    }
}
