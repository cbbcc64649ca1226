/*
 * Callbacks a presenter uses to check whether its view is alive, toggle loading, and report
 * errors.
 */
package com.dorrora.eob.base;

/**
 * BaseVPPresenter 所持有的 View：BaseVPActivity / BaseVPFragment 实现
 */
public interface BaseVPView {

    boolean isActive();

    void showLoading();

    void hideLoading();

    void handleErrorMsg(boolean flag, String errorCode, String errorMsg);
}
