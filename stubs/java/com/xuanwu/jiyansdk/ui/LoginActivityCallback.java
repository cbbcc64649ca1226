/*
 * Stand-in for the JiYan one-click sign-in SDK's LoginActivityCallback (com.xuanwu.jiyansdk), which
 * no registry here serves.
 */
package com.xuanwu.jiyansdk.ui;

import com.xuanwu.jiyansdk.utils.JiYanException;

public interface LoginActivityCallback {

    void oneClickLoginCompletion(String result);

    void clickedCloseButton();

    void clickedSwitchAccountButton();

    void aExceptionOccurred(JiYanException e);
}
