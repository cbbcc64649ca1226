/*
 * Presenter base that holds its view only through a weak reference. It returns the view only while
 * the view reports itself active, and detachView clears the reference for good.
 */
package com.dorrora.eob.base.common;

import com.dorrora.eob.base.BaseVPView;

import java.lang.ref.WeakReference;

public abstract class BaseVPPresenter<V extends BaseVPView> {

    protected WeakReference<V> mView;

    protected V getView() {
        // Returns null once the presenter is detached or the view is inactive, so callers must
        // handle null.
        if (mView != null && isViewActive()) {
           return mView.get();
        }
        return null;
    }

    public BaseVPPresenter(V view) {
        mView = new WeakReference<>(view);
    }


    protected boolean isViewActive() {
        return mView != null&& mView.get().isActive();
    }

    public void detachView() {
        if(mView != null){
            mView.clear();
            mView = null;
        }
    }


}
