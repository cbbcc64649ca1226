/*
 * Stand-in for the JiYan one-click sign-in SDK's AuthHelper (com.xuanwu.jiyansdk), which no
 * registry here serves. One-click sign-in needs the phone carrier's gateway, which is not here: the
 * set-up always fails (state FAILED, the callback gets a JiYanException on the main thread), so
 * sign-in goes through phone and code.
 */
package com.xuanwu.jiyansdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;

public class AuthHelper {

    public static void initJiYanSDK(Context context, final CompletionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            InitStateObserver.state = InitState.FAILED;
            callback.handler(null, new JiYanException("one-click sign-in is not available"));
        });
    }

    /** The one-click page never opens here, so the callback is never called. */
    public static void setLoginActivityCall(LoginActivityCallback callback) {
    }
}
