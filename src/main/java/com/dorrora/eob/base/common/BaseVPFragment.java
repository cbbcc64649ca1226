/*
 * Fragment version of BaseVPActivity. It gets the presenter in onCreateView before the cached view
 * is built, passes loading and error calls to BaseCommonFragment, and detaches the presenter in
 * onDestroy.
 */
package com.dorrora.eob.base.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseVPFragment<P extends BaseVPPresenter> extends BaseCommonFragment {
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, so each time the view is recreated mPresenter is replaced
        // with a new getPresenter() result.
        if (getPresenter() == null) {
            throw new IllegalArgumentException("BaseCommonPresenter can not be null!");
        }
        mPresenter = getPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean isActive() {
        // The fragment is active only while it is attached to an activity; the activity version
        // instead checks whether it has been destroyed.
        return isAdded();
    }

    public void showLoading(){
        showProgress();
    }

    public void showLoading(String tip){
        showProgress(tip);
    }

    public void hideLoading() {
        hideProgress();
    }

    public void handleErrorMsg(boolean ifShowMsg, String errorCode, String errorMsg) {
        // Passes null data, so a 4006 code sent to the fragment's own handler shows no dialog.
        onErrorHandle(ifShowMsg, errorCode, errorMsg, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public P getP() {
        return mPresenter;
    }

    protected abstract P getPresenter();
}
