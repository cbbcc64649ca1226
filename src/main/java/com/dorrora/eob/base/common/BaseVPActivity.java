/*
 * Activity base that gets its presenter from getPresenter() before the parent onCreate runs and
 * exposes it through getP(). It passes loading and error calls on to BaseCommonActivity, and on
 * destroy it detaches the presenter and drops it.
 */
package com.dorrora.eob.base.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class BaseVPActivity<P extends BaseVPPresenter> extends BaseCommonActivity {

    protected  P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getPresenter() is called twice, and the second result is the one stored; it is set
        // before super.onCreate, so it already exists during the parent's onCreate.
        if(getPresenter() == null){
            throw new IllegalArgumentException("BaseCommonPresenter can not be null!");
        }
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    public boolean isActive() {
        // Becomes false once the activity is destroyed; presenters check this before handing out
        // their view.
        return ! isDestroyed();
    }

    public void showLoading(){
        showProgress();
    }

    public void hideLoading(){
        closeProgress();
    }

    public void handleErrorMsg(boolean flag, String errorCode, String errorMsg) {
        onErrorHandle(flag, errorCode, errorMsg, null);
    }


    public P getP() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    protected abstract P getPresenter();



}
