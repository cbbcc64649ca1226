/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: only the members
 * the app calls. Requests go out for real through okhttp3; callbacks run on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Cancels every queued or running request made with this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
